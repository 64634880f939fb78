/*
 * Records the symbols a user enters in two tables. recently_symbol_table keeps a time-stamped
 * history trimmed to about 200 rows, and all_symbol_table keeps one row per distinct symbol with
 * its input count, score and offset. inputSymbol hands each symbol to a background
 * SymbolInputTask, which writes the history row first and then increments or creates the
 * per-symbol row. A static switch shared by all instances can turn recording off. Readers return
 * the history newest first and the totals by descending count, and fromCursor chooses the row type
 * by table name.
 */
package com.iflytek.cache.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.iflytek.cache.entity.CacheData;
import com.iflytek.cache.entity.SymbolData;
import com.iflytek.thread.WorkThreadManager;

import java.util.ArrayList;

/**
 * 保存符号数据
 * 
 * 
 */
public class SymbolCache extends CacheTable<CacheData> {
	/**
	 * The flag is static, so setRecord changes it for every SymbolCache. Only inputSymbol checks
	 * it, so reads and rows already stored are unaffected.
	 */
	private static boolean recordEnabled = true;

	public static void setRecord(boolean record) {
		recordEnabled = record;
	}

	public SymbolCache(Object lock){
		super(lock);
	}

	@Override
	public void onCreateTable(SQLiteDatabase db) {
		if (db != null && db.isOpen()) {
			try {
				db.execSQL("CREATE TABLE IF NOT EXISTS recently_symbol_table ( "
						+ "id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, " + "update_time LONG, "
						+ "data_content TEXT)");

				// offset is already in the create statement, so a fresh install has the column
				// that the version 1 to 2 upgrade adds.
				db.execSQL("CREATE TABLE IF NOT EXISTS all_symbol_table ( "
						+ "id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, " + "update_time LONG, "
						+ "data_content TEXT, " + "count INTEGER, " + "score INTEGER, " + "offset INTEGER)");
			} catch (SQLiteException e) {
			}
		}
	}

