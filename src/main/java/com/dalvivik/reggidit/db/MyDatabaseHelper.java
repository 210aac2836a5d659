package com.dalvivik.reggidit.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the ad_status table, one row for each click count that GridActivity and InfoActivity
 * save while an interstitial is loaded.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

    static final String TABLE = "ad_status";
    static final String COLUMN_COUNT = "ad_count";

    public MyDatabaseHelper(Context context) {
        super(context, "reggidit.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE + " (id integer primary key autoincrement, "
                + COLUMN_COUNT + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * All rows of ad_status in the order they were written, so the last row holds the latest count.
     */
    public Cursor showAdStat() {
        return getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
    }
}
