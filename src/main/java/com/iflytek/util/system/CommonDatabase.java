package com.iflytek.util.system;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.SQLException;

import java.util.ArrayList;

/**
 * 通用数据库基类：打开应用私有数据库，按 id 列对表中的对象做增删改查；子类负责对象与行的转换.
 */
public abstract class CommonDatabase<T> {

	private static final String COLUMN_ID = "id";

	protected Context mContext;
	/**
	 * Null until open() succeeds. The table methods below use it without a check, so open() must
	 * come first.
	 */
	protected SQLiteDatabase mDatabase;
	private String mDatabaseName;

	public CommonDatabase(Context context, String databaseName) {
		mContext = context;
		mDatabaseName = databaseName;
	}

	/**
	 * 打开（必要时创建）数据库，已打开时直接返回true
	 */
	protected synchronized boolean open(Context context) {
		// An open database is reused, and the context is needed only for the first open.
		if (mDatabase != null && mDatabase.isOpen()) {
			return true;
		}
		if (context == null) {
			return false;
		}
		try {
			// MODE_PRIVATE keeps the file readable by this app only.
			mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null);
		} catch (SQLException e) {
			mDatabase = null;
		}
		return mDatabase != null;
	}

	public synchronized void close() {
		if (mDatabase != null) {
			mDatabase.close();
			mDatabase = null;
		}
	}

	/**
	 * A failing statement returns false. One example is creating a table that already exists
	 * without IF NOT EXISTS.
	 */
	protected boolean createTable(String sql) {
		try {
			mDatabase.execSQL(sql);
			return true;
		} catch (SQLException e) {
			return false;
		}
	}

	protected abstract ContentValues obtainContentValues(T obj);

	protected abstract T obtainDBObject(Cursor cursor);

	protected long insert(T obj, String table) {
		ContentValues values = obtainContentValues(obj);
		// Gives -1 when the subclass supplies no values, the same value SQLiteDatabase.insert
		// gives on failure.
		return values == null ? -1 : mDatabase.insert(table, null, values);
	}

	protected int update(T obj, long id, String table) {
		ContentValues values = obtainContentValues(obj);
		if (values == null) {
			// -1 marks missing values, which keeps this case apart from 0, the count when no row
			// has the id.
			return -1;
		}
		return mDatabase.update(table, values, COLUMN_ID + "=?", new String[] { String.valueOf(id) });
	}

	protected int delete(long id, String table) {
		return mDatabase.delete(table, COLUMN_ID + "=?", new String[] { String.valueOf(id) });
	}

	public int deleteAll(String table) {
		return mDatabase.delete(table, null, null);
	}

	protected T queryById(long id, String table) {
		// Only the first row with the id is read. Null when none matches.
		T obj = null;
		Cursor cursor = mDatabase.query(table, null, COLUMN_ID + "=?", new String[] { String.valueOf(id) },
				null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				obj = obtainDBObject(cursor);
			}
			cursor.close();
		}
		return obj;
	}

	protected ArrayList<T> queryAll(String table) {
		return queryAll(table, null, null);
	}

	protected ArrayList<T> queryAll(String table, String selection, String[] selectionArgs) {
		return toList(mDatabase.query(table, null, selection, selectionArgs, null, null, null));
	}

	/**
	 * 取从offset起的count条记录
	 */
	protected ArrayList<T> queryByCnt(String table, String[] columns, String selection, String[] selectionArgs,
			int count, int offset, String orderBy) {
		// SQLite reads "offset,count" as LIMIT with an offset. Offset 20 and count 10 give
		// "20,10", which is rows 21 to 30.
		return toList(mDatabase.query(table, columns, selection, selectionArgs, null, null, orderBy,
				offset + "," + count));
	}

	/**
	 * The argument order differs from queryByCnt, which takes count before offset.
	 */
	protected ArrayList<T> queryLatestByIndex(String table, int offset, int limit, String orderBy) {
		return queryByCnt(table, null, null, null, limit, offset, orderBy);
	}

	protected boolean isExisted(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		boolean existed = false;
		Cursor cursor = mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
		if (cursor != null) {
			existed = cursor.getCount() > 0;
			cursor.close();
		}
		return existed;
	}

	protected int getTableSize(String table) {
		// queryNumEntries returns a long, and the cast assumes fewer than 2^31 rows.
		return (int) DatabaseUtils.queryNumEntries(mDatabase, table);
	}

	/**
	 * Always returns a list, empty when there is no cursor or no row, and closes the cursor.
	 */
	private ArrayList<T> toList(Cursor cursor) {
		ArrayList<T> list = new ArrayList<T>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				list.add(obtainDBObject(cursor));
			}
			cursor.close();
		}
		return list;
	}
}
