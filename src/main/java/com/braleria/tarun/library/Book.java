/*
 * Holds one book's descriptive fields and its chapters, and can fill the chapter list from
 * subfolders of an asset folder. Callers set chapterNames through setChapterNames before
 * loadChapters, because each subfolder found takes its display name from the entry with the same
 * index; toString reports the chapter count and those names.
 */
package com.braleria.tarun.library;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public class Book {
    public String name; //name of the book
    public String category; //category of the book
    public String folderName; //folder name of the book
    public String imagePath; //path of the image
    /**
     * Display names matched by index to the asset subfolders read in loadChapters.
     */
    public String[] chapterNames;
    private int pageCount;
    public ArrayList<Chapter> chapters = new ArrayList<>();

    public Book(String name, String folderName, String category, String imagePath) {
        this.name = name;
        this.category = category;
        this.folderName = folderName;
        this.imagePath = imagePath;
    }

    public void addChapter(Chapter chapter){
        this.chapters.add(chapter);
    }
    public ArrayList<Chapter> getChapters() {
        return chapters;
    }

    public String getName() {
        return name;
    }

    /**
     * Adds one Chapter per entry listed under mFolderName, in the order AssetManager returns them,
     * with the entry as folder name and chapterNames[count] as name, so subfolders a and b take
     * chapterNames[0] and chapterNames[1]. Any exception, including a null or too short name
     * array, is logged and ends the loop, keeping the chapters added so far.
     */
    public void loadChapters(Context context, String mFolderName){
        int count=0;
        AssetManager assetManager = context.getApplicationContext().getAssets();
        try {

            String[] dirs = assetManager.list(mFolderName);
            if (dirs.length > 0){
                for (String dir:dirs){
                    Log.d("Tarun","               Chapter:"+(count+1)+" Folder Name: " +mFolderName);
                    Chapter chapter = new Chapter(dir);
                    chapter.setFolderName(dir);
                    chapter.setName(chapterNames[count]);
                    this.addChapter(chapter);
                    count++;
                }
            }



        } catch (Exception e) {
            Log.d("Tarun","Problem reading chapter"+(count+1) +" from asset: ", e);
        }
    }

    public void setChapterNames(String[] chapterNames) {
        this.chapterNames = chapterNames;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public String toString() {
        return "Book{" +
                "name='" + name + '\'' +
                ", foldername='" + folderName + '\'' +
                ", chapters=" + chapters.size() +
                ", chapterNames=" + Arrays.toString(chapterNames) +
                '}';
    }
}
