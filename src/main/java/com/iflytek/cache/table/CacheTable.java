/*
 * Base for SQLite cache tables. Subclasses supply the create and drop SQL and the mapping between
 * their data objects and ContentValues or Cursor rows. The protected query, insert, update, delete
 * and count helpers run that SQL while holding the shared lock. setCacheDb must be called before
 * any helper; until a database is set and open, the helpers return null or -1. The create
 * statement runs in setCacheDb only while tableCreated is false, so a creation that threw is
 * retried on the next setCacheDb.
 */
package com.iflytek.cache.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.iflytek.cache.entity.CacheData;

import java.util.ArrayList;

public abstract class CacheTable<T extends CacheData> {

	protected SQLiteDatabase database;
	protected Object lock;
	protected boolean tableCreated;

	public CacheTable(Object lock) {
		this.lock = lock;
		tableCreated = false;
	}

	public void onUpdateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void onCreateTable(SQLiteDatabase db) {
		if (db != null && db.isOpen()) {
			try {
				db.execSQL(getCreateTableSql());
				tableCreated = true;
			} catch (SQLiteException e) {
			}
		}
	}

	public void setCacheDb(SQLiteDatabase db) {
		this.database = db;
		if (!tableCreated) {
			onCreateTable(db);
		}

		// A null lock falls back to the database object, so that once a non-null database is set
		// the helpers have a monitor to synchronize on.
		if (lock == null) {
			lock = database;
		}
	}

	public void dropTable() {
		if (database != null && database.isOpen()) {
			try {

				database.execSQL(getDropTableSql());

			} catch (SQLiteException e) {
			}
		}
	}

	public int getTableSize(String table) {
		return countRows(null, table);
	}

	protected final int clearTable(String table) {
		return deleteRows(null, null, table);
	}

	protected abstract String getCreateTableSql();

	protected abstract String getDropTableSql();

	/**
	 * Returning null here makes insertRow and updateRows write nothing and return -1.
	 */
	protected abstract ContentValues toContentValues(T data, String table);

	protected abstract T fromCursor(Cursor data, String table);

	/**
	 * Returns null both when the database is closed and when no row matches, so callers must
	 * null-check rather than test for an empty list. Rows that fromCursor maps to null are
	 * skipped, so the list is empty only if every row mapped to null.
	 */
	protected final ArrayList<T> queryList(String selection,
			String[] selectionArgs, String sortOrder, String table) {
		synchronized (lock) {
			if (isDatabaseOpen()) {
				Cursor cursor = database.query(table, null, selection,
						selectionArgs, null, null, sortOrder);
				try {
					if (cursor != null && cursor.moveToFirst()) {
						ArrayList<T> list = new ArrayList<T>();
						do {
							T data = fromCursor(cursor, table);
							if (data != null) {
								list.add(data);
							}
						} while (cursor.moveToNext());
						return list;
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first row, in sortOrder, that fromCursor maps to a non-null object, or null if
	 * there is none.
	 */
	protected final T queryFirst(String selection, String[] selectionArgs,
			String sortOrder, String table) {
		synchronized (lock) {
			if (isDatabaseOpen()) {
				Cursor cursor = database.query(table, null, selection,
						selectionArgs, null, null, sortOrder);
				try {
					if (cursor != null && cursor.moveToFirst()) {
						do {
							T data = fromCursor(cursor, table);
							if (data != null) {
								return data;
							}
						} while (cursor.moveToNext());
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}

		return null;
	}

	protected final int updateRows(T data, String selection,
			String[] selectionArgs, String table) {

		synchronized (lock) {
			if (isDatabaseOpen()) {

				ContentValues values = toContentValues(data, table);
				if (values != null) {

					return database.update(table, values, selection,
							selectionArgs);
				}
			}
			// -1 marks a closed database or a null mapping from toContentValues, which callers can
			// tell apart from 0 rows updated.
			return -1;
		}
	}

	protected final long insertRow(T data, String table) {

		synchronized (lock) {
			if (isDatabaseOpen()) {
				ContentValues values = toContentValues(data, table);
				if (values != null) {
					return database.insert(table, null, values);
				}
			}

			return -1;
		}
	}

	protected final int deleteRows(String selection, String[] selectionArgs,
			String table) {

		synchronized (lock) {
			if (isDatabaseOpen()) {

				return database.delete(table, selection, selectionArgs);
			}
			return -1;
		}
	}

	/**
	 * The selection is appended as raw SQL with no bound arguments; e.g. countRows(null,
	 * "email_table") runs select count(*) from email_table. Returns -1 when the database is closed
	 * and 0 if no cursor comes back.
	 */
	protected final int countRows(String selection, String table) {
		synchronized (lock) {
			if (isDatabaseOpen()) {
				StringBuilder builder = new StringBuilder();
				builder.append("select count(*) from ").append(table);
				if (selection != null) {
					builder.append(" where ");
					builder.append(selection);
				}
				Cursor cursor = database.rawQuery(builder.toString(), null);
				if (cursor != null) {
					cursor.moveToFirst();
					int count = 0;
					if (cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
						count = cursor.getInt(0);
					}
					cursor.close();
					return count;
				}

				return 0;
			}

			return -1;
		}
	}

	protected final boolean isDatabaseOpen() {
		return database != null && database.isOpen();
	}
}
