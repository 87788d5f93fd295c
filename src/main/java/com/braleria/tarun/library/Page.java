/*
 * Pairs a page number with the asset path of its HTML file.
 */
package com.braleria.tarun.library;

public class Page {
    public int number;
    private String path;

    public Page(int number, String path) {
        this.number = number;
        this.path = path;
    }

    public void setVisited(boolean visited){

    }
    public String getPath() {
        return path;
    }
}
