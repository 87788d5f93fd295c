/*
 * Data holder for a top-level entry in the reading hierarchy: its id, title, description, picture
 * and an ordered list of Chapter objects. The UI fragments reach chapters by list position through
 * getChapter, so that position, not the Chapter id, is what gets passed between screens.
 */
package com.braleria.tarun.db.model;

import java.util.List;

public class Book {
    private int id;
    private String title;
    private String description;
    private String picture;
	/**
	 * Null until setChapters is called, so getChapter and getChapters depend on that call.
	 */
	private List<Chapter> chapters = null;

    public Chapter getChapter(int index) {
        return chapters.get(index);
    }
    public List<Chapter> getChapters() {
        return chapters;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNote(String note) {
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
