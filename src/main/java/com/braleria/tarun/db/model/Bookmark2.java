package com.braleria.tarun.db.model;

import android.content.Context;
import android.util.Log;

import com.braleria.tarun.database.ContentDatabaseHelper;

public class Bookmark2 {
	private int id;
    private int pageNumber;
	private int read;
    private int bookmarked;
	private String text;
	ContentDatabaseHelper database;

	/**
	 * Only id, pageNumber, text, isRead and isBookmarked are kept; category, book and chapter are
	 * dropped.
	 */
	public Bookmark2(int id, int pageNumber, int category, int book, int chapter, String text, int isRead, int isBookmarked) {
		this.id = id;
        this.pageNumber = pageNumber;

        this.text = text;
		this.read = isRead;
        this.bookmarked = isBookmarked;
	}

	public String getText() {
		return text;
	}

	public int getId() {
		return id;
	}
    public int getPageNumber() {
        return pageNumber;
    }

	public int getRead() {
		return read;
	}

    public int getBookmarked() {
        return bookmarked;
    }

	/**
	 * Updates the in-memory bookmark state first, then persists it; each call makes a new
	 * ContentDatabaseHelper.
	 */
	public void updateBookmarked(Context context, int bookmarked) {
        Log.d("Tarun","updating bookmark:" + bookmarked);
        this.bookmarked = bookmarked;
        database = new ContentDatabaseHelper(context);
        Log.d("Tarun","updated bookmark:" + database.setPageBookmarked(this.id, bookmarked));

    }
	
	/**
	 * Same pattern as updateBookmarked, but the return of setPageRead is ignored.
	 */
	public void updateRead(Context context, int read) {
        this.read = read;
		database = new ContentDatabaseHelper(context);
		database.setPageRead(this.id, read);
	}

}
