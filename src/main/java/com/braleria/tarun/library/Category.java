/*
 * Groups books under a named category with its folder and image path; books are appended through
 * addBook, and getBooks returns the live list.
 */
package com.braleria.tarun.library;

import java.util.ArrayList;

public class Category {
    public String name;
    public String imagePath;
    public String folderName;
    private ArrayList<Book> books = new ArrayList<Book>();

    public Category(String name, String folderName, String imagePath, String imageFullPath) {
        this.name = name;
        this.imagePath = imagePath;
        this.folderName = folderName;
    }

    public void addBook(Book book){
        this.books.add(book);
    }
    public ArrayList<Book> getBooks() {
        return books;
    }
}
