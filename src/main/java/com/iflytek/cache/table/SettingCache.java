/*
 * Stores key/value settings in setting_table, one row per insert, and reads or deletes them by
 * setting_key. The insert, delete and query methods run while holding the lock passed to the
 * constructor, and the list insert wraps its per-item inserts in one transaction. toContentValues
 * and fromCursor convert between SettingData objects and table rows, and the table itself is
 * created by the onCreateTable override.
 */
package com.iflytek.cache.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.iflytek.cache.entity.CacheData;
import com.iflytek.cache.entity.GetToastData;
import com.iflytek.cache.entity.SettingData;

import java.util.ArrayList;

/**
 * 保存一些开关和配置
 * 
 */
public class SettingCache extends CacheTable<CacheData>{
	
	/**
	 * The lock object becomes the monitor that every synchronized block in this class uses, so
	 * tables built with the same object serialize against each other.
	 */
	public SettingCache(Object lock){
		super(lock);
	}

	public void insertData(CacheData settingData) {
		synchronized (lock) {
			if (settingData != null)
				insertRow(settingData, "setting_table");
		}
	}

	/**
	 * Each item goes through the single-item insertData, which re-enters the same lock as Java
	 * monitors allow. If any insert throws, setTransactionSuccessful is skipped and endTransaction
	 * rolls back the whole batch. A null or empty list writes nothing.
	 */
	public void insertData(ArrayList<CacheData> settings) {
		synchronized (lock) {
			if (settings != null && !settings.isEmpty()) {
				database.beginTransaction();
				try {
					for (CacheData item : settings) {
						insertData(item);
					}

					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
		}

	}

	/**
	 * Removes every row whose setting_key equals key, so duplicates left by repeated inserts all
	 * go. Returns the deleted-row count from deleteRows, or 0 for a null key.
	 */
	public int deleteData(String key) {
		int ret = 0;
		synchronized (lock) {
			if (key != null) {
				ret = deleteRows("setting_key = ?", new String[] { key }, "setting_table");
			}
		}

		return ret;
	}

	/**
	 * The item's getLightType value serves as the setting key. A null item or a null light type
	 * deletes nothing and returns 0.
	 */
	public int deleteData(GetToastData item) {
		int ret = 0;
		synchronized (lock) {
			if (item != null) {

				String key = item.getLightType();
				ret = deleteData(key);
			}
		}
		return ret;
	}

	/**
	 * Returns null, not an empty list, for a null key. Otherwise it returns every row with that
	 * key, with no ordering requested.
	 */
	public ArrayList<CacheData> queryData(String key) {
		ArrayList<CacheData> list = null;
		synchronized (lock) {
			if (key != null) {
				list = queryList("setting_key = ?", new String[] { key }, null, "setting_table");

			}
		}
		return list;
	}

	
	  /**
	   * Reads the row count without taking the lock, unlike the other accessors.
	   */
	  public int getSize() { 
		  return getTableSize("setting_table");
	  }
	 
	  
	
	@Override
	public void onCreateTable(SQLiteDatabase db) {
		if (db != null && db.isOpen()) {
			try {
				// tableCreated is set only after execSQL succeeds. A SQLiteException is swallowed
				// and leaves the flag unchanged.
				db.execSQL("CREATE TABLE IF NOT EXISTS setting_table ( "
						+ "id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, " + "setting_key TEXT, "
						+ "setting_value TEXT, " + "update_time INTEGER )");
				tableCreated = true;
			} catch (SQLiteException e) {
			}

		}
	}

	@Override
	public void dropTable() {
		if (isDatabaseOpen()) {
			try {
				this.database.execSQL("DROP TABLE IF EXISTS setting_table");
			} catch (SQLiteException e) {
			}
		}
	}

	@Override
	protected final String getCreateTableSql() {
		return null;
	}

	@Override
	protected final String getDropTableSql() {
		return null;
	}

	@Override
	protected final ContentValues toContentValues(CacheData data, String table) {
		ContentValues cv = null;
		if (data != null) {
			cv = new ContentValues();
			// update_time is the wall-clock time of this write, not a value taken from the data.
			// Each CacheData passed here must be a SettingData, or the casts throw
			// ClassCastException.
			cv.put("update_time", System.currentTimeMillis());
			cv.put("setting_key", ((SettingData)data).getSettingKey());
			cv.put("setting_value", ((SettingData)data).getSettingValue());
		}
		return cv;
	}

	@Override
	protected final CacheData fromCursor(Cursor c, String table) {
		SettingData item = null;
		if (c != null) {
			item = new SettingData();
			// Only key and value are read back, so id and update_time stay unset on the returned
			// item.
			item.setSettingKey(c.getString(c.getColumnIndexOrThrow("setting_key")));
			item.setSettingValue(c.getString(c.getColumnIndexOrThrow("setting_value")));
		}

		return item;
	}

}