	@Override
	public void onUpdateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onUpdateTable(db, oldVersion, newVersion);
		if (db != null && db.isOpen()) {
			// Runs only for the exact step from 1 to 2, so a jump such as 1 to 3 skips it.
			if (oldVersion == 1 && newVersion == 2) {
				// Existing rows get offset 0 from the column default before the bracket rows below
				// are set to -1.
				db.execSQL("ALTER TABLE all_symbol_table ADD COLUMN " + "offset INTEGER DEFAULT 0");

				final String[] symbols = new String[] { "（）", "“”", "‘’", "《》", "｛｝", "【】", "［］", "〖〗",
						"『』", "「」", "\"\"", "()", "<>", "{}", "[]" };
				final int len = symbols.length;
				// Builds one "data_content = ?" clause per symbol, joined by OR. The 15
				// placeholders then line up with the 15 bracket strings passed as selection
				// arguments.
				if (len > 0) {
					StringBuffer buffer = new StringBuffer();
					for (int i = 0; i < len; i++) {
						if (i > 0) {
							buffer.append(" OR ");
						}
						buffer.append("data_content");
						buffer.append(" = ?");
					}

					final String where = buffer.toString();

					ContentValues cv = new ContentValues();
					cv.put("offset", -1);
					db.update("all_symbol_table", cv, where, symbols);
				}
			}
		}
	}

	@Override
	public void dropTable() {
		if (isDatabaseOpen()) {
			try {
				this.database.execSQL("DROP TABLE IF EXISTS recently_symbol_table");
				this.database.execSQL("DROP TABLE IF EXISTS all_symbol_table");
			} catch (SQLiteException e) {
			}
		}
	}

	public void inputSymbol(String symbol, int offset) {
		if (recordEnabled) {
			// Returns at once because the writes run on a WorkThreadManager background task, so a
			// read right after this call may not see the symbol yet. A symbol entered while
			// recording is off is dropped, not queued.
			WorkThreadManager.executeTaskInBackground(new SymbolInputTask(this, symbol, offset));
		}
	}

	// 保存到最近使用的符号表，只保留最新的200条左右
	private void saveRecentlySymbol(String symbol) {
		// insertRow runs before this method takes the lock. The trim below holds the lock for both
		// the query and the delete.
		CacheData data = new CacheData();
		data.setTime(System.currentTimeMillis());
		data.setContent(symbol);
		insertRow(data, "recently_symbol_table");

		synchronized (lock) {
			if (isDatabaseOpen()) {
				Cursor cursor = database.query("recently_symbol_table", null, null, null, null, null,
						"update_time DESC");
				try {
					// Position 200 is the 201st newest row. Deleting rows strictly older than its
					// time keeps that row and any rows sharing its timestamp. For example, with
					// 205 distinct times the four oldest go and 201 remain.
					if (cursor != null && cursor.getCount() > 200 && cursor.moveToPosition(200)) {
						CacheData oldest = fromCursor(cursor, "recently_symbol_table");
						database.delete("recently_symbol_table", "update_time<" + oldest.getTime(), null);
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
	}

	// 保存到所有使用的符号表，已存在则累加输入次数
	private void saveAllSymbol(String symbol, int offset) {
		// Only the first match is used; if duplicates existed, the others keep their counts.
		final ArrayList<CacheData> list = queryList("data_content = ? ", new String[] { symbol }, null,
				"all_symbol_table");
		if (list != null && !list.isEmpty()) {
			final SymbolData item = (SymbolData) list.get(0);
			// The count is raised in memory and written back by id. update_time is rewritten from
			// the stored time, so it keeps the time of the first input, and the offset argument is
			// ignored for a known symbol.
			item.setInputCount(item.getInputCount() + 1);
			updateRows(item, "id=" + item.getId(), null, "all_symbol_table");
		} else {
			// A new symbol starts with count 1 and the caller's offset; score is not set here.
			final SymbolData data2 = new SymbolData();
			data2.setContent(symbol);
			data2.setTime(System.currentTimeMillis());
			data2.setInputCount(1);
			data2.setOffset(offset);
			insertRow(data2, "all_symbol_table");
		}
	}

	public void calculateProbability() {
	}

	/**
	 * Returns null when the history is empty. Otherwise it returns the contents newest first,
	 * repeats included, since each input adds a row.
	 */
	public ArrayList<String> getRecentlyUsedSymbols() {
		ArrayList<String> list = null;
		ArrayList<CacheData> all = queryList(null, null, "update_time DESC", "recently_symbol_table");
		if (all != null && !all.isEmpty()) {
			list = new ArrayList<String>();
			for (CacheData item : all) {
				list.add(item.getContent());
			}
		}

		return list;
	}

	/**
	 * Returns null for an empty table, as the history reader does. Ties in count go to the later
	 * update_time, which for an existing row is its first-input time.
	 */
	public ArrayList<SymbolData> getAllUsedSymbols() {
		ArrayList<SymbolData> list = null;
		ArrayList<CacheData> all = queryList(null, null, "count DESC, update_time DESC", "all_symbol_table");
		if (all != null && !all.isEmpty()) {
			list = new ArrayList<SymbolData>();
			for (CacheData item : all) {
				list.add((SymbolData) item);
			}
		}

		return list;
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
			// update_time comes from the data itself, not the clock. Plain CacheData rows carry
			// only time and content, which matches the narrower recent table.
			cv.put("update_time", data.getTime());
			cv.put("data_content", data.getContent());

			if (data instanceof SymbolData) {
				cv.put("count", ((SymbolData) data).getInputCount());
				cv.put("score", ((SymbolData) data).getScore());
				cv.put("offset", ((SymbolData) data).getOffset());
			}
		}
		return cv;
	}

	@Override
	protected final CacheData fromCursor(Cursor c, String table) {
		// Unlike the other tables' fromCursor, this one needs a non-null cursor.
		final long id = c.getLong(c.getColumnIndexOrThrow("id"));
		final long time = c.getLong(c.getColumnIndexOrThrow("update_time"));
		final String symbol = c.getString(c.getColumnIndexOrThrow("data_content"));

		CacheData item = null;
		// The table name picks the type. Any name other than recently_symbol_table yields a
		// SymbolData and needs the count, score and offset columns, which getColumnIndexOrThrow
		// enforces.
		if ("recently_symbol_table".equals(table)) {
			item = new CacheData();
			item.setContent(symbol);
			item.setId(id);
			item.setTime(time);
		} else {
			item = new SymbolData();
			item.setContent(symbol);
			item.setId(id);
			item.setTime(time);
			((SymbolData) item).setInputCount(c.getInt(c.getColumnIndexOrThrow("count")));
			((SymbolData) item).setScore(c.getInt(c.getColumnIndexOrThrow("score")));
			((SymbolData) item).setOffset(c.getInt(c.getColumnIndexOrThrow("offset")));
		}

		return item;
	}

	/**
	 * Carries the arguments of one input so both writes run together off the caller's thread,
	 * history first and totals second.
	 */
	static class SymbolInputTask implements Runnable {

		final String symbol;
		final int offset;
		final SymbolCache cache;

		public SymbolInputTask(SymbolCache sc, String symbol, int offset) {
			this.symbol = symbol;
			this.offset = offset;
			this.cache = sc;
		}

		@Override
		public void run() {
			cache.saveRecentlySymbol(symbol);
			cache.saveAllSymbol(symbol, offset);
		}
	}
}
