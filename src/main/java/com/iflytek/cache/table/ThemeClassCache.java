/*
 * Keeps a local copy of network theme classes, one row per class id with its uptime, and syncs it
 * from lists of NetworkClassSkinItem. insert with a list replaces the whole table in one
 * transaction. updateAndInsert merges instead: it updates rows whose incoming uptime is newer,
 * inserts missing ids and reports what each id held before. Every public method holds the shared
 * lock, and the nested calls into query, update and insert re-enter it. Unlike the other two
 * tables, the schema comes from getCreateTableSql rather than an onCreateTable override.
 */
package com.iflytek.cache.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.SparseArray;

import com.iflytek.business.operation.entity.NetworkClassSkinItem;
import com.iflytek.cache.entity.CacheData;
import com.iflytek.cache.entity.ThemeClassData;

import java.util.ArrayList;

/**
 * 本地主题分类表
 * 
 * 
 */
public class ThemeClassCache extends CacheTable {

	public ThemeClassCache(Object lock) {
		super(lock);
	}

	@Override
	protected final ContentValues toContentValues(CacheData data, String table) {
		ContentValues cv = null;
		// The cast runs before the null check. A null data passes the cast and yields null
		// ContentValues, but any other type throws.
		final ThemeClassData t = (ThemeClassData) data;

		if (t != null) {
			cv = new ContentValues();
			cv.put("update_time", System.currentTimeMillis());
			cv.put("classid", t.getNetId());
			cv.put("uptime", t.getUpTime());
		}
		return cv;
	}

	@Override
	protected final CacheData fromCursor(Cursor c, String table) {
		ThemeClassData e = null;

		if (c != null) {
			e = new ThemeClassData();
			e.setNetId(c.getLong(c.getColumnIndexOrThrow("classid")));
			e.setUpTime(c.getLong(c.getColumnIndexOrThrow("uptime")));
		}
		return e;
	}

	/**
	 * Every row is deleted before the inserts, all inside one transaction, so a failure midway
	 * rolls back to the old contents instead of leaving the table empty. A null or empty list
	 * leaves the table untouched.
	 */
	public void insert(ArrayList<NetworkClassSkinItem> list) {
		synchronized (lock) {
			if (list != null && !list.isEmpty()) {
				database.beginTransaction();
				try {

				deleteRows(null, null, "theme_class_table");

				for (NetworkClassSkinItem item : list) {
					final ThemeClassData data = new ThemeClassData();
					data.setNetId(item.getNetId());
					data.setUpTime(item.getUpTime());
					insertRow(data, "theme_class_table");
				}

				database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
		}
	}

	public void insert(NetworkClassSkinItem item) {
		synchronized (lock) {
			if (item != null) {
				final ThemeClassData data = new ThemeClassData();
				data.setNetId(item.getNetId());
				data.setUpTime(item.getUpTime());
				insertRow(data, "theme_class_table");
			}
		}
	}

	/**
	 * The class extends the raw CacheTable type, so queryList's result is assigned to a typed list
	 * without a check.
	 */
	public ArrayList<ThemeClassData> query() {
		synchronized (lock) {
			final ArrayList<ThemeClassData> list = queryList(null, null, null,
					"theme_class_table");

			return list;
		}
	}

	/**
	 * Returns the first row with that classid, or null when there is none; classid is not declared
	 * unique.
	 */
	public ThemeClassData query(long netid) {
		synchronized (lock) {
			ArrayList<ThemeClassData> list = queryList("classid = ? ", new String[] { String.valueOf(netid) }, null,
					"theme_class_table");

			ThemeClassData data = null;

			if (list != null && list.size() > 0) {
				data = list.get(0);
			}

			return data;
		}

	}

	/**
	 * item must be non-null. The id is joined into the where clause as a number. The return value
	 * is the updated-row count, which is 0 for an unknown id.
	 */
	public int update(NetworkClassSkinItem item) {
		synchronized (lock) {
			final ThemeClassData data = new ThemeClassData();
			data.setNetId(item.getNetId());
			data.setUpTime(item.getUpTime());

			return updateRows(data, "classid=" + item.getNetId(), null, "theme_class_table");
		}
	}

	/**
	 * Returns null for a null or empty list.
	 */
	public SparseArray<ThemeClassData> updateAndInsert(ArrayList<NetworkClassSkinItem> list) {
		synchronized (lock) {
			SparseArray<ThemeClassData> after = null;

			if (list != null && !list.isEmpty()) {
				database.beginTransaction();
				try {

				after = new SparseArray<ThemeClassData>();

				ThemeClassData data = null;
				for (NetworkClassSkinItem item : list) {
					data = query(item.getNetId());

					// Only a strictly newer uptime triggers an update. For a stored uptime of 5,
					// an incoming 7 updates the row and an incoming 5 does nothing.
					if (data != null) {
						if (item.getUpTime() > data.getUpTime()) {
							// update
							update(item);
						}
					} else {
						// insert
						insert(item);
					}

					// Stores the row as it was before this call, or null for a newly inserted id.
					// The key is the id cast to int, which keeps only its low 32 bits.
					after.put((int) item.getNetId(), data);
				}

				database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}

			return after;
		}
	}

	@Override
	protected final String getCreateTableSql() {
		// update_time records the local write time, while uptime holds the network value that
		// updateAndInsert compares.
		return "CREATE TABLE IF NOT EXISTS theme_class_table ( "
				+ "id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, " + "classid INTEGER, "
				+ "update_time INTEGER, " + "uptime INTEGER )";
	}

	@Override
	protected final String getDropTableSql() {
		return null;
	}
}
