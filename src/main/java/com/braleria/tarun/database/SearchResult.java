/*
 * Holds one full-text search hit: the page's id, its category, book, chapter and page numbers, the
 * full page text and a shorter snippet for display. VirtualDatabaseHelper fills it column by
 * column from its query rows, and id can only be read back through toString.
 */
package com.braleria.tarun.database;

public class SearchResult {
    private int id;
    private int category;
    private int book;
    private int chapter;
    private int page;
    private String content;
    /**
     * Excerpt produced by the FTS snippet function in the search query.
     */
    private String snippet;

    public SearchResult(int id, int category, int book, int chapter, int page, String content, String snippet) {
        this.id = id;
        this.category = category;
        this.book = book;
        this.chapter = chapter;
        this.page = page;
        this.content = content;
        this.snippet = snippet;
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

    public int getPage() {
        return page;
    }

    public String getSnippet() {
        return snippet;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "id=" + id +
                ", category=" + category +
                ", book=" + book +
                ", chapter=" + chapter +
                ", page=" + page +
                ", content='" + content + '\'' +
                ", snippet='" + snippet + '\'' +
                '}';
    }
}
