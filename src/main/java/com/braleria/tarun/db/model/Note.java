/*
 * Read-only value for one saved note, built by NoteDatabaseHelper from a table row. The
 * constructor takes the row's columns in table order, including date, but date is not kept and has
 * no getter.
 */
package com.braleria.tarun.db.model;

public class Note {
    private int id;
    private String title;
    private int category;
    private int book;
    private int chapter;
    private int page;
    private String content;

    public Note(int id,String title,String date, int category, int book, int chapter, int page, String content) {
        this.id = id;
        this.title = title;
        this.category = category;
        this.book = book;
        this.chapter = chapter;
        this.page = page;
        this.content = content;
    }

    public int getBook() {
        return book;
    }

    public int getCategory() {
        return category;
    }

    public int getChapter() {
        return chapter;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }
}
