package com.braleria.tarun.db.model;

import android.content.Context;
import android.util.Log;

import com.braleria.tarun.database.ContentDatabaseHelper;

public class Bookmark2 {
	private int id;
    private int chapter;
	private int verse;
    private int page;
	private String text;
	ContentDatabaseHelper database;

	/**
	 * Only four arguments are kept: batchid becomes chapter, hasread becomes verse, hasvisited
	 * becomes page.
	 */
	public Bookmark2(int id, int batchid, int dbid, int matrapa, int imagepage, String text, int hasread, int hasvisited) {
		this.id = id;
        this.chapter = batchid;

        this.text = text;
		this.verse = hasread;
        this.page = hasvisited;
	}

	public String getText() {
		return text;
	}

	public int getId() {
		return id;
	}
    public int getChapter() {
        return chapter;
    }

	public int getVerse() {
		return verse;
	}

    public int getPage() {
        return page;
    }

	/**
	 * Updates the in-memory page first, then persists it; each call makes a new
	 * ContentDatabaseHelper.
	 */
	public void updatePage(Context context, int page) {
        Log.d("Tarun","updating bookmark:" + page);
        this.page = page;
        database = new ContentDatabaseHelper(context);
        Log.d("Tarun","updated bookmark:" + database.setPageBookmarked(this.id, page));

    }
	
	/**
	 * Same pattern as updatePage, but the return of setPageRead is ignored.
	 */
	public void updateVerse(Context context, int versenumber) {
        this.verse = versenumber;
		database = new ContentDatabaseHelper(context);
		database.setPageRead(this.id, versenumber);
	}

}
