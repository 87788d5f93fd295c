/*
 * Builds a fixed, in-memory catalog of Bengali-titled books, grouped into eleven categories, and
 * keeps it in one static list. loadBooks first empties that shared list. It then works through the
 * categories in turn: it creates a Category, creates each Book from four constructor strings, sets
 * the book's chapter names and page count, adds the book to the category, and finally appends the
 * category to the list. getBooks returns the same list object, so callers see whatever the latest
 * loadBooks left in it. The list starts empty and only loadBooks fills it, so loadBooks has to run
 * before getBooks returns anything.
 */
package com.braleria.tarun.library;

import java.util.ArrayList;

/**
 * Every member is static, so the catalog is used through the class itself and never needs an
 * instance.
 */
public class BookCatalog {
    /**
     * There is one list for the whole program, and it is shared by every caller and every
     * loadBooks run. Entries keep the order of the add calls below: the first category built lands
     * at index 0 and the last at index 10.
     */
    private static ArrayList<Category> books = new ArrayList<Category>();

    /**
     * Returns the field itself, not a copy. A caller that adds to or removes from the result
     * changes the catalog directly. A later loadBooks clears and refills this same object, so a
     * reference obtained earlier shows the new contents.
     */
    public static ArrayList<Category> getBooks() {
        return books;
    }

