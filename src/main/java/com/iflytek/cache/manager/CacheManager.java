/*
 * Builds one process-wide set of cache tables keyed by small integer ids and hands them all to a
 * CacheDbHelper. Creation, lookup and release are all guarded by one static monitor, and every
 * table receives that same monitor. getInstance creates the manager on its first call.
 * releaseInstance closes the helper and drops the instance, so getCacheTable on the old object
 * returns null and the next getInstance builds a fresh one.
 */
package com.iflytek.cache.manager;

import android.content.Context;
import android.util.SparseArray;

import com.iflytek.cache.db.CacheDbHelper;
import com.iflytek.cache.table.CacheTable;
import com.iflytek.cache.table.EmailCache;
import com.iflytek.cache.table.ExpressionCache;
import com.iflytek.cache.table.ExpressionCatagoryCache;
import com.iflytek.cache.table.GetToastCache;
import com.iflytek.cache.table.OperationCache;
import com.iflytek.cache.table.PluginCache;
import com.iflytek.cache.table.PrivacyCache;
import com.iflytek.cache.table.SettingCache;
import com.iflytek.cache.table.SymbolCache;
import com.iflytek.cache.table.ThemeClassCache;

import java.util.ArrayList;

public class CacheManager {

	private SparseArray<CacheTable<?>> tables;
	private CacheDbHelper dbHelper;
	/**
	 * Every table is given this same object, so table reads and writes serialize with getInstance,
	 * releaseInstance and with one another.
	 */
	private static final byte[] lock = new byte[0];
	private static CacheManager instance;

	private CacheManager(Context context) {
		// keys are the table ids accepted by getCacheTable
		tables = new SparseArray<CacheTable<?>>();
		// Ids 4 and 7 are never registered, so getCacheTable returns null for them.
		tables.put(2, new EmailCache(lock));
		tables.put(1, new PrivacyCache(lock));
		tables.put(3, new SymbolCache(lock));
		tables.put(5, new PluginCache(lock));
		tables.put(6, new ThemeClassCache(lock));
		tables.put(8, new ExpressionCache(lock));
		tables.put(9,new ExpressionCatagoryCache(lock));
		tables.put(11, new GetToastCache(lock));
		tables.put(10, new OperationCache(lock));
		tables.put(12, new SettingCache(lock));
		
		// SparseArray iterates in ascending key order, so the helper gets the tables ordered by id
		// (1, 2, 3, 5, 6, ...), not in the order they were put.
		ArrayList<CacheTable<?>> list = new ArrayList<CacheTable<?>>();
		int count = tables.size();
		for (int i = 0; i < count; i++) {
			list.add(tables.valueAt(i));
		}

		dbHelper = new CacheDbHelper(context, list);

		// Requests the writable database during construction rather than on the first table call.
		dbHelper.getWritableDatabase();
	}

	public static CacheManager getInstance(Context context) {
		synchronized (lock) {
			if (instance == null) {
				// The context is used only here; later calls ignore their argument.
				instance = new CacheManager(context);
			}
			return instance;
		}
	}

	public static void releaseInstance() {
		synchronized (lock) {
			if (instance != null) {
				instance.release();
				instance = null;
			}
		}
	}

	private void release() {
		synchronized (lock) {
			if (dbHelper != null) {
				dbHelper.close();
				// Nulling the map makes getCacheTable return null from now on; the table objects
				// keep their own database references.
				tables = null;
			}
		}
	}

	/**
	 * Returns the cache table registered under the given id, or null if
	 * the manager has been released or no table has that id.
	 */
	public CacheTable<?> getCacheTable(int tableID) {
		synchronized (lock) {
			if (tables != null) {
				return tables.get(tableID);
			} else {
				return null;
			}
		}
	}
}
