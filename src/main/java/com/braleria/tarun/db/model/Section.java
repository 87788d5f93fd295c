/*
 * Data holder for one section, the unit BookFragment pages through, with an id, a title and a list
 * of Bookmark2 entries. The six-argument constructor keeps only id and title, and bookmarks stay
 * null until setBookmarks is called.
 */
package com.braleria.tarun.db.model;

import java.util.List;

public class Section {
	private int id;
	private String title;
	private List<Bookmark2> bookmarks;

	public Section() {
		
	}
	public Section(int id, String title,
			String description, String label, int order,int typeOfChapter) {
		this.id = id;
		this.title = title;
	}
	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
    public Bookmark2 getBookmark(int index) {
        return bookmarks.get(index);
    }

    public List<Bookmark2> getBookmarks() {
		return bookmarks;
	}

	public void setBookmarks(List<Bookmark2> bookmarks) {
		this.bookmarks = bookmarks;
	}
}
