package com.iflytek.mmp.components.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a web page's own database for SqliteDatabaseComponents. The page creates and changes its
 * tables itself through exeSql, so there is no schema to create or upgrade here.
 */
public class IFlytekSQLiteOpenHelper extends SQLiteOpenHelper {

    public IFlytekSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Left empty because the page creates its own tables through exeSql.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * A version change keeps every existing table and its rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
