/*
 * Keeps the user's bookmarks in one table, bookmarkes, in a separate SQLite database. Each row
 * holds the bookmark id, the category, book, chapter and page ids that locate the page, and the
 * page content. getAllBookmarks reads the columns in that order into Bookmark objects, and
 * deleteBookmark removes one row by id. Any version change drops the table, so stored bookmarks do
 * not survive an upgrade.
 */
package com.braleria.tarun.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.braleria.tarun.db.model.Bookmark;

import java.util.ArrayList;
import java.util.List;

public class BookmarkDatabaseHelper extends SQLiteOpenHelper {
    public BookmarkDatabaseHelper(Context context) {
        super(context, "bookmarkdatabase", null, 1);
    }

    public boolean deleteBookmark(int bookmarkId) {
        SQLiteDatabase db = getWritableDatabase();
        // Returns true only when a row with that id existed and was deleted.
        final int delete = db.delete("bookmarkes", "id= ?", new String[]{String.valueOf(bookmarkId)});
        return delete > 0;
    }

    public List<Bookmark> getAllBookmarks() {
        List<Bookmark> bookmarkList = new ArrayList<>();
        final SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            Log.d("Tarun", "db:" + db);
            String selectQuery = "SELECT  * FROM bookmarkes";

            cursor = db.rawQuery(selectQuery, null);
            // An empty table leaves the list empty. Any error during the query is logged, and
            // whatever rows were read before it are returned.
            if (cursor.moveToFirst()) {
                do {
                    // Column indexes follow the CREATE TABLE order: id, category, book, chapter,
                    // page, content.
                    final Bookmark bookmark = new Bookmark(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5));
                    bookmarkList.add(bookmark);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("Tarun", "", e);
        }
        if (cursor != null) cursor.close();
        // Closes the connection after reading; the next getWritableDatabase call reopens it.
        db.close();
        return bookmarkList;
    }

    /**
     * The caller supplies id as the primary key. SQLiteDatabase.insert returns -1 on a duplicate
     * instead of throwing, and that result is not checked here.
     */
    public void insertBookmark(int id, int categoryId, int bookId, int chapterId, int pageId, String content) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("category", categoryId);
        values.put("book", bookId);
        values.put("chapter", chapterId);
        values.put("page", pageId);
        values.put("content", content);
        db.insert("bookmarkes", null, values);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("Tarun", "ContentdatabaseHelper.onCreate()");
        try {
            db.execSQL("CREATE TABLE bookmarkes(id INTEGER PRIMARY KEY,category INTEGER,book INTEGER,chapter INTEGER,page INTEGER,content TEXT)");
        } catch (SQLException e) {
            Log.d("Tarun", "", e);
        }
        Log.d("Tarun", "ContentdatabaseHelper.onCreateEnd()");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS bookmarkes");
        onCreate(db);
    }
}
