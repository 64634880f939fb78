package com.iflytek.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.cache.table.CacheTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the cache database and hands it to every cache table: each table creates or upgrades
 * its own schema, and gets the open database to work on.
 */
public class CacheDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "cache.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on every table with the old and new
	 * numbers.
	 */
	private static final int DB_VERSION = 1;

	/**
	 * Kept by reference, so a table added to this list later also gets the create, upgrade and
	 * open calls.
	 */
	private final List<CacheTable<?>> tables;

	public CacheDbHelper(Context context, ArrayList<CacheTable<?>> tables) {
		super(context, DB_NAME, null, DB_VERSION);
		this.tables = tables;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (CacheTable<?> table : tables) {
			table.onCreateTable(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (CacheTable<?> table : tables) {
			table.onUpdateTable(db, oldVersion, newVersion);
		}
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		// Runs on every open, after any onCreate or onUpgrade, so each table gets the database
		// only once its schema is ready.
		super.onOpen(db);
		for (CacheTable<?> table : tables) {
			table.setCacheDb(db);
		}
	}
}