    /**
     * This method simply loads the given books.
     */
    public static void loadBooks() {

        // Clearing first makes repeated calls rebuild the catalog instead of growing it. Without
        // this step, a second call would leave 22 categories in the list, with every book present
        // twice.
        books.clear();
        // Declared once and reassigned for each of the eleven categories. A Category built earlier
        // stays reachable only through the list it was appended to.
        Category category;


        // 1 category : আল কুরআন

        category = new Category("আল কুরআন", "AlQuran", "", "");
        // For every category, the third constructor argument is an empty string, and the fourth is
        // empty in all but two. Each book follows the same four steps: construct it, set its
        // chapter names, set its page count, and add it to the current category. This book
        // variable is declared here and reused for all forty books that follow.
        Book book = new Book("তাফহীমুল কুরআন", "tafhim", "সাইয়েদ আবুল আ’লা মওদূদী রহ.", "tafhe");
        // Sixteen chapter entries. Nothing in this method checks or derives the chapter count from
        // the page count, or the reverse.
        book.setChapterNames(new String[]{"আলে-ইমরান (১৩শ-২০শ রুকু)", "আত-তাওবা", "সূরা মুমিনুন (১ম রুকু)",
                "আন-নূর (২৭-৩০ আয়াত)", "আল-ফুরকান (শেষ রুকু)", "আন কাবুত (১ম রুকু)", "আল-হুজুরাত (১ম রুকু)",
                "আল-ওয়াকিয়া", "আল-হাদীদ (শেষ রুকু)", "আল-মুদ্দাছছির (১-৭ আয়াত)", "আল-ইনফিতার", "আল বুরুজ", "সূরা গাশিয়া",
                "আল-লাইল", "সূরা আলাক", "আল-আছর"});
        // Set separately from the chapter list. With 16 chapters against 233 pages, no relation
        // between the two values is enforced here.
        book.setPageCount(233);
        category.addBook(book);

        // Reassigning the variable replaces only the local reference. The previous Book is already
        // held by the category, so reusing the variable does not disturb books already added.
        book = new Book("কুরআন বুঝা সহজ", "quran_bujha", "অধ্যাপক গোলাম আযম- আধুনিক", "quranbujha");
        book.setChapterNames(new String[]{"ভূমিকা", "কুরআন ও অন্যান্য কিতাবের মধ্যে পার্থক্য",
                "কুরআন যার উপর নাযিল হয়েছে তাঁকে যে দায়িত্ব দেয়া হয়েছিল",
                "এ আন্দোলন থেকে বিচ্ছিন্ন করে কুরআন বুঝা কিছুতেই সম্ভব নয়",
                "কুরআনের আন্দোলনমুখী তাফসীর", "গোটা কুরআনের পটভূমিঃ বিশ্ব ও মানবজাতি সম্পর্কে এর রচয়িতার চিন্তাধারা",
                "সমাজ বিপ্লবের উপযোগী আন্দোলনের পরিচয়",
                "রাসূল (সাঃ)-এর আন্দোলনের বিভিন্ন যুগ ও স্তর",
                "মাদানী যুগের বড় বড় ঘটনার সময়কাল",
                "মাক্কী সূরার বৈশিষ্ট্য (হিজরাতের পূর্বে অবতীর্ণ)",
                "মাদানী সূরার বৈশিষ্ট্য",
                "কুরআনের অন্যান্য বৈশিষ্ট্য",
                "মাক্কী ও মাদানী সূরার সংখ্যা",
                "মাক্কী যুগের সূরার তালিকা",
                "মাদানী যুগের সূরার তালিকা",
                "মাক্কী যুগের বিভিন্ন স্তরে অবতীর্ণ সূরার শ্রেণীবিন্যাস",
                "মাক্কী ও মাদানী সূরার সংখ্যা ভিত্তিক হিসাব",
                "কুরআনের আলোচ্য বিষয়",
                "কুরআনের আলোচনা কৌশল", "আন্দোলনের দৃষ্টিতে অধ্যয়ন",
                "মাক্কী যুগের সূরা অধ্যয়নের টেকনিক (পদ্ধতি বা কৌশল)", "নবী কাহিনীর উদ্দেশ্য",
                "কুরআনের শিক্ষাকে জনগণের মধ্যে ব্যাপক করার উপায়", "দারসে কুরআনের পদ্ধতি", "কোন ধরনের মন কুরআনের মর্মার্থ ধরতে পারে?",
                "কুরআনের পারা, রুকু, আয়াত, শব্দ ও অক্ষর সংখ্যা"});
        // Here 26 chapter entries sit against 43 pages, which shows again that the two values are
        // independent.
        book.setPageCount(43);
        category.addBook(book);

        // The second and fourth arguments are the same string here, as they are for the
        // constitution book in the third category. Most other books use different strings for the
        // two, so code reading one of them cannot assume it matches the other.
        book = new Book("মহাগ্রন্থ আল-কুরআন কি ও কেন?", "mohagrontho", "মাওলানা এ.কে.এম. ইউসুফ", "mohagrontho");
        book.setChapterNames(new String[]{"লেখকের আরজ", "কোরআনের পরিচয়", "কোরআন নাযিলের কারণ", "কোরআনের আলোচ্য বিষয় ও উদ্দেশ্য",
                "ওয়াহীর সূচনা কিভাবে হয়েছিল", "ওয়াহী কিভাবে নাযিল হত", "কোরআন নাযিল হওয়ার পদ্ধতি",
                "মক্কী-মাদানী", "মক্কী সুরাসমুহের বৈশিষ্ট্য", "মাদানী সূরার বৈশিষ্ট্য",
                "আরববাসীদের উপর কোরআনের আশ্চর্য প্রভাব", "কোরআনের ঐশী গ্রন্থ হওয়ার কয়েকটি অকাট্য প্রমাণ",
                "কোরআন রসূলের সর্বশ্রেষ্ঠ মোজেযা", "কোরআনের গ্রন্থবদ্বকরণ ও শ্রেণীবিন্যাস ব্যবস্থা",
                "কোরআনের পঠন পদ্ধতির সংস্কার", "কোরআন অল্প অল্প করে নাযিল হওয়ার কারণ",
                "পবিত্র কোরআনের পরে আর কোন আসমানী কিতাব নাযিল হচ্ছে না কেন?",
                "দুনিয়ার বিভিন্ন খেলাফত যুগের কোরআনের কয়েকখানা পান্ডুলিপি", "কোরআনে কখন জের, জবর, পেশ সংযুক্ত করা হয়",
                "পবিত্র কোরআন সম্পর্কে কতিপয় স্মরণীয় দিন তারিখ", "পবিত্র কোরআনের বিভিন্ন বিষয়ের কয়েকটি পরিসংখ্যান",
                "কোরআন সম্পর্কে কয়েকজন খ্যাতনামা অমুসলিম পণ্ডিতদের উক্তি", "কোরআনের গুরুত্ব ও মর্যাদা সম্পর্কে মহানবীর (সা) কতিপয় হাদীস"});
        book.setPageCount(73);
        category.addBook(book);

        // The third argument is empty. Five books in the catalog pass an empty third argument:
        // this one, both books of the eighth category, and the single books of the tenth and
        // eleventh categories. Anything reading that value gets an empty string for these five.
        book = new Book("ইলমে তাজবীদ", "ilme_tajbid", "", "ilme");
        // Four chapters spread over 9 pages, the smallest page count in the catalog.
        book.setChapterNames(new String[]{"ইলমে তাজবিদ", "মাখরাজ পরিচিতি", "মাদ", "কলকলার হরফ"});
        book.setPageCount(9);
        category.addBook(book);

        // The category is appended only after its last book has been added. This one becomes index
        // 0 and holds four books.
        books.add(category);


        // 2 category :আল হাদীস

        category = new Category("আল হাদীস", "AlHadis", "", "");
        // The constructor call is split across two lines. The arguments still follow the same
        // four-string order as the other books.
        book = new Book("রাহে আমল (২য় খন্ড)", "rahe_amol",
                "জলিল আহসান নদভী- প্রফেসর পাবলিকেশন", "raheamol");
        book.setChapterNames(new String[]{"এক মুসলমানের উপর আরেক মুসলমানের অধিকার অধ্যায়",
                "জীব জানোয়ারের অধিকার অধ্যায়", "চারিত্রিক দোষত্রুটি অধ্যায়", "জিহাদ অধ্যায়"});
        // Four chapter entries for 101 pages.
        book.setPageCount(101);
        category.addBook(book);

        book = new Book("হাদীসের পরিচয়", "hadiser_porichoy", "জিলহজ্জ আলী- সুহৃদ", "hadiserpori");
        // Forty-nine chapter entries, more than any other book in the catalog. Code that lays out
        // or indexes chapters has to cope with lists at least this long.
        book.setChapterNames(new String[]{"হাদীস", "হাদীস শাস্ত্রের কতিপয় পরিভাষা", "হাদীসের কিতাবের বিভাগ",
                "হাদীসের কিতাবের স্তর", "হাদীসের শ্রেণী বিভাগ", "হাদীসের দ্বিতীয় প্রকার শ্রেণী বিভাগ",
                "হাদীসের তৃতীয় প্রকার শ্রেণিবিভাগ", "বর্ণনার দুর্বলতার জন্য হাদীসের প্রকারভেদ", "রাবীদের যোগ্যতা অনুসারে হাদীসের শ্রেণীবিভাগ",
                "বর্ণনাকারীদের সংখ্যার দিক দিয়ে হাদীসের বিভাগ", "খবরে আহাদ", "হাদীসে কুদসী",
                "কোরআন ও হাদীসে কুদসীর পার্থক্য", "ওহী", "হাদীস প্রচার ও বর্ণনানুযায়ী সাহাবীদের বিভাগ",
                "হাদীস বর্ণনার পার্থক্যের কারণ", "বিভিন্ন যুগে হাদীস সমালোচনা", "সাহাবীদের ভারত আগমন",
                "তাবেয়ীদের ভারত আগমন",
                "বাংলাদেশে ইলমে হাদীস গৌড় থেকে পান্ডুয়া", "আসহাবে সুফফা", "ওহী ও হাদীস",
                "ইসলামী জীবনব্যবস্থায় হাদীসের গুরুত্ব", "হাদীসের অপরিহার্যতা", "হাদীস সংরক্ষণ",
                "হাদীস সংগ্রহ", "গ্রন্থাকারে হাদীস", "সর্বশেষ ইন্তেকালকারী সাহাবা", "যে সমস্ত সাহাবী বেশি হাদীস বর্ণনা করেছেন",
                "আশারায়ে মুবাশশারা", "আসহাবে বদর", "বদর যুদ্ধে অংশগ্রহণকারী সাহাবীদের তালিকা",
                "সেয়াহ সেত্তা ও সংকলকবৃন্দ", "সেয়াহ সেত্তা ছাড়া যে হাদীস গ্রন্থগুলি উল্লেখযোগ্য",
                "ইমাম বোখারী (রঃ) এর উপাধি", "বোখারী শরীফে হাদীসের সংখ্যা",
                "ইমাম বোখারীর প্রধান প্রধান ছাত্রের নাম ও মৃত্যুর তারিখ", "মুসলিম শরীফের হাদীস সংখ্যা",
                "সুনানে আবু দাউদ শরীফে হাদীস সংখ্যা", "আল মোয়াত্তার হাদীস সংখ্যা", "মুত্তাফাকুন আলাইহি",
                "সপ্তম শতকের ভারতীয় মুহাদ্দিস", "ভারত উপমহাদেশের প্রখ্যাত পাঁচজন মুহাদ্দিসের নাম",
                "ইমাম বোখারী(রঃ)", "ইমাম মুসলিম (রঃ)", "ইমাম নাসায়ী (রঃ)", "ইমাম আবু দাউদ(রঃ)",
                "ইমাম তিরমিযী(রঃ)", "ইমাম ইবনে মাজাহ(রঃ)"});
        book.setPageCount(84);
        category.addBook(book);

        // Becomes index 1 and holds two books, one of the smallest categories.
        books.add(category);

        // 3 category:সংগঠন ও দাওয়াত

        category = new Category("সংগঠন ও দাওয়াত", "Songothon", "", "kormo");
        book = new Book("সংবিধান", "songbidhan", "আইসিএস", "songbidhan");
        book.setChapterNames(new String[]{"পূর্বকথা", "ভূমিকা", "প্রথম অধ্যায়", "দ্বিতীয় অধ্যায়",
                "তৃতীয় অধ্যায়", "পরিশিষ্ট"});
        book.setPageCount(17);
        category.addBook(book);
        // The fourth argument matches the fourth argument passed to this category's constructor.
        // This is the only category whose non-empty fourth argument also appears as a book's
        // fourth argument within it.
        book = new Book("কর্মপদ্ধতি", "kormopodhoti", "আইসিএস", "kormo");
        book.setChapterNames(new String[]{"ভূমিকা", "পাঁচ দফা কর্মসূচী ও তার বাস্তবায়ন", "প্রথম দফা কর্মসূচীঃ দাওয়াত",
                "দ্বিতীয় দফা কর্মসূচীঃ সংগঠন", "তৃতীয় দফা কর্মসূচীঃ প্রশিক্ষণ",
                "চতুর্থ দফা কর্মসূচীঃ ইসলামী শিক্ষা আন্দোলন ও ছাত্র সমস্যা", "পঞ্চম দফা কর্মসূচীঃ ইসলামী সমাজ বিনির্মান",
                "পরিশিষ্ট"});
        book.setPageCount(45);
        category.addBook(book);

        book = new Book("চরিত্র গঠনের মৌলিক উপাদান", "cgmu", "নঈম সিদ্দিকী- আইসিএস", "choritro");
        book.setChapterNames(new String[]{"চরিত্র গঠনের মৌলিক উপাদান", "আল্লাহর সাথে যথাযথ সম্পর্ক",
                "সংগঠনের সাথে সম্পর্ক", "সহযোগীদের সাথে সম্পর্ক"});
        book.setPageCount(27);
        category.addBook(book);


        book = new Book("আদর্শ কিভাবে প্রচার করতে হবে", "adorsho_kivabe", "আবু সলিম মুহাম্মদ আব্দুল হাই- আইসিএস", "adorshokivabe");
        // Twelve chapter entries for 42 pages.
        book.setChapterNames(new String[]{"মানুষের সঙ্গে সম্পর্ক", "নিজেকে সবাই ভাল মনে করে",
                "মনের ঝাল প্রকাশ করা", "সমান ব্যবহার", "হাস্যোজ্জ্বল চেহারা", "কথা বলার ধরন",
                "গুনের সমাদর", "জয়-পরাজয়ের ভাব", "নিম্নের একটি দৃষ্টান্ত দেখুন",
                "মানসিক প্রবণতার প্রতি সন্মান প্রদর্শন", "যেসব ব্যাপারে মতের মিল রয়েছে",
                "পর্যায়ক্রমে অগ্রসর হোন"});
        book.setPageCount(42);
        category.addBook(book);
        // Becomes index 2 with four books.
        books.add(category);

        // 4 category:ইসলামী আদর্শ

        category = new Category("ইসলামী আদর্শ", "IslamiAdorsho", "", "");
        book = new Book("তাওহীদ রিসালাত ও আখিরাত", "tawhid", "সাইয়েদ আবুল আ’লা মওদুদী – আধুনিক", "tawhidrisa");
        // Three chapter entries, the fewest of any book whose chapters have real titles.
        book.setChapterNames(new String[]{"বিবেকের ফায়সালা", "বিবেকের বিচারে মুহাম্মদ (স) -এর নবুয়াত", "আখেরাত"});
        book.setPageCount(36);
        category.addBook(book);

        // This book has its own folder and image, apart from the zakat book of the fifth category,
        // with a single empty chapter entry.
        book = new Book("ঈমানের হাকীকত", "imaner_hakikat", "সাইয়েদ আবুল আ’লা মওদুদী (র.)- আধুনিক", "imaner");
        // A single empty string, not an empty array. The array length is 1, so code that walks the
        // chapters gets one blank entry rather than none.
        book.setChapterNames(new String[]{""});
        book.setPageCount(45);
        category.addBook(book);

        // Both the second and fourth arguments are empty. Four books do this: this one, one in the
        // next category and two in the category after that. Two further books leave only the
        // second argument empty and still pass a fourth.
        book = new Book("মৃত্যু যবনিকার ওপারে", "", "আব্বাস আলী খান", "");
        book.setChapterNames(new String[]{""});
        book.setPageCount(133);
        category.addBook(book);

        book = new Book("মজবুত ঈমান", "mojbut_eman", "অধ্যাপক গোলাম আযম- কামিয়াব", "mojbuteman");
        // Eight chapter entries written on one line. The array literal has the same form as the
        // multi-line ones above.
        book.setChapterNames(new String[]{"বইটির পটভূমি", "মজবুত ঈমান", "ঈমান মানে কী?", "মানব জীবনে বিশ্বাসের প্রয়োজনীয়তা কী?", "ইসলামে ঈমান সম্পর্কিত বিষয় কী কী?", "আল্লাহর সাথে সম্পর্কের বাস্তব রূপ কী?", "কীভাবে ঈমানে দুর্বলতা দেখা দেয়?", "মযবুত ঈমানের শর্ত কী কী?"});
        book.setPageCount(44);
        category.addBook(book);
        // Becomes index 3 with four books.
        books.add(category);

        // 5 category:ইবাদত সংক্রান্ত

        category = new Category("ইবাদত সংক্রান্ত", "Ibadat", "", "");
        // Empty second and fourth arguments, with a single blank chapter entry, the same pattern
        // as the book without arguments in the previous category.
        book = new Book("নামাজ-রোজার হাকীকত", "", "সাইয়েদ আবুল আ’লা মওদূদী", "");
        book.setChapterNames(new String[]{""});
        book.setPageCount(49);
        category.addBook(book);

        // Its author and page count match the second book of the previous category.
        book = new Book("যাকাতের হাকীকত", "jakater_hakikat", "সাইয়েদ আবুল আ’লা মওদুদী (র.)- আধুনিক", "jakater");
        // Five chapter entries for 45 pages.
        book.setChapterNames(new String[]{"যাকাতের গুরুত্ব", "যাকাতের মর্মকথা", "সমাজ জীবনে যাকাতের স্থান", "আল্লাহর পথে খরচ করার জন্য সাধারণ নির্দেশ", "যাকাত আদায়ের নিয়ম"});
        book.setPageCount(45);
        category.addBook(book);

        book = new Book("ইকামতে দ্বীন", "ikamate_din", "অধ্যাপক গোলাম আযম – আধুনিক", "ekamatedin");
        book.setChapterNames(new String[]{"প্রাথমিক কথা", "এ বইয়ের আলোচ্য বিষয়", "এ পুস্তকে ব্যবহৃত কুরআনী পরিভাষা", "‘দ্বীন’ শব্দের ব্যাখ্যা", "“ইকামাতে দ্বীনের” মর্ম"});
        book.setPageCount(83);
        category.addBook(book);

        book = new Book("হজ্জের হাকীকত", "hajjer_hakikat", "সাইয়েদ আবুল আ’লা মওদুদী (র.)- আধুনিক", "hajjer");
        book.setChapterNames(new String[]{"হজ্জের গোড়ার কথা", "হজ্জের ইতিহাস", "হজ্জের বৈশিষ্ট্য", "হজ্জের বিশ্ব সম্মেলন"});
        book.setPageCount(39);
        category.addBook(book);
        // Becomes index 4 with four books.
        books.add(category);

        // 6 category :ইসলামী জীবনব্যবস্থা

        category = new Category("ইসলামী জীবনব্যবস্থা", "IslamiJibon", "", "");
        // The second argument is empty but the fourth is not. Code that checks only one of the two
        // would classify this book differently from one that checks both.
        book = new Book("ইসলামী রাষ্ট্র ব্যবস্থা", "", "ড. আব্দুল করীম জায়দান", "islamirastro");
        // Two empty strings give an array of length 2, unlike the single-entry form used
        // elsewhere. A chapter count reads 2 here and 1 there, even though neither book has any
        // chapter titles.
        book.setChapterNames(new String[]{"", ""});
        book.setPageCount(200);
        category.addBook(book);

        book = new Book("শিক্ষাব্যবস্থার ইসলামী রূপরেখা", "", "অধ্যাপক গোলাম আযম ", "");
        // Another two-entry blank array. Combined with empty second and fourth arguments, it makes
        // this book the emptiest entry apart from its title, author and page count.
        book.setChapterNames(new String[]{"", ""});
        book.setPageCount(24);
        category.addBook(book);

        book = new Book("অর্থনীতিতে রাসুলের দশ দফা", "orthonitite_doshdofa", "শাহ মুহাম্মদ হাবীবুর রহমান", "orthonitite");
        // Eleven chapter entries for 42 pages.
        book.setChapterNames(new String[]{"ভূমিকা", "হালাল উপায়ে উপার্জন ও হারাম পথ বর্জন", "সুদ উচ্ছেদ", "ব্যবসায়িক অসাধুতা উচ্ছেদ", "যাকাত ব্যবস্থার প্রবর্তন", "বায়তুলমালের প্রতিষ্ঠা", "মানবিক শ্রমনীতির প্রবর্তন", "ওশরের প্রবর্তন ও ভূমিস্বত্ব ব্যবস্থার ইসলামীকরণ", "উত্তরাধিকার ব্যবস্থার যৌক্তিক রূপদান", "ন্যায়সঙ্গত রাষ্ট্রীয় হস্তক্ষেপের বিধান", "সামাজিক কল্যাণ ও নিরাপত্তা ব্যবস্থার প্রবর্তন"});
        book.setPageCount(42);
        category.addBook(book);

        // Empty second and fourth arguments and a single blank chapter, matching the pattern used
        // in the previous two categories.
        book = new Book("ইসলামের স্বর্ণ যুগে সামাজিক ন্যায়-নীতি", "", "সাইয়েদ কুতুব", "");
        book.setChapterNames(new String[]{""});
        book.setPageCount(103);
        category.addBook(book);

        book = new Book("ইসলামের রাজনৈতিক মতবাদ", "rajnoitik_motobad", "সাইয়েদ আবুল আ’লা মওদূদী", "rajnoitik");
        // Eighteen chapter entries for 38 pages.
        book.setChapterNames(new String[]{"ভূমিকা", "ইসলামী মতবাদের ভিত্তি", "নবীদের কাজ", "‘ইলাহ’ শব্দের অর্থ", "‘রব’ এর অর্থ", "বিপর্যয়ের মূল কারণ", "আম্বিয়ায়ে কেরামের আসল কাজ", "রাষ্ট্রনীতির গোড়ার কথা", "ইসলামী রাষ্ট্রের স্বরূপ", "একটি প্রশ্ন", "আল্লাহর সীমা নির্ধারণের উদ্দেশ্যে", "ইসলামী রাষ্ট্রের উদ্দেশ্য", "সার্বাত্মক রাষ্ট্র", "দলীয় এবং আদর্শ ভিত্তিক রাষ্ট্র", "খেলাফত", "ইসলামী গণতন্ত্রের স্বরূপ", "ব্যক্তিতন্ত্র ও সমষ্টিতন্ত্রের মধ্যে সামঞ্জস্য স্থাপন", "ইসলামী রাষ্ট্রের সংগঠন"});
        book.setPageCount(38);
        category.addBook(book);

        book = new Book("ইসলামী অর্থ ব্যবস্থার মূলনীতি", "orthobabosthar_mulniti", "সাইয়েদ আবুল আ’লা মওদূদী", "islamiortho");
        // Nineteen chapter entries on 25 pages.
        book.setChapterNames(new String[]{"প্রশ্নগুলো হচ্ছে", "প্রথম প্রশ্নের জবাব", "ইসলামী অর্থ ব্যবস্থার মৌল উদ্দেশ্য", "ব্যক্তি স্বাধীনতা সংরক্ষণ", "নৈতিক সংশোধন- বল প্রয়োগ নয়", "ইসলামী অর্থব্যবস্থার মূলনীতি", "সমবন্টন নয়-ইনসাফপূর্ণ বন্টন", "উপার্জন উপকরণাদিতে হালাল হারামের পার্থক্য", "সম্পদ ব্যবহারে হালাল হারামের পার্থক্য", "ব্যক্তির সম্পদে সমাজের অধিকার", "যাকাত", "যাকাত ও ট্যাক্সের পার্থক্য", "ট্যাক্স ধার্য্য করার ক্ষমতা", "উত্তারাধিকার আইন", "ইসলামী অর্থব্যবস্থার বৈশিষ্ট্য", "অর্থনৈতিক কর্মী", "দ্বিতীয় প্রশ্নের জবাব", "তৃতীয় প্রশ্নের জবাব", "চতুর্থ প্রশ্নের জবাব"});
        book.setPageCount(25);
        category.addBook(book);


        book = new Book("শিক্ষা, সাহিত্য ও সংস্কৃতি", "shikha_sahitto", "মাওলানা মুহাম্মদ আব্দুর রহীম", "shikhasahi");
        // Four chapter entries on 191 pages, one of the highest ratios of pages to chapters here.
        book.setChapterNames(new String[]{"প্রসঙ্গ-কথা", "শিক্ষা", "সাহিত্য", "সংস্কৃতি"});
        book.setPageCount(191);
        category.addBook(book);

        // Becomes index 5 with seven books.
        books.add(category);

        // 7 category:ইসলামী আন্দোলন


        category = new Category("ইসলামী আন্দোলন", "IslamiAndolon", "", "islami");
        // This category's fourth constructor argument is non-empty, but no book below passes that
        // exact string as its own fourth argument.
        book = new Book("ইসলামী রাষ্ট্র কিভাবে প্রতিষ্ঠিত হয়", "islami_biplober", "সাইয়েদ আবুল আ’লা মওদূদী", "islamibiplober");
        book.setChapterNames(new String[]{"দুটি কথা", "ইসলামী রাষ্ট্র কিভাবে প্রতিষ্ঠিত হয়?", "রাষ্ট্র ব্যবস্থার স্বাভাবিক বিবর্তন", "আদর্শিক রাষ্ট্র (Ideological State)", "আল্লাহর সার্বভৌমত্ব এবং মানুষের প্রতিনিধিত্ব ভিত্তিক রাষ্ট্র", "ইসলামের বিপ্লবের পদ্ধতি", "অবাস্তব ধারণা- কল্পনা", "ইসলামী আন্দোলনের সঠিক কর্মনীতি", "সংযোজন"});
        book.setPageCount(47);
        category.addBook(book);

        // Same page count, 47, as the book just before it. Page counts repeat across books, so
        // they cannot serve as a key.
        book = new Book("ইসলামী আন্দোলনের নৈতিক ভিত্তি", "noitik_vitti", "সাইয়েদ আবুল আ’লা মওদূদী", "islaminoitik");
        book.setChapterNames(new String[]{"ভূমিকা", "নেতৃত্বের গুরুত্ব", "সৎ নেতৃত্ব প্রতিষ্ঠা দীন ইসলামের মূল লক্ষ্য", "নেতৃত্বের ব্যাপারে আল্লাহর নিয়ম", "মানুষের উত্থান-পতন নৈতিক চরিত্রের উপর নির্ভরশীল", "মৌলিক মানবীয় চরিত্রের বিশ্লেষণ", "ইসলামী নৈতিকতা", "নেতৃত্ব সম্পর্কে আল্লাহর নীতির সারকথা", "মৌলিক মানবীয় চরিত্র ও ইসলামী নৈতিক শক্তির তারতম্য", "ইসলামের নৈতিকতার চার পর্যায়", "ভুল ধারণার অপনোদন"});
        book.setPageCount(47);
        category.addBook(book);

        book = new Book("ইসলামী আন্দোলনঃ সাফল্যের শর্তাবলী", "safoller_shortaboli", "সাইয়েদ আবুল আ’লা মওদূদী", "safollershorta");
        // Six chapter entries on 53 pages.
        book.setChapterNames(new String[]{"ইসলামী আন্দোলন সাফল্যের শর্তাবলী", "ব্যক্তিগত গুণাবলী", "দলীয় গুণাবলী", "পূর্ণতাদানকারী গুণাবলী", "মৌলিক ও অসৎ গুনাবলী", "মানবিক দুর্বলতা"});
        book.setPageCount(53);
        category.addBook(book);

        book = new Book("সত্যের সাক্ষ্য", "sotter_sakho", "সাইয়েদ আবুল আ’লা মওদূদী", "sottersakho");
        // Eight chapter entries on 38 pages.
        book.setChapterNames(new String[]{"ভূমিকা", "সত্যের সাক্ষ্য", "সাক্ষ্য দানের পদ্ধতি", "সত্য গোপনের শাস্তি", "মুসলমানদের সমস্যা ও তার সমাধান", "আমাদের উদ্দেশ্য", "অভিযোগ এবং তার জবাব", "যাকাত আদায়ের অধিকার"});
        book.setPageCount(38);
        category.addBook(book);

        book = new Book("ইসলামী আন্দোলনের কর্মীদের পারস্পরিক সম্পর্ক", "kormider_somporko", "খুররম জাহ মুরাদ", "kormiderparos");
        // Five chapter entries on 90 pages.
        book.setChapterNames(new String[]{"ভূমিকা", "পারস্পারিক সম্পর্কের ভিত্তিঃ তার গুরুত্ব ও প্রয়োজনীয়তা", "চরিত্রের প্রয়োজনীয়তা ও তার মৌলিক বৈশিষ্ট্য", "সম্পর্ককে বিকৃতি থেকে রক্ষা করার উপায়", "সম্পর্ক দৃঢ়তর করার পন্থা"});
        book.setPageCount(90);
        category.addBook(book);

        book = new Book("রাসূলুল্লাহর বিপ্লবী জীবন", "biplobi_jibon", "আবু সালীম মুহাম্মদ আবদুল হাই", "rasulullaher");
        // Nineteen chapter entries on 160 pages.
        book.setChapterNames(new String[]{"পূর্ব-কথা", "ইসলামী আন্দোলন ও তার অনন্য বৈশিষ্ট্য", "জন্ম ও বাল্যকাল", "নবুয়্যাতের আগে", "নবুয়্যাতের সূচনা", "আন্দোলনের সূচনা", "মু’জিযা ও মি’রাজ", "হিজরত", "নবপর্যায়ে ইসলামী আন্দোলন", "ইসলামী আন্দোলনের প্রতিরক্ষা", "ওহুদের বিপর্যয়ের পর", "খন্দকের যুদ্ধ", "হুদাইবিয়া সন্ধির পটভূমি", "সম্রাটদের নামে পত্রাবলী", "ইসলামী রাষ্ট্রের স্থিতিশীলতা", "মক্কা বিজয়", "হুনাইনের যুদ্ধ", "তাবুক যুদ্ধ", "বিদায় হজ্জ এবং ওফাত"});
        book.setPageCount(160);
        category.addBook(book);

        book = new Book("আসহাবে রাসুলের জীবন কথা (১ম খণ্ড)", "ashabe_rasuler", "মুহাম্মদ আবদুল মা'বুদ", "ashabe");
        book.setChapterNames(new String[]{"ভূমিকা",
                "খাদীজা বিনতু খুওয়াইলিদ (রা)",
                "আবু বকর সিদ্দীক (রা)",
                "’উমার ইবনুল খাত্তাব (রা)",
                "’উসমান ইবন ’আফ্\u200cফান (রা)",
                "’আলী ইবন আবী তালিব (রা)",
                "যুবাইর ইবনুল আওয়াম (রা)",
                "তাল্\u200cহা ইবন উবাইদুল্লাহ (রা)",
                "আবদুর রহমান ইবন ’আউফ (রা)",
                "সা’দ ইবন আবী ওয়াক্\u200cকাস (রা)",
                "আবু উবাইদা ইবনুল জার্\u200cরাহ (রা)",
                "সাঈদ ইবন যায়িদ (রা)",
                "হামযা ইবন আবদুল মুত্তালিব (রা)",
                "আব্বাস ইবন আবদুল মুত্তালিব (রা)",
                "বিলাল ইবন রাবাহ (রা)",
                "জা’ফর ইবন আবী তালিব (রা)",
                "যায়িদ ইবন হারিসা (রা)",
                "আবদুল্লাহ ইবন আব্বাস (রা)",
                "আবদুল্লাহ ইবন মাসউদ (রা)",
                "আল-আরকাম ইবন আবিল আরকাম (রা)",
                "আবু হুরাইরা আদ-দাওসী (রা)",
                "আবু যার আল-গিফারী (রা)",
                "সালমান আল-ফারেসী (রা)",
                "উসামা ইবন যায়িদ (রা)",
                "আবদুল্লাহ ইবন উম্মে মাকতুম (রা)",
                "তুফাইল ইবন ’আমর আদ-দাওসী (রা)",
                "সাঈদ ইবন ’আমের আল-জুমাহী (রা)",
                "সুরাকা ইবন মালিক (রা)",
                "ইকরিমা ইবন আবী জাহল (রা)",
                "আসমা বিনতু আবী বকর (রা)",
                "মুসয়াব ইবন ’উমাইর (রা)"});

        // Thirty-one chapter entries on 206 pages.
        book.setPageCount(206);
        category.addBook(book);

        // The second and fourth arguments carry the volume number, so this volume is told apart
        // from the first one added just above.
        book = new Book("আসহাবে রাসূলের জীবন কথা (২য় খণ্ড)", "ashabe_rasuler2", "মুহাম্মদ আবদুল মা'বুদ", "ashabe2");
        // This volume has more pages than the first, but only a single blank chapter entry.
        book.setChapterNames(new String[]{""});
        book.setPageCount(223);
        category.addBook(book);

        // The constructor call is split across two lines. The fourth argument is a two-letter
        // string, shorter than any other fourth argument in the catalog.
        book = new Book("কারাগারে রাতদিন", "karagare_ratdin",
                "জয়নব আল গাজালী", "ka");
        // Ten chapter entries. After the first three, they are generic numbered-chapter titles.
        book.setChapterNames(new String[]{"উৎসর্গ",
                "ভূমিকা",
                "অনুবাদকের কথা",
                "প্রথম অধ্যায়",
                "দ্বিতীয় অধ্যায়",
                "তৃতীয় অধ্যায়",
                "চতুর্থ অধ্যায়",
                "পঞ্চম অধ্যায়",
                "ষষ্ঠ অধ্যায়",
                "সপ্তম অধ্যায়"});
        book.setPageCount(227);
        category.addBook(book);

        // The second argument is empty while the fourth is set, the second book in the catalog
        // with that combination.
        book = new Book("ইসলামী আন্দোলন ও সংগঠন", "",
                "মাওলানা মতিউর রহমান নিজামী", "baiyater");
        book.setChapterNames(new String[]{"বাইয়াতের হাকিকাত",
                "বাইয়াতের ব্যাখ্যা",
                "ইকামাতে দীন ও বাইয়াত",
                "জামায়াতী জিন্দেগীর গুরুত্ব",
                "বাইয়াত ও ইসলামী রাষ্ট্র",
                "জামায়াতে ইসলামী ও বাইয়াত"});
        book.setPageCount(106);
        category.addBook(book);

        // Becomes index 6 with ten books, the largest category.
        books.add(category);

        // 8 category:মাসয়ালা-মাসায়েল

        category = new Category("মাসয়ালা-মাসায়েল", "Masala", "", "");
        // Author argument empty, one of the five books built that way.
        book = new Book("আসান ফেকাহ (১ম খণ্ড)", "asan_fiqh", "", "asanfekah");
        book.setChapterNames(new String[]{"প্রকাশকের কথা", "পরিভাষা", "আকায়েদ অধ্যায়", "তাহারাত অধ্যায়", "নামাযের অধ্যায়", "গ্রন্থপঞ্জী"});
        book.setPageCount(200);
        category.addBook(book);

        book = new Book("মাসয়ালা মাসায়েল ও দোআ", "masala_masayel_dua", "", "masala");
        // Eight chapter entries on 24 pages.
        book.setChapterNames(new String[]{"অজু, গোসল ও তায়াম্মুমের ফরজ", "নামাজের ফরজ", "রোজার ফরজ", "অজু ভঙ্গের কারণ", "দোয়ায়ে কুনুত", "জানাযা নামাজ পড়ার পদ্ধতি", "মাসনুন দোয়া", "নামাযে পঠিত দোয়া সমূহ"});
        book.setPageCount(24);
        category.addBook(book);
        // Becomes index 7 with two books.
        books.add(category);

        // 9 category:বিবিধ

        category = new Category("বিবিধ", "Bibidh", "", "");
        book = new Book("বাইবেল, কুরআন ও বিজ্ঞান", "bible_quran_biggan", "ড. মরিস বুখাইলী", "biblequran");
        book.setChapterNames(new String[]{"প্রকাশকের কথা", "ভুমিকা", "গসপেলঃ উৎস ও ইতিহাস", "কুরআন ও আধুনিক বিজ্ঞান"});
        // Same page count, 233, as the first book in the catalog.
        book.setPageCount(233);
        category.addBook(book);
        // Becomes index 8. This category holds a single book.
        books.add(category);


        // 10 category:উলুমুল কুরআন ও উলুমুল হাদীস

        category = new Category("উলুমুল কুরআন ও উলুমুল হাদীস", "UlumulQuranHadis", "", "");
        // The book title is the same string as its category's title, and the eleventh category
        // repeats that pattern. Both categories contain just this one book.
        book = new Book("উলুমুল কুরআন ও উলুমুল হাদীস", "ulumul_quran_hadis", "", "ulumul");
        book.setChapterNames(new String[]{"আল-কুরআনের পরিচয়",
                "আল-কুরআনের আলোচ্য বিষয় ও উদ্দেশ্য",
                "আল-কুরআন ঐশী গ্রন্থ হওয়ার কয়েকটি অকাট্য প্রমাণ",
                "আল-কুরআনের বাচনভঙ্গি",
                "আল-কুরআনের ১০টি নাম",
                "রাসূল সাঃ এর আন্দোলনের বিভিন্ন যুগ ও স্তর",
                "মাক্কি ও মাদানি সূরার বৈশিষ্ট্য",
                "আয়াতের প্রকারভেদ",
                "আল-কুরআন অধ্যয়নের সমস্যা ও সমাধান",
                "ওহি",
                "আল-কুরআন সঙ্কলনের ইতিহাস",
                "কয়েকটি প্রসিদ্ধ তাফসির গ্রন্থের নাম",
                "এক নজরে আল কুরআন",
                "দারসুল কুরআনের ক্ষেত্রে কতিপয় দিক",
                "সূরা ফাতিহার কয়েকটি নাম",
                "হাদিস কী?",
                "ইলমে হাদিসের কিছু পরিভাষা",
                "হাদিসের শ্রেণীবিভাগ",
                "আল-কুরআন ও হাদিসে কুদসির মধ্যে পার্থক্য",
                "হাদিসে কুদসি ও হাদিসে নববীর মধ্যে পার্থক্য",
                "হাদিস ও সুন্নাতের মধ্যে পার্থক্য",
                "আশারায়ে মুবাশশারাহ",
                "অধিক হাদিস বর্ণনাকারী সাহাবীগণ",
                "উপমহাদেশের প্রখ্যাত মুহাদ্দিস"});

        // Twenty-four chapter entries on 24 pages.
        book.setPageCount(24);
        category.addBook(book);
        // Becomes index 9, with a single book.
        books.add(category);


        // 11 category:বিষয়ভিত্তিক আয়াত হাদীস

        category = new Category("বিষয়ভিত্তিক আয়াত হাদীস", "AyatHadis", "", "");
        book = new Book("বিষয়ভিত্তিক আয়াত হাদীস", "bishoy_ayat_hadis", "", "ayat");
        // Unlike the other books, this one builds its chapter array in a local variable before
        // passing it on. The array has 36 entries, and the last is two spaces rather than an empty
        // string. isEmpty() is false for that entry while trim().isEmpty() is true, so
        // blank-chapter checks give different answers depending on how they test.
        String[] chaNames = new String[]{"সহীহ নিয়ত", "ঈমান", "তাওহিদ", "রিসালাত", "আখেরাত",
                "সালাত", "যাকাত", "সাওম", "হজ",
                "শাহাদাত", "লক্ষ্য ও উদ্দেশ্য", "দাওয়াত", "সংগঠন", "প্রশিক্ষণ",
                "ইসলামী শিক্ষা আন্দোলন ও ছাত্রসমস্যা", "ইসলামী সমাজ বিনির্মাণ", "আনুগত্য", "পরামর্শ",
                "ইহতেসাব", "তাকওয়া", "পর্দা", "বাইয়াত", "তাওবা",
                "মুমিনদের গুণাবলি","ত্যাগ-কোরবানি", "ইসলামী অর্থব্যবস্থা", "ইসলামী রাষ্ট্রব্যবস্থা", "আল্লাহর পথে অর্থ ব্যয়",
                "জান্নাত", "জাহান্নাম", "আত্মশুদ্ধি", "দায়িত্বশীলের গুণাবলি", "ইসলামী আন্দোলন না করার পরিণাম সম্পর্কে",
                "ব্যক্তিগত রিপোর্ট", "আল-কুরআনের দশটি সূরা", "  "};

        // Passes the local array directly. Nothing else in this method reads or changes chaNames
        // afterwards.
        book.setChapterNames(chaNames);
        book.setPageCount(35);
        category.addBook(book);
        // The eleventh and last category becomes index 10. After this call, the shared list holds
        // 11 categories and 40 books in total.
        books.add(category);
    }
}
