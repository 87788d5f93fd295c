/*
 * Holds a chapter's name, asset folder and pages, and builds the pages by listing an asset folder
 * of numbered HTML files.
 */
package com.braleria.tarun.library;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class Chapter {
    public String name;
    public String folderName; //asset folder name of the chapter
    private ArrayList<Page> pages = new ArrayList<Page>();

    public Chapter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Page> getPages() {
        return pages;
    }

    /**
     * Each listed file name loses its first .html match, so 12.html gives page number 12 with path
     * mParent/12.html; a name must be an integer plus that extension for parseInt to succeed.
     * Pages are appended in listing order and marked not visited. An IOException from listing is
     * logged with the count reached, and the pages built so far are kept.
     */
    public void loadPages(Context context, String mParent){
        int count=0;
        AssetManager assetManager = context.getApplicationContext().getAssets();
        try {
            String[] images = assetManager.list(mParent);
            Log.d("Tarun","Pages:"+images.length);
            for (String page:images){
                count++;
                String child = page.replaceFirst(".html","");
                String path = mParent+"/"+child+".html";
                Log.d("Tarun","            page:"+path);
                Page tempPage = new Page(Integer.parseInt(child),path);
                tempPage.setVisited(false);
                pages.add(tempPage);
            }


        } catch (IOException e) {

            Log.d("Tarun"," Error reading page" +count, e);
        }


    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Chapter{" +
                "name='" + name + '\'' +
                ", foldername='" + folderName + '\'' +
                ", pages=" + pages +
                '}';
    }
}
