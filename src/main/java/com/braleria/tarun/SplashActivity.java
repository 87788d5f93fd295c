/*
 * Startup screen that makes sure the content database is filled, loads its category tree into
 * memory and then opens the main screen. onCreate builds the asset book catalogue, sizes the
 * progress bar by its book count and starts DatabaseImportTask. That task copies a prebuilt
 * database from assets and fills the search index when the content tables are empty, then starts
 * ContentLoadTask. ContentLoadTask either rebuilds both databases from asset folders, when the
 * static creatingBookDatabase flag is set, or reads the stored rows into CategoryCache. After
 * reading, it opens the report database into DatabaseHolder and launches MainActivity.
 */
package com.braleria.tarun;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.braleria.tarun.library.Book;
import com.braleria.tarun.library.BookCatalog;
import com.braleria.tarun.library.Category;
import com.braleria.tarun.library.Chapter;
import com.braleria.tarun.library.Page;
import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.database.ContentDatabaseHelper;
import com.braleria.tarun.database.VirtualDatabaseHelper;
import com.braleria.tarun.db.model.Bookmark2;
import com.braleria.tarun.db.model.Section;
import com.braleria.tarun.prefs.PreferenceHelper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import report.db.table.DatabaseHolder;
import report.db.table.ReportTable;


public class SplashActivity extends AppCompatActivity  {

    private TextView taskView;

    /**
     * Static flag that chooses between rebuilding from asset folders and reading the stored
     * database; ContentLoadTask clears it after a rebuild so the follow-up task reads instead.
     */
    public static boolean creatingBookDatabase = false;
    private ProgressBar progressBar;
    private SQLiteDatabase database;
    private VirtualDatabaseHelper searchDatabase;
    private ContentDatabaseHelper contentDatabase;

    /**
     * Asset catalogue from BookCatalog; it sizes the progress bar and is the source for report
     * rows and asset rebuilds.
     */
    private ArrayList<Category> categories;

    /**
     * Set on the UI thread in DatabaseImportTask.onPreExecute and read in its doInBackground, so
     * it is always decided before the background work starts.
     */
    boolean contentImportNeeded;

    /**
     * Adds one row per catalogue book with its page count, zero pages read and '0.0%'. The name is
     * bound as an argument, while the page count is concatenated into the SQL. If any insert
     * throws, the whole table is dropped, so the next openReportDatabase sees it as absent and
     * builds it again.
     */
    private void fillReportTable(SQLiteDatabase db, String tableName) {
        try {
            for (Category category : categories) {
                for (Book book : category.getBooks()) {
                    db.execSQL("INSERT INTO " + tableName + " (`বই`,`পৃষ্ঠা`,`পঠিত`,`শতকরা`) VALUES (?," + book.getPageCount() + ",0,'0.0%')", new Object[]{book.name});
                }
            }
        } catch (Exception e) {
            db.execSQL("DROP TABLE IF EXISTS `" + tableName + "`");
        }
    }

