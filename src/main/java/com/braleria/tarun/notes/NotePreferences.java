/*
 * Stores one note draft (title, content and the id of the note being edited) plus a mode flag in
 * the app's default shared preferences. Every setter commits synchronously, so a value written in
 * onPause is on disk before the next screen reads it.
 */
package com.braleria.tarun.notes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Simple helper class for managing the preferences of an unsaved note.
 */
public class NotePreferences {
    private static String titleKey = "title_key";
    private static String contentKey = "content_key";
    private static String modeKey = "mode_key";

    /**
     * Returns an empty string when nothing is stored, and callers treat empty content as no draft.
     */
    public static String getContent(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(contentKey , "");
    }

    public static boolean getMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(modeKey, false);
    }

    /**
     * Returns -1 when no id has been stored.
     */
    public static int getId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("id_key", -1);
    }

    public static String getTitle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(titleKey, "");

    }

    /**
     * Empties the title and content only; the stored id and mode flag are kept.
     */
    public static void clearRecent(Context context) {
        setTitle(context, "");
        setContent(context, "");
    }

    public static void setContent(Context context, String content) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        editor.putString(contentKey, content);
        editor.commit();
    }

    public static void setId(androidx.fragment.app.FragmentActivity context, int noteId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("id_key", noteId);
        editor.commit();
    }

    public static void setTitle(Context context, String title) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        editor.putString(titleKey, title);
        editor.commit();
    }

    /**
     * The edit screen sets this to true when it is created and back to false when it is closed.
     */
    public static void setMode(Context context, boolean mode) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        editor.putBoolean(modeKey, mode);
        editor.commit();
    }
}
