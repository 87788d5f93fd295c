/*
 * Holds the category list for the whole process in a static field. getCategory treats the category
 * id as a zero-based index into that list, so setCategories must run before any lookup.
 */
package com.braleria.tarun.database;

import com.braleria.tarun.db.model.Book;

import java.util.List;

public class CategoryCache {
    private static List<Book> categories;

    public static List<Book> getCategories() {
        return categories;
    }

    public static void setCategories(List<Book> categories) {
        CategoryCache.categories = categories;
    }

    public static Book getCategory(int categoryId) {
        return categories.get(categoryId);
    }
}
