/*
 * Manages two tables under one CacheTable. expression_info_table holds one row per expression
 * package, with platform, version, resid, orientation and support bounds. expression_data_table
 * holds image entries with dir, image path, offsets, mapping, title and tag. Each helper call
 * names its table, and toContentValues and fromCursor branch on that name: they cast to
 * ExpressionInfoCacheData for the info table and to ExpressionCacheData for anything else. Both
 * tables carry resid, dir and land columns, with orientation stored as 1 or 0, and deletes act on
 * each table separately by resid.
 */
package com.iflytek.cache.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.iflytek.cache.entity.CacheData;
import com.iflytek.cache.entity.ExpressionCacheData;
import com.iflytek.cache.entity.ExpressionInfoCacheData;

import java.util.ArrayList;

public class ExpressionCache extends CacheTable<CacheData> {

	public ExpressionCache(Object lock) {
		super(lock);
	}

	/**
	 * data must be an ExpressionInfoCacheData, because toContentValues casts to it for the info
	 * table.
	 */
	public void insertInfo(CacheData data) {
		synchronized (lock) {
			if (data != null) {
				insertRow(data, INFO_TABLE);
			}
		}
	}

	/**
	 * The nested insertInfo calls re-enter the same monitor, which Java allows. Every row goes
	 * into one transaction that commits after the loop unless an exception escapes. A null or
	 * empty list does nothing.
	 */
	public void insertInfo(ArrayList<CacheData> ary) {
		synchronized (lock) {
			if (ary != null && !ary.isEmpty()) {
				database.beginTransaction();
				try {
					for (CacheData data : ary) {
						insertInfo(data);
					}
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
		}
	}

	/**
	 * Writes to the info table, not the data table, and cacheData must be an
	 * ExpressionInfoCacheData. A row matches only if resid, dir and land all equal the object's
	 * values. Every column is then rewritten from the object, including platform and update_time.
	 */
	public void updateData(CacheData cacheData) {
		synchronized (lock) {
			if (cacheData != null) {
				StringBuilder selection = new StringBuilder();
				selection.append(KEY_RES_ID).append(" = ?")
						.append(" AND ").append(KEY_DIR)
						.append(" = ?").append(" AND ")
						.append(KEY_LAND).append(" = ?");
				// Orientation is bound as text, e.g. isLand true gives "1", matching the 1/0 that
				// toContentValues stores.
				String[] args = new String[] {
						((ExpressionInfoCacheData) cacheData).getResId(),
						((ExpressionInfoCacheData) cacheData).getDir(),
						String.valueOf(((ExpressionInfoCacheData) cacheData)
								.isLand() ? 1 : 0) };
				updateRows(cacheData, selection.toString(), args, INFO_TABLE);
			}
		}
	}

	/**
	 * All updates share one transaction; each element goes through the single-object updateData
	 * above.
	 */
	public void updateData(ArrayList<CacheData> list) {
		synchronized (lock) {
			if (list != null && !list.isEmpty()) {
				database.beginTransaction();
				try {
					for (CacheData data : list) {
						updateData(data);
					}
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
		}
	}

	public void insertData(CacheData data) {
		synchronized (lock) {
			if (data != null) {
				insertRow(data, EXPRESSION_TABLE);
			}
		}
	}

	/**
	 * Elements must be ExpressionCacheData, since the data-table branch of toContentValues casts
	 * to it.
	 */
	public void insertData(ArrayList<CacheData> ary) {
		synchronized (lock) {
			if (ary != null && !ary.isEmpty()) {
				database.beginTransaction();
				try {
					for (CacheData data : ary) {
						insertData(data);
					}
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
		}
	}

	/**
	 * Removes every info row with this resid, whatever its dir or orientation. Returns 0 for a
	 * null id without touching the database, and -1 if the database is closed.
	 */
	public int deleteInfo(String resId) {
		if (resId != null) {
			String whereClause = KEY_RES_ID + " = ?";
			String[] whereArgs = new String[] { resId };
			return deleteRows(whereClause, whereArgs, INFO_TABLE);
		} else {
			return 0;
		}
	}

	public int deleteInfo(ExpressionInfoCacheData d) {
		if (d != null) {
			return deleteInfo(d.getResId());
		} else {
			return 0;
		}
	}

	/**
	 * Same rules as deleteInfo, applied to the data table.
	 */
	public int deleteData(String resId) {
		synchronized (lock) {
			int count = 0;
			if (resId != null) {
				String where = KEY_RES_ID + " = ?";
				String[] whereargs = new String[] { resId };
				count = deleteRows(where, whereargs, EXPRESSION_TABLE);
			}
			return count;
		}
	}

	public int deleteData(ExpressionCacheData d) {
		synchronized (lock) {
			if (d != null) {
				return deleteData(d.getResId());
			} else {
				return 0;
			}
		}
	}

	/**
	 * Returns every info row in no stated order, or null if the table is empty.
	 */
	public ArrayList<CacheData> queryInfo() {
		return queryList(null, null, null, INFO_TABLE);

	}
	
	public ArrayList<CacheData> queryInfo(String resId) {
		String whereClause = KEY_RES_ID + " = ? ";
		String[] whereArgs = new String[] { resId };
		return queryList(whereClause, whereArgs, null, INFO_TABLE);
	}

	/**
	 * Returns the infos whose minimum supported version is at most
	 * supportVersionMin, with the given orientation, and whose support
	 * value matches or is unset.
	 */
	public ArrayList<CacheData> queryInfo(String platform,
			int supportVersionMin, boolean isLand) {

		// (v < ? OR v = ?) amounts to v <= supportVersionMin, which is why the value is bound
		// twice. The platform argument is compared with the support column, not the platform
		// column, and a NULL support also matches. E.g. supportVersionMin 5, isLand false and
		// "android" select rows with supportversionmin 3 or 5, land 0, and support "android" or
		// NULL.
		StringBuilder selection = new StringBuilder();
		selection.append("( ").append(KEY_SUPPORT_VERSION_MIN)
				.append(" < ").append("?").append(" OR ")
				.append(KEY_SUPPORT_VERSION_MIN).append(" = ")
				.append("?").append(" ) AND ").append(KEY_LAND)
				.append(" = ").append("?").append(" AND ")
				.append("( ").append(KEY_SUPPORT).append(" = ")
				.append("?").append(" OR ").append(KEY_SUPPORT)
				.append(" IS NULL").append(" )");

		// The numbers are bound as strings, and the INTEGER affinity of the columns makes SQLite
		// compare them numerically. Results come oldest update_time first.
		return queryList(selection.toString(), new String[] {
				String.valueOf(supportVersionMin),
				String.valueOf(supportVersionMin), String.valueOf(isLand ? 1 : 0),
				platform }, KEY_UPDATETIME + " ASC", INFO_TABLE);

	}

	public ArrayList<CacheData> queryInfo(boolean isLand) {

		StringBuilder selection = new StringBuilder();
		selection.append(KEY_LAND).append(" = ").append("?");

		return queryList(selection.toString(), new String[] { String.valueOf(isLand ? 1 : 0)},
				KEY_UPDATETIME + " ASC", INFO_TABLE);

	}

	/**
	 * Passes the object's support value as the platform argument, so the filter matches on
	 * support, minimum version and orientation.
	 */
	public ArrayList<CacheData> queryInfo(ExpressionInfoCacheData data) {
		if (data != null) {
			return queryInfo(data.getSupport(),
					data.getSupportVersionMin(), data.isLand());
		}
		return null;
	}

	public ArrayList<CacheData> queryData() {
		synchronized (lock) {
			return queryList(null, null, null, EXPRESSION_TABLE);
		}
	}

	public ArrayList<CacheData> queryData(String resId, String dir,
			boolean isLand) {
		synchronized (lock) {
			// A null resId or dir returns null without querying.
			if (resId != null && dir != null) {
				StringBuilder builder = new StringBuilder();
				builder.append(KEY_RES_ID).append(" = ?")
						.append(" AND ").append(KEY_DIR)
						.append(" = ? ").append(" AND ")
						.append(KEY_LAND).append(" = ?").append(" ");
				return queryList(builder.toString(), new String[] { resId, dir,
						String.valueOf(isLand ? 1 : 0)},
						KEY_UPDATETIME + " ASC", EXPRESSION_TABLE);
			}
			return null;
		}
	}

	public ArrayList<CacheData> queryData(ExpressionCacheData data) {
		synchronized (lock) {
			if (data != null) {
				return queryData(data.getResId(), data.getDir(),
						data.isLand());
			} else {
				return null;
			}
		}
	}

	/**
	 * Counts only the info table; data rows are not included.
	 */
	public int getSize() {
		return getTableSize(INFO_TABLE);
	}

	@Override
	public void onCreateTable(SQLiteDatabase db) {
		if (db != null && db.isOpen()) {
			try {
				StringBuilder builder = new StringBuilder();
				builder.append("CREATE TABLE IF NOT EXISTS ").append(INFO_TABLE)
						.append(" ( ");
				builder.append(KEY_ID).append(" INTEGER DEFAULT '1' ")
						.append("PRIMARY KEY AUTOINCREMENT").append(", ");
				builder.append(KEY_PLATFORM).append(" TEXT")
						.append(", ");
				builder.append(KEY_VERSION).append(" FLOAT")
						.append(", ");
				builder.append(KEY_NAME).append(" TEXT")
						.append(", ");
				builder.append(KEY_AUTHOR).append(" TEXT")
						.append(", ");
				builder.append(KEY_PREVIEW).append(" TEXT")
						.append(", ");
				builder.append(KEY_RES_ID).append(" TEXT")
						.append(", ");
				builder.append(KEY_DESCRIPTION).append(" TEXT")
						.append(", ");
				builder.append(KEY_OTHER_NAME).append(" TEXT")
						.append(", ");
				builder.append(KEY_DIR).append(" TEXT")
						.append(", ");
				builder.append(KEY_SUPPORT).append(" TEXT")
						.append(", ");
				builder.append(KEY_SUPPORT_VERSION_MIN).append(" INTEGER")
						.append(", ");
				builder.append(KEY_TYPE).append(" INTEGER")
						.append(", ");
				builder.append(KEY_SIZE).append(" TEXT")
						.append(", ");
				builder.append(KEY_LAND).append(" INTEGER")
						.append(", ");
				builder.append(KEY_BASE_DIR).append(" TEXT")
						.append(", ");
				builder.append(KEY_RESOLUTION).append(" TEXT")
						.append(", ");
				builder.append(KEY_UPDATETIME).append(" INTEGER")
						.append(" )");
				db.execSQL(builder.toString());

				// Resets the builder so it can be reused for the second statement.
				builder.setLength(0);
				builder.append("CREATE TABLE IF NOT EXISTS ")
						.append(EXPRESSION_TABLE).append(" ( ");
				builder.append(KEY_ID).append(" INTEGER DEFAULT '1' ")
						.append("PRIMARY KEY AUTOINCREMENT").append(", ");
				builder.append(KEY_DIR).append(" TEXT")
						.append(", ");
				builder.append(KEY_TITLE).append(" TEXT")
						.append(", ");
				builder.append(KEY_MAPPING).append(" TEXT")
						.append(", ");
				builder.append(KEY_IMAGE_PATH).append(" TEXT")
						.append(", ");
				builder.append(KEY_TAG).append(" TEXT")
						.append(", ");
				builder.append(KEY_RES_ID).append(" TEXT")
						.append(", ");
				builder.append(KEY_IMAGE_START_INDEX).append(" INTEGER")
						.append(", ");
				builder.append(KEY_IMAGE_SIZE).append(" INTEGER")
						.append(", ");
				builder.append(KEY_LAND).append(" INTEGER")
						.append(", ");
				builder.append(KEY_UPDATETIME).append(" INTEGER")
						.append(" )");
				db.execSQL(builder.toString());
				tableCreated = true;
			} catch (SQLiteException e) {
			}
		}
	}

	@Override
	public void dropTable() {
		// If dropping the info table throws, the data table is left in place.
		if (isDatabaseOpen()) {
			try {
				StringBuilder builder = new StringBuilder();
				builder.append("DROP TABLE IF EXISTS ").append(INFO_TABLE);
				database.execSQL(builder.toString());
				builder.setLength(0);
				builder.append("DROP TABLE IF EXISTS ").append(EXPRESSION_TABLE);
				database.execSQL(builder.toString());
			} catch (SQLiteException e) {
			}
		}
	}

	@Override
	protected final String getCreateTableSql() {
		// The base onCreateTable and dropTable would run this SQL, but both are overridden here to
		// build their own statements.
		return null;
	}

	@Override
	protected final String getDropTableSql() {
		return null;
	}

	@Override
	protected final ContentValues toContentValues(CacheData d, String table) {
		ContentValues values = null;
		if (d != null) {
			values = new ContentValues();
			if (INFO_TABLE.equals(table)) {
				ExpressionInfoCacheData data = (ExpressionInfoCacheData) d;
				// Platform and minimum IME version share the platform column, and the version is
				// appended only when both are non-null. E.g. platform "android" with a null
				// version stores "android", and a null platform stores null even when a version
				// exists.
				if (data.getFlyImeMinVersion() != null
						&& data.getPlatForm() != null) {
					values.put(KEY_PLATFORM,data.getPlatForm() + data.getFlyImeMinVersion());
				}else {
					values.put(KEY_PLATFORM, data.getPlatForm());
				}
				values.put(KEY_NAME, data.getName());
				values.put(KEY_AUTHOR, data.getAuthor());
				values.put(KEY_PREVIEW, data.getPreview());
				values.put(KEY_RES_ID, data.getResId());
				values.put(KEY_DESCRIPTION, data.getDescription());
				values.put(KEY_OTHER_NAME, data.getOtherName());
				values.put(KEY_DIR, data.getDir());
				values.put(KEY_SUPPORT, data.getSupport());
				values.put(KEY_SUPPORT_VERSION_MIN, data.getSupportVersionMin());
				values.put(KEY_TYPE, data.getType());
				values.put(KEY_SIZE, data.getSize());
				values.put(KEY_VERSION, data.getVersion());
				values.put(KEY_LAND, data.isLand() ? 1 : 0);
				values.put(KEY_BASE_DIR, data.getBaseDir());
				values.put(KEY_RESOLUTION, data.getResolution());
				// A caller-supplied update time is kept and must parse as a long, or Long.valueOf
				// throws NumberFormatException; otherwise the current time is used.
				if (data.getUpdateTime() != null) {
					values.put(KEY_UPDATETIME, Long.valueOf(data.getUpdateTime()));
				} else {
					values.put(KEY_UPDATETIME,System.currentTimeMillis());
				}
			} else {
				// Data-table rows always get the current time, so re-inserting an entry moves it
				// to the end of the update_time ASC ordering used by queryData.
				values.put(KEY_UPDATETIME, System.currentTimeMillis());
				ExpressionCacheData data = (ExpressionCacheData) d;
				values.put(KEY_DIR, data.getDir());
				values.put(KEY_IMAGE_PATH, data.getmImagePath());
				values.put(KEY_IMAGE_SIZE, Long.valueOf(data.getImageSize()));
				values.put(KEY_IMAGE_START_INDEX, Long.valueOf(data.getImageStartIndex()));
				values.put(KEY_MAPPING, data.getmMapping());
				values.put(KEY_TITLE, data.getTitle());
				values.put(KEY_TAG, data.getTag());
				values.put(KEY_RES_ID, data.getResId());
				values.put(KEY_LAND, data.isLand() ? 1 : 0);
			}

			return values;
		}
		return null;
	}

	@Override
	protected final CacheData fromCursor(Cursor data, String table) {
		CacheData d = null;
		if (data != null) {
			if (INFO_TABLE.equals(table)) {
				d = new ExpressionInfoCacheData();
				((ExpressionInfoCacheData) d)
						.setAuthor(data.getString(data
								.getColumnIndexOrThrow(KEY_AUTHOR)));
				((ExpressionInfoCacheData) d)
						.setDescription(data.getString(data
								.getColumnIndexOrThrow(KEY_DESCRIPTION)));
				((ExpressionInfoCacheData) d).setDir(data.getString(data
						.getColumnIndexOrThrow(KEY_DIR)));
				((ExpressionInfoCacheData) d).setName(data.getString(data
						.getColumnIndexOrThrow(KEY_NAME)));
				((ExpressionInfoCacheData) d)
						.setOtherName(data.getString(data
								.getColumnIndexOrThrow(KEY_OTHER_NAME)));
				// stored as platform, optionally followed by "#" and the minimum IME version
				String platfrom = data.getString(data.getColumnIndexOrThrow(KEY_PLATFORM));
				// The array length picks the case. "android#3" gives platform "android" and
				// version "3". "android" gives version null. "#" splits to an empty array because
				// trailing empty strings are dropped, so both fields are null.
				if (platfrom != null) {
					String[] str = platfrom.split("#");
					if (str.length > 1) {
						((ExpressionInfoCacheData) d).setPlatForm(str[0]);
						((ExpressionInfoCacheData) d).setFlyImeMinVersion(str[1]);
					} else if (str.length > 0) {
						((ExpressionInfoCacheData) d).setPlatForm(str[0]);
						((ExpressionInfoCacheData) d).setFlyImeMinVersion(null);
					}else {
						((ExpressionInfoCacheData) d).setPlatForm(null);
						((ExpressionInfoCacheData) d).setFlyImeMinVersion(null);
					}
				} else {
					((ExpressionInfoCacheData) d).setPlatForm(null);
					((ExpressionInfoCacheData) d).setFlyImeMinVersion(null);
				}
				
				((ExpressionInfoCacheData) d).setPreview(data
						.getString(data.getColumnIndexOrThrow(KEY_PREVIEW)));
				((ExpressionInfoCacheData) d).setResId(data.getString(data
						.getColumnIndexOrThrow(KEY_RES_ID)));
				((ExpressionInfoCacheData) d).setSize(data.getString(data
						.getColumnIndexOrThrow(KEY_SIZE)));
				((ExpressionInfoCacheData) d)
						.setSupport(data.getString(data
								.getColumnIndexOrThrow(KEY_SUPPORT)));
				((ExpressionInfoCacheData) d)
						.setSupportVersionMin(data.getInt(data
								.getColumnIndexOrThrow(KEY_SUPPORT_VERSION_MIN)));
				((ExpressionInfoCacheData) d).setType(data.getInt(data
						.getColumnIndexOrThrow(KEY_TYPE)));
				((ExpressionInfoCacheData) d).setVersion(data.getFloat(data
						.getColumnIndexOrThrow(KEY_VERSION)));
				((ExpressionInfoCacheData) d).setIsLand(data.getInt(data.getColumnIndexOrThrow(KEY_LAND)) == 1);
				((ExpressionInfoCacheData) d)
						.setBaseDir(data.getString(data
								.getColumnIndexOrThrow(KEY_BASE_DIR)));
				((ExpressionInfoCacheData) d)
						.setResolution(data.getString(data
								.getColumnIndexOrThrow(KEY_RESOLUTION)));
				((ExpressionInfoCacheData) d)
						.setUpdateTime(String.valueOf(data.getLong(data
								.getColumnIndexOrThrow(KEY_UPDATETIME))));
			} else {
				// For data rows the id and update_time columns are not read back, so the returned
				// object has no id or time set by this method.
				d = new ExpressionCacheData();
				((ExpressionCacheData) d).setDir(data.getString(data
						.getColumnIndexOrThrow(KEY_DIR)));
				((ExpressionCacheData) d).setImagePath(data.getString(data
						.getColumnIndexOrThrow(KEY_IMAGE_PATH)));
				((ExpressionCacheData) d)
						.setImageSize(data.getLong(data
								.getColumnIndexOrThrow(KEY_IMAGE_SIZE)));
				((ExpressionCacheData) d).setImageStartIndex(data.getLong(data
						.getColumnIndexOrThrow(KEY_IMAGE_START_INDEX)));
				((ExpressionCacheData) d).setMapping(data.getString(data
						.getColumnIndexOrThrow(KEY_MAPPING)));
				((ExpressionCacheData) d).setTitle(data.getString(data
						.getColumnIndexOrThrow(KEY_TITLE)));
				((ExpressionCacheData) d).setTag(data.getString(data
						.getColumnIndexOrThrow(KEY_TAG)));
				((ExpressionCacheData) d).setResId(data.getString(data
						.getColumnIndexOrThrow(KEY_RES_ID)));
				((ExpressionCacheData) d).setLand(data.getInt(data.getColumnIndexOrThrow(KEY_LAND)) == 1);
			}
		}
		return d;
	}

	/**
	 * resid, dir, land, update_time and id appear in both tables; the remaining names belong to
	 * only one of them.
	 */
	private final static String KEY_ID = "id";
	private final static String KEY_IMAGE_SIZE = "imagesize";
	private final static String KEY_IMAGE_START_INDEX = "imagestartindex";
	private static final String KEY_NAME = "name";
	private static final String KEY_AUTHOR = "author";
	private static final String KEY_PREVIEW = "preview";
	private static final String KEY_RES_ID = "resid";
	private static final String KEY_VERSION = "version";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_OTHER_NAME = "othername";
	private static final String KEY_DIR = "dir";
	private static final String KEY_SUPPORT = "support";
	private static final String KEY_SUPPORT_VERSION_MIN = "supportversionmin";
	private static final String KEY_TYPE = "type";
	private static final String KEY_TAG = "tag";
	private static final String KEY_UPDATETIME = "update_time";
	private static final String KEY_PLATFORM = "platform";
	private static final String KEY_SIZE = "size";
	private static final String KEY_BASE_DIR = "basedir";
	private static final String KEY_RESOLUTION = "resolution";

	private static final String KEY_IMAGE_PATH = "imagepath";
	private final static String KEY_TITLE = "title";
	private final static String KEY_MAPPING = "mapping";
	private static final String KEY_LAND = "land";

	/**
	 * These names are also the values that toContentValues and fromCursor compare against to
	 * choose the info branch; any other table name takes the data branch.
	 */
	private static final String INFO_TABLE = "expression_info_table";
	private static final String EXPRESSION_TABLE = "expression_data_table";
}
