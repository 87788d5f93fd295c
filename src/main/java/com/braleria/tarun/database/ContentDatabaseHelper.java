/*
 * Manages the content database of categories, books, chapters and pages, including each page's
 * read and bookmarked flags. The constructor opens the database once and keeps the connection in a
 * field that every query and write uses. On API 28 the connection comes from AssetDatabaseHelper;
 * otherwise it comes from this helper, whose onOpen also refreshes the field. Each level is read
 * by its parent id: books by category, chapters by book, pages by chapter. These come back as
 * Chapter, Section and Bookmark2 objects respectively. An upgrade drops and recreates all four
 * tables and then notifies an optional UpgradeListener.
 */
package com.braleria.tarun.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.braleria.tarun.db.model.Book;
import com.braleria.tarun.db.model.Bookmark2;
import com.braleria.tarun.db.model.Chapter;
import com.braleria.tarun.db.model.Section;

import java.util.ArrayList;
import java.util.List;

public class ContentDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The open connection shared by every method; onOpen replaces it whenever this helper opens
     * the file itself.
     */
    private SQLiteDatabase database;
    private UpgradeListener listener = null;

    public ContentDatabaseHelper(Context context) {
        super(context, "contentmanager",
                null, 2);
        // on API 28 the database is opened through the asset helper
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            AssetDatabaseHelper assetDatabaseHelper = new AssetDatabaseHelper(context);
            this.database = assetDatabaseHelper.getWritableDatabase();
        } else {
            this.database = getWritableDatabase();
        }
    }

    public int insertBook(int id, int categoryId, String name, String description, String pictureUrl) {
        // The stored id is one above the caller's id and is returned so the caller can use the
        // stored value; for example, id 0 is stored and returned as 1. A failed insert is not
        // reported.
        int tempId = id + 1;
        ContentValues values = new ContentValues();
        values.put("id", tempId);
        values.put("name", name);
        values.put("description", description);
        values.put("picture", pictureUrl);
        values.put("category", categoryId);
        database.insert("books", null, values);
        return tempId;
    }

    public int insertCategory(int id, String name, String description, String pictureUrl) {
        // Same id shift as insertBook: the stored and returned id is id + 1.
        int tempId = id + 1;

        ContentValues values = new ContentValues();
        values.put("id", tempId);
        values.put("name", name);
        values.put("description", description);
        values.put("picture", pictureUrl);
        database.insert("categories", null, values);
        return tempId;
    }

    public int insertChapter(int id, int categoryId, int bookId, String name, String description, String pictureUrl) {
        // Same id shift: the stored and returned id is id + 1.
        int tempId = id + 1;
        ContentValues values = new ContentValues();
        values.put("id", tempId);
        values.put("name", name);
        values.put("description", description);
        values.put("picture", pictureUrl);
        values.put("category", categoryId);
        values.put("book", bookId);
        database.insert("chapters", null, values);
        return tempId;
    }

    public int insertPage(int id, int pageNumber, int categoryId, int bookId, int chapterId, String content) {
        // Same id shift: the stored and returned id is id + 1.
        int tempId = id + 1;
        ContentValues values = new ContentValues();
        values.put("id", tempId);
        values.put("pagenumber", pageNumber);
        values.put("category", categoryId);
        values.put("book", bookId);
        values.put("chapter", chapterId);
        values.put("content", content);
        // New pages start unread and not bookmarked.
        values.put("isread", 0);
        values.put("isbookmarked", 0);
        database.insert("pages", null, values);
        return tempId;
    }

    public List<Book> getCategories() {
        List<Book> categoryList = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM categories";

            final Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    final Book category = new Book();
                    // Indexes follow the table's column order id, name, picture, description, so
                    // index 2 feeds setPicture and index 3 feeds setDescription.
                    category.setId(cursor.getInt(0));
                    category.setTitle(cursor.getString(1));
                    category.setPicture(cursor.getString(2));
                    category.setDescription(cursor.getString(3));

                    categoryList.add(category);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Log.d("Tarun", "", e);
        }
        return categoryList;
    }

    public List<Chapter> getBooks(int categoryId) {
        List<Chapter> bookList = new ArrayList<>();
        Cursor cursor = database.query("books", new String[]{"id",
                        "name", "description", "picture", "category"},
                "category=?",
                new String[]{String.valueOf(categoryId)}, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                // The projection lists id, name, description, picture, category, and the
                // constructor receives them in that order.
                Chapter book = new Chapter(cursor.getInt(0),
                        cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4));

                bookList.add(book);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return bookList;
    }

    public List<Section> getChapters(int bookId) {
        List<Section> chapterList = new ArrayList<>();


        Cursor cursor = database.query("chapters", new String[]{"id",
                        "name", "description", "picture", "category", "book"},
                "book=?",
                new String[]{String.valueOf(bookId)}, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                // The explicit projection fixes the argument order as id, name, description,
                // picture, category, book.
                Section chapter = new Section(cursor.getInt(0),
                        cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5));

                chapterList.add(chapter);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return chapterList;
    }

    public SQLiteDatabase getDatabase() {
        return this.database;
    }

    public List<Bookmark2> getPages(int chapterId) {
        List<Bookmark2> pageList = new ArrayList<>();

        Cursor cursor = database.query("pages", new String[]{"id",
                        "pagenumber", "category", "book", "chapter", "content", "isread", "isbookmarked"},
                "chapter=?",
                new String[]{String.valueOf(chapterId)}, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                // Passes all eight projected columns in order, ending with the isread and
                // isbookmarked flags as ints.
                Bookmark2 page = new Bookmark2(cursor.getInt(0),
                        cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4),
                        cursor.getString(5), cursor.getInt(6), cursor.getInt(7));

                pageList.add(page);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return pageList;
    }

    /**
     * Checks the database passed in rather than the field. Returns true when categories has at
     * least one row, and false when it is empty or the query fails, for example because the table
     * does not exist.
     */
    public boolean isPopulated(SQLiteDatabase database) {
        try (Cursor mCursor = database.rawQuery("SELECT  *  FROM categories", null)) {
            if (mCursor.getCount() > 0) {
                return true;
            }
        } catch (SQLException mSQLException) {
            Log.d("Tarun", "", mSQLException);
            return false;
        }
        return false;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        Log.d("Tarun", "onConfigure: version:" + db.getVersion());
        super.onConfigure(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("Tarun", "ContentdatabaseHelper.onCreate()");
        try {
            db.execSQL("CREATE TABLE categories(id INTEGER PRIMARY KEY,name TEXT,picture TEXT,description TEXT)");
            db.execSQL("CREATE TABLE books(id INTEGER PRIMARY KEY,name TEXT,picture TEXT,description TEXT,category INTEGER)");
            db.execSQL("CREATE TABLE chapters(id INTEGER PRIMARY KEY,name TEXT,picture TEXT,description TEXT,category INTEGER,book INTEGER)");
            db.execSQL("CREATE TABLE pages(id INTEGER PRIMARY KEY,pagenumber INTEGER,category INTEGER,book INTEGER,chapter INTEGER,content TEXT,isread INTEGER,isbookmarked INTEGER)");
        } catch (SQLException e) {
            Log.d("Tarun", "", e);
        }
        Log.d("Tarun", "ContentdatabaseHelper.onCreateEnd()");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Log.d("Tarun", "onOpen: version:" + db.getVersion());
        // Points the field at the connection the framework has just opened.
        this.database = db;
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("Tarun", "ContentdatabaseHelper.onUpgrade : " + oldVersion + "->" + newVersion);

        db.execSQL("DROP TABLE IF EXISTS pages");
        db.execSQL("DROP TABLE IF EXISTS categories");
        db.execSQL("DROP TABLE IF EXISTS books");
        db.execSQL("DROP TABLE IF EXISTS chapters");
        // onCreate runs after the drops to rebuild the empty tables; content must be inserted
        // again by other code.
        onCreate(db);
        if (this.listener != null) {
            this.listener.onContentUpgraded();
        }
    }

    /**
     * Updates by page id and gives no indication of whether a row matched.
     */
    public void setPageRead(int pageId, int value) {
        ContentValues values = new ContentValues();
        values.put("isread", value);
        database.update("pages", values, "id= ?",
                new String[]{String.valueOf(pageId)});
    }

    /**
     * Returns true when a page row with that id was updated.
     */
    public boolean setPageBookmarked(int pageId, int isBookmarked) {
        ContentValues values = new ContentValues();
        values.put("isbookmarked", isBookmarked);
        int res = database.update("pages", values, "id= ?",
                new String[]{String.valueOf(pageId)});
        return res > 0;
    }

    /**
     * The same drop-and-create as onUpgrade, but on the stored connection and without changing the
     * version or notifying the listener.
     */
    public void recreateTables() {
        database.execSQL("DROP TABLE IF EXISTS pages");
        database.execSQL("DROP TABLE IF EXISTS categories");
        database.execSQL("DROP TABLE IF EXISTS books");
        database.execSQL("DROP TABLE IF EXISTS chapters");
        onCreate(database);
    }

    public interface UpgradeListener {
        void onContentUpgraded();
    }
}
