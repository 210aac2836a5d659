/*
 * Inserts one ad_status row per addAdStat call through its own MyDatabaseHelper, writing the count
 * string as given.
 */
package com.dalvivik.reggidit.db;

import android.content.ContentValues;
import android.content.Context;

/**
 * Writes click counts to ad_status through MyDatabaseHelper.
 */
public class MyDatabaseSource {

    private final MyDatabaseHelper helper;

    public MyDatabaseSource(Context context) {
        helper = new MyDatabaseHelper(context);
    }

    /**
     * Adds one row holding count.
     */
    public void addAdStat(String count) {
        ContentValues values = new ContentValues();
        values.put(MyDatabaseHelper.COLUMN_COUNT, count);
        helper.getWritableDatabase().insert(MyDatabaseHelper.TABLE, null, values);
        // Closing after every insert means the next call reopens the database through
        // getWritableDatabase.
        helper.close();
    }
}
