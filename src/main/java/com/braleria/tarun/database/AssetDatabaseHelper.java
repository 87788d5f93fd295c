/*
 * Opens the bundled content database through SQLiteAssetHelper as contentmanager.db at version 2.
 * ContentDatabaseHelper uses it on API 28.
 */
package com.braleria.tarun.database;

import android.content.Context;

public class AssetDatabaseHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
    public AssetDatabaseHelper(Context context) {
        super(context, "contentmanager.db", null, 2);
    }
}