    /**
     * Returns the asset's text with every line ending turned into a single "\n", including after
     * the last line, so a one-line file "a" comes back as "a\n".
     */
    private String readAssetText(String pagePath) throws IOException {

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                getAssets().open(pagePath)));

        // read line by line until the end of the file
        StringBuilder builder = new StringBuilder();


        String line = null;

        while ((line = reader.readLine()) != null) {
            builder.append(line);
            builder.append("\n");
        }
        reader.close();
        return builder.toString();

    }

    /**
     * Opens or creates the private "TARUN" database and creates each report table only when it is
     * missing, so existing rows survive later launches. A freshly created table gets one row per
     * catalogue book.
     */
    SQLiteDatabase openReportDatabase(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase("TARUN", Context.MODE_PRIVATE, null);

        {
            if (!tableExists(db, "REPORT_AUTO")) {
                // Both tables share this four-column schema: a text book name, two integer counts
                // and a text percentage.
                String columnNames[] = new String[]{"বই", "পৃষ্ঠা", "পঠিত", "শতকরা"};
                String columnTypes[] = new String[]{"VARCHAR", "INTEGER", "INTEGER", "VARCHAR"};


                new ReportTable(context, null, db, "REPORT_AUTO", 4, columnNames, columnTypes);
                fillReportTable(db, "REPORT_AUTO");

            }
        }

        {
            if (!tableExists(db, "REPORT_MARK_READ")) {
                String columnNames[] = new String[]{"বই", "পৃষ্ঠা", "পঠিত", "শতকরা"};
                String columnTypes[] = new String[]{"VARCHAR", "INTEGER", "INTEGER", "VARCHAR"};


                new ReportTable(context, null, db, "REPORT_MARK_READ", 4, columnNames, columnTypes);
                fillReportTable(db, "REPORT_MARK_READ");
            }
        }
        return db;
    }

    /**
     * Tests existence by trying a full query on the table. Any exception, not just a missing
     * table, counts as absent.
     */
    boolean tableExists(SQLiteDatabase database, String tableName) {
        boolean result = false;
        try {
            database.query(tableName, null, null, null, null, null, null).close();
            result = true;
        } catch (Exception exception) {
            result = false;
        }
        return result;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        Log.d("Tarun", "SplashActivity.onCreate()");

        contentDatabase = new ContentDatabaseHelper(this);

        searchDatabase = new VirtualDatabaseHelper(this);

        Log.d("Tarun", "SplashActivity created database helpers");
        progressBar = findViewById(R.id.progressBar1);
        taskView = findViewById(R.id.taskView);

        //create Category - Book model classes
        BookCatalog.loadBooks();

        categories = BookCatalog.getBooks();
        int totalBooks = 0;
        for (Category category : categories) {
            totalBooks += category.getBooks().size();
        }
        // The maximum is the number of catalogue books, matching the per-book progress the tasks
        // publish.
        progressBar.setMax(totalBooks);


        this.database = contentDatabase.getDatabase();
        // The versions are only logged here; neither decides which task runs.
        int oldVersion = this.database.getVersion();
        int newVersion = 2;
        Log.d("Tarun", "oldVersion:" + oldVersion + "newVersion:" + newVersion);
        // DatabaseImportTask always runs first; ContentLoadTask only starts from its onPostExecute
        // when it returns true.
        new DatabaseImportTask().execute();
    }


    private class ContentLoadTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Walks categories, books, chapters and pages from the content database, attaching each
         * level to its parent, then stores the tree in CategoryCache. count starts at 1 and rises
         * before each publish, so with three books the bar gets 2, 3 and 4.
         */
        private void readContentModelFromDatabase() {
            Log.d("Tarun", "readFromDatbaseToContentModel() ");

            synchronized (this) {
                int count = 1;
                List<com.braleria.tarun.db.model.Book> categories = contentDatabase.getCategories();
                for (com.braleria.tarun.db.model.Book category : categories) {
                    List<com.braleria.tarun.db.model.Chapter> books = contentDatabase.getBooks(category.getId());
                    category.setChapters(books);
                    for (com.braleria.tarun.db.model.Chapter book : books) {
                        count++;
                        List<Section> chapters = contentDatabase.getChapters(book.getId());
                        book.setSections(chapters);
                        for (Section chapter : chapters) {
                            List<Bookmark2> pages = contentDatabase.getPages(chapter.getId());
                            chapter.setBookmarks(pages);
                        }
                        publishProgress(count);
                    }

                }
                CategoryCache.setCategories(categories);

            }

        }



        /**
         * Drops and recreates the content tables, clears the search index, then inserts every
         * category, book, chapter and page from the asset folders. Each insert's return value is
         * stored, passed as the first argument of the next insert at that level, and used as the
         * parent id for the level below.
         */
        void insertBooksFromAssets() {
            synchronized (this) {
                contentDatabase.recreateTables();
                searchDatabase.reset();
                //inserting categories
                int categoryId = 0;
                int bookId = 0;
                int chapterId = 0;
                int pageId = 0;

                int categoryCount = 0;
                for (Category category : categories) {

                    categoryId = contentDatabase.insertCategory(categoryId, category.name, category.imagePath, null);
                    Log.d("Tarun", "adding category:" + category.name);

                    int bookCount = 0;
                    for (Book book : category.getBooks()) {
                        bookId = contentDatabase.insertBook(bookId, categoryId, book.getName(), book.category, book.imagePath);
                        Log.d("Tarun", "         adding book:" + book.folderName + "   " + book.getName());
                        // The asset layout is Categories/<category folder>/<book folder>/<chapter
                        // folder>; pages carry their own paths.
                        String bookPath = "Categories/" + category.folderName + "/" + book.folderName;
                        book.loadChapters(SplashActivity.this, bookPath);

                        int chapterCount = 0;

                        for (Chapter chapter : book.getChapters()) {

                            chapterId = contentDatabase.insertChapter(chapterId, categoryId, bookId, chapter.getName(), null, null);

                            String chapterPath = bookPath + "/" + chapter.folderName;

                            chapter.loadPages(SplashActivity.this, chapterPath);

                            int pageCount = 0;

                            for (Page page : chapter.getPages()) {
                                String text = "";
                                try {
                                    text = readAssetText(page.getPath());

                                } catch (IOException ioException) {
                                    Log.d("Tarun",ioException.getMessage(),ioException);
                                    // An unreadable page is skipped without advancing pageCount,
                                    // so the search positions stay consecutive.
                                    continue;
                                }

                                pageId = contentDatabase.insertPage(pageId, page.number, categoryId, bookId, chapterId, text);

                                // The search index gets zero-based positions in the catalogue
                                // rather than database ids, the same numbering insertSearchContent
                                // uses.
                                searchDatabase.insertPage(categoryCount, bookCount, chapterCount, pageCount, text);
                                pageCount++;
                            }
                            chapterCount++;
                        }

                        bookCount++;

                        // Progress is the book id returned by insertBook, not bookCount.
                        publishProgress(bookId);

                    }
                    categoryCount++;

                }
            }

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Only one branch runs per task; a rebuild is followed by a second task that takes the
            // read branch.
            if (!creatingBookDatabase) {
                readContentModelFromDatabase();
            } else {
                insertBooksFromAssets();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // After a rebuild the flag is cleared and a new task loads the model, since an
            // AsyncTask instance can only execute once.
            if (creatingBookDatabase) {
                Snackbar.make(progressBar, "Database created successfully", Snackbar.LENGTH_LONG).show();
                creatingBookDatabase = false;
                new ContentLoadTask().execute();
            } else {

                // The report database is opened here, after the model is loaded and just before
                // MainActivity starts.
                DatabaseHolder.database = openReportDatabase(SplashActivity.this);


                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes the splash screen from the back stack, so going back from
                // MainActivity does not return here.
                finish();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressBar.setProgress(values[0]);
        }

        @Override
        protected void onPreExecute() {
            progressBar.setProgress(0);
            if (!creatingBookDatabase) {
                taskView.setText("Creating Model classes from database.");
            } else {
                taskView.setText("Creating book database from asset folders");
            }
        }


    }

    private class DatabaseImportTask extends AsyncTask<Void, Integer, Boolean> {


        /**
         * Clears the search index and refills it from the content database, numbering categories,
         * books, chapters and pages by zero-based position within their parent. It also attaches
         * the tree to model objects that are not kept afterwards. Progress counts books from 1.
         */
        private boolean insertSearchContent() {

            searchDatabase.reset();
            synchronized (this) {
                int categoryId = 0;
                int count = 0;
                List<com.braleria.tarun.db.model.Book> categories = contentDatabase.getCategories();
                for (com.braleria.tarun.db.model.Book category : categories) {
                    List<com.braleria.tarun.db.model.Chapter> books = contentDatabase.getBooks(category.getId());
                    category.setChapters(books);
                    int bookId = 0;
                    for (com.braleria.tarun.db.model.Chapter book : books) {
                        count++;
                        List<Section> chapters = contentDatabase.getChapters(book.getId());
                        book.setSections(chapters);
                        int chapterId = 0;
                        for (Section chapter : chapters) {
                            List<Bookmark2> pages = contentDatabase.getPages(chapter.getId());
                            chapter.setBookmarks(pages);

                            int pageNumber = 0;
                            for (Bookmark2 page : pages) {
                                searchDatabase.insertPage(categoryId, bookId, chapterId, pageNumber, page.getText());
                                pageNumber++;
                            }
                            chapterId += 1;
                        }
                        publishProgress(count);
                        bookId++;
                    }
                    categoryId += 1;
                }
            }

            return true;
        }

        /**
         * Overwrites the "contentmanager" file byte for byte with the asset "contentmanager.db".
         * The "databases" directory must already exist; creating the helper's database in onCreate
         * makes it. The helper is closed during the copy and a new one opens the copied file. If an
         * exception is thrown, the streams stay open.
         */
        private boolean importContentDatabase() throws IOException {
            synchronized (this) {
                String databasePath;
                // From API 17 the path comes from the application's data directory; older versions
                // use the fixed /data/data path.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {

                    databasePath = getApplicationInfo().dataDir + "/databases/";
                } else {
                    databasePath = "/data/data/" + getPackageName() + "/databases/";
                }
                String assetFileName = "contentmanager" + ".db";

                InputStream inputStream = getAssets().open(assetFileName);
                String databaseFileName = databasePath + "contentmanager";
                Log.d("Tarun", "Write database to:" + databaseFileName);

                contentDatabase.close();
                OutputStream outputStream = new FileOutputStream(databaseFileName);
                //here we read from input stream and write to output stream.
                byte[] buffer = new byte[1024];
                int numbers = 0;

                // Copies in 1024-byte chunks until read reports the end of the stream.
                while ((numbers = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, numbers);
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();
                contentDatabase = new ContentDatabaseHelper(SplashActivity.this);
                return true;
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // When a rebuild from assets is pending, the import is skipped and true lets
            // ContentLoadTask do the rebuild.
            if (creatingBookDatabase) {
                return true;
            }
            if (!contentImportNeeded) {
                return true;
            }
            boolean created = false;
            try {
                created = importContentDatabase();
                Log.d("Tarun", "imported Database From Asset");
                // Overwrites the import result; the first-launch flag is stored only after the
                // search index is filled too.
                created = insertSearchContent();

                if (created) {


                    Log.d("Tarun", "created SearchDatabase");
                    PreferenceHelper.putBooleanPreference(SplashActivity.this, "NO_FIRST_LAUNCH", true);
                }
            } catch (IOException e) {
                // On an IOException, created stays false, so onPostExecute starts no
                // ContentLoadTask and the splash stays on screen.
                Log.e("Tarun", "Error importing database:", e);
                Snackbar.make(progressBar, "Couldn't find .db file in asset folder", Snackbar.LENGTH_LONG).show();
            }
            return created;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                new ContentLoadTask().execute();
            }

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            progressBar.setProgress(values[0]);
        }


        @Override
        protected void onPreExecute() {
            Log.d("Tarun", "onPreExecute()...");

            progressBar.setProgress(0);

            // Runs on the UI thread before doInBackground; an empty content database is the only
            // trigger for importing from assets.
            contentImportNeeded = !contentDatabase.isPopulated(database);

            if (contentImportNeeded) {
                Log.d("Tarun", "Content Database is empty");
                taskView.setText("Importing database from assets....");

            }


        }
    }
}
