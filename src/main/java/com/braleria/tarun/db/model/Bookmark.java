/*
 * Holds one bookmark as six values set once in the constructor: its id, the category, book,
 * chapter and page it points to, and the saved content. Only getters follow, so nothing in the
 * class changes them after construction.
 */
package com.braleria.tarun.db.model;

/**
 * Mirrors a row of the bookmarkes table.
 */
public class Bookmark {
    private int id;
    private int categoryId;
    private int bookId;
    private int chapterId;
    private int pageId;
    private String content;

    public Bookmark(int id, int categoryId, int bookId, int chapterId, int pageId, String content) {
        this.id = id;
        this.categoryId = categoryId;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.pageId = pageId;
        this.content = content;
    }

    public int getBookId() {
        return bookId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getPageId() {
        return pageId;
    }
}
