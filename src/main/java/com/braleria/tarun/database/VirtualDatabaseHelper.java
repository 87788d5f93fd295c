/*
 * Keeps book page text in an SQLite FTS3 virtual table so it can be searched with MATCH. The
 * constructor opens the database at once, which runs onCreate on first use and then onOpen. onOpen
 * stores the handle in the database field, which insertPage, reset, search and searchInBook all
 * use. No method here closes that handle, so it stays open for the helper's lifetime. Searches
 * return SearchResult objects built from each matching row.
 */
package com.braleria.tarun.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * This expects the actual db content -  the ebook text to be stored in the table
 * fts_table_page with the fields as category,book,chapter,pagenumber,content
 */
public class VirtualDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Null until onOpen runs; the constructor's call to getWritableDatabase sets it before any
     * other method can be called.
     */
    private SQLiteDatabase database;

    public VirtualDatabaseHelper(Context context) {
        super(context, "virtualdatabase", null, 1);
        this.getWritableDatabase(); //call the public method to trigger the onCreate() on first run
    }

    public void insertPage(int category,int book, int chapter, int pagenumber, String content) {
        ContentValues values = new ContentValues();
        values.put("category", category);
        values.put("book", book);
        values.put("chapter", chapter);
        values.put("pagenumber", pagenumber);
        values.put("content",content);
        database.insert("fts_table_page", null, values);
    }
    public void reset() {
        // Drops and recreates the table, leaving it empty so pages can be loaded afresh through
        // insertPage.
        database.execSQL("DROP TABLE IF EXISTS fts_table_page");
        onCreate(database);
    }

    public List<SearchResult> search(String s) {
        List<SearchResult> result = new ArrayList<>();
        // The search text is bound as a parameter, so it reaches the MATCH operator as FTS query
        // syntax and is not spliced into the SQL.
        String[] selectionArgs = { s };
        String query = "SELECT "+"id,category,book,chapter,pagenumber,content"
                + ",snippet(fts_table_page,'','','') FROM "+"fts_table_page"
                + " WHERE "+"content"+" MATCH ?";
        Cursor rawQuery = database.rawQuery(query , selectionArgs);
        // No match leaves the list empty.
        if (rawQuery.moveToFirst()) {
            do {
                // Indexes 0 to 5 are the selected columns in order, and index 6 is the snippet.
                SearchResult searchResult = new SearchResult(
                    rawQuery.getInt(0),
                    rawQuery.getInt(1),
                    rawQuery.getInt(2),
                    rawQuery.getInt(3),
                    rawQuery.getInt(4),
                    rawQuery.getString(5),
                    rawQuery.getString(6));
                result.add(searchResult);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();

        return result;
    }

    public List<SearchResult> searchInBook(String s, int category, int book) {
        List<SearchResult> result = new ArrayList<>();
        String[] selectionArgs = { s };
        // book and category are ints appended straight into the SQL, and only the search text is
        // bound; for book 3 and category 2 the clause reads book=3 AND category=2 AND content
        // MATCH ?.
        String query = "SELECT id,category,book,chapter,pagenumber,content"
                + ",snippet(fts_table_page,'','') FROM "+"fts_table_page"+" WHERE "
                +"book="+book+" AND "
                +"category="+category+" AND "
                +"content"+" MATCH ?";
        Cursor rawQuery = database.rawQuery(query , selectionArgs);
        if (rawQuery.moveToFirst()) {
            do {
                SearchResult searchResult = new SearchResult(
                        rawQuery.getInt(0),
                        rawQuery.getInt(1),
                        rawQuery.getInt(2),
                        rawQuery.getInt(3),
                        rawQuery.getInt(4),
                        rawQuery.getString(5),
                        rawQuery.getString(5));
                result.add(searchResult);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();

        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("Tarun", "VirtualDatabaseHelper.onCreate()");
        try {
            // MATCH on the content column searches only that column's text, so the numeric columns
            // act as filters and labels.
            db.execSQL("CREATE VIRTUAL TABLE fts_table_page USING fts3 ("
                    +"id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    +"category INTEGER,"
                    +"book INTEGER,"
                    +"chapter INTEGER,"
                    +"pagenumber INTEGER,"
                    +"content TEXT)");
        } catch (SQLException ex) {
            // A failure here is only logged, and the helper carries on.
            Log.d("Tarun","", ex);
        }
        Log.d("Tarun", "VirtualDatabaseHelper.onCreateEnd()");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs on every open, after onCreate on the first run, so the field holds the handle that
        // is currently open.
        database = db;
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards all stored pages, which must then be inserted again.
        db.execSQL("DROP TABLE IF EXISTS fts_table_page");
        onCreate(db);
    }
}
