/*
 * Persists notes in one SQLite table and maps its rows to Note objects. The writers insert, update
 * or delete rows by the integer id column. The two readers rebuild Note objects by column
 * position, so the column order set in onCreate (id, title, date, category, book, chapter, page,
 * content) must match the Note constructor's argument order. Callers can share one helper through
 * getInstance or build their own with the public constructor.
 */
package com.braleria.tarun.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.braleria.tarun.db.model.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores reader notes in table "notes" of database "notedatabase"; each write method opens and
 * closes its own handle.
 */
public class NoteDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set lazily by getInstance and kept for the life of the process.
     */
    static NoteDatabaseHelper instance;

    public NoteDatabaseHelper(Context context) {
        super(context, "notedatabase", null, 1);
    }

    public static NoteDatabaseHelper getInstance(Context context) {
        // Only the first call's context is used; later calls return the same helper whatever
        // context they pass.
        if (instance == null) instance = new NoteDatabaseHelper(context);
        return instance;
    }

    public boolean insertNote(String title, String date,
                              int category, int book, int chapter, int page, String content) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("date", date);
        values.put("category", category);
        values.put("book", book);
        values.put("chapter", chapter);
        values.put("page", page);
        values.put("content", content);

        // insert returns the new row id, or -1 on failure; AUTOINCREMENT ids start at 1, so the id
        // > 0 test turns that into true or false.
        long id = database.insert("notes", null, values);
        database.close();
        return id > 0;
    }

    public boolean deleteNote(int id) {
        SQLiteDatabase database = this.getWritableDatabase();
        // delete returns the number of rows removed, so an id with no row gives false rather than
        // an error.
        long ret = database.delete("notes", "id= ?", new String[]{String.valueOf(id)});
        database.close();
        return ret > 0;
    }
    public boolean updateNote(int id, String title, String content) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("content", content);
        // Only title and content change; date, category, book, chapter and page keep their stored
        // values.
        long ret = database.update("notes", values, "id= ?", new String[]{String.valueOf(id)});
        database.close();
        return ret > 0;
    }

    public List<Note> getAllNotes() {
        List<Note> result = new ArrayList<>();
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            Log.d("Tarun", "db:" + database);
            cursor = database.rawQuery("SELECT  * FROM notes", null);
            // An empty table skips the loop and yields an empty list.
            if (cursor.moveToFirst()) {
                do {
                    // Column indexes follow the CREATE TABLE order, so index 2 is the date text
                    // and index 7 the content.
                    Note note = new Note(
                            cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            cursor.getInt(4),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getString(7));
                    result.add(note);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any failure while reading is logged, and the notes gathered so far are still
            // returned.
            Log.d("Tarun","", e);
        }
        // Closed after the try, so the cursor is released whether reading finished or threw.
        if (cursor != null) cursor.close();
        database.close();
        return result;
    }

    public Note getNote(int id) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Looks the row up by id and reads its fields by the same column positions as getAllNotes.
        Cursor cursor = database.query("notes", null, "id=?", new String[]{String.valueOf(id)}, null, null, null, null);
        if(cursor!=null){
            cursor.moveToFirst();
        }
        database.close();
        Note note = new Note(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getInt(6),
                cursor.getString(7));
        cursor.close();
        return note;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE notes(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "title TEXT," +
                    "date TEXT," +
                    "category INTEGER," +
                    "book INTEGER," +
                    "chapter INTEGER," +
                    "page INTEGER," +
                    "content TEXT)");

        } catch (SQLException ex) {
            Log.d("Tarun","", ex);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored note before the table is rebuilt with the current
        // schema.
        db.execSQL("DROP TABLE IF EXISTS notes");
        onCreate(db);
    }
}
