/*
 * Stores e-mail addresses in one table, email_table, each with a usage count and a last-update
 * time, and looks them up by exact match or by prefix. updateEmailData is the usual write path. It
 * checks for an exact match and either inserts the address with count 1 or increments the stored
 * count. queryEmailByLike then ranks prefix matches by count and recency to suggest one
 * completion.
 */
package com.iflytek.cache.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.cache.entity.EmailData;

import java.util.ArrayList;

/**
 * Cache table for e-mail addresses.
 */
public class EmailCache extends CacheTable<EmailData> {

	public EmailCache(Object lock) {
		super(lock);
	}

	public int getCount() {
		return getTableSize(TABLE_NAME);
	}
	
	@Override
	public void onUpdateTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	/**
	 * Wraps the inserts in one transaction, committed once the loop ends without an exception. It
	 * uses database directly, so setCacheDb must have been called first. A null or empty list does
	 * nothing.
	 */
	public void insert(ArrayList<EmailData> list) {
		if (list != null && !list.isEmpty()) {
			database.beginTransaction();
			try {
				for (EmailData e : list) {
					insertRow(e, TABLE_NAME);
				}
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}

	/**
	 * Returns the most used, most recent e-mail starting with the given text.
	 */
	public EmailData queryEmailByLike(String email) {
		String selection = KEY_EMAIL_DATA + " like ? ";
		// The trailing % makes this a prefix match: "ab" matches "abc" but not "cab".
		String[] args = new String[] { email + "%" };
		ArrayList<EmailData> data = queryList(selection, args, KEY_EMAIL_COUNT
				+ " DESC, " + KEY_EMAIL_UPDATE_TIME
				+ " DESC", TABLE_NAME);

		if (data != null && !data.isEmpty()) {
			// The first row is the most-used match, and ties go to the latest update_time.
			return data.get(0);
		} else {
			return null;
		}
	}

	public EmailData queryEmail(String email) {
		ArrayList<EmailData> data = queryList(KEY_EMAIL_DATA + " = ? ",
				new String[] { email }, null, TABLE_NAME);

		if (data != null && !data.isEmpty()) {

			return data.get(0);

		} else {
			return null;
		}

	}

	/**
	 * Inserts the e-mail with a count of 1, or increments its count if it
	 * is already stored.
	 */
	public void updateEmailData(String email) {
		EmailData ed = queryEmail(email);

		if (ed == null) {
			insertRow(new EmailData(email, 1), TABLE_NAME);
		} else {
			// E.g. a stored count of 3 becomes 4. The row is then located by its id rather than by
			// the address.
			ed.setCount(ed.getCount() + 1);
			updateRows(ed, KEY_EMAIL_ID + "=" + ed.getId(), null,
					TABLE_NAME);
		}
	}

	@Override
	protected final ContentValues toContentValues(EmailData data, String table) {
		ContentValues values = null;
		if (data != null) {
			values = new ContentValues();

			// update_time is always set to the current time, so every insert or increment
			// refreshes recency, and the time held in the data object is never written.
			values.put(KEY_EMAIL_UPDATE_TIME, System.currentTimeMillis());
			values.put(KEY_EMAIL_DATA, data.getContent());
			values.put(KEY_EMAIL_COUNT, data.getCount());
		}
		return values;
	}

	@Override
	protected final EmailData fromCursor(Cursor data, String table) {
		EmailData emailData = null;

		if (data != null) {
			emailData = new EmailData();

			// Each of the four columns must exist in the cursor, or getColumnIndexOrThrow throws.
			// queryList passes a null projection, which returns every column.
			emailData
					.setId(data.getLong(data.getColumnIndexOrThrow(KEY_EMAIL_ID)));
			emailData.setContent(data.getString(data
					.getColumnIndexOrThrow(KEY_EMAIL_DATA)));
			emailData.setCount(data.getInt(data.getColumnIndexOrThrow(KEY_EMAIL_COUNT)));
			emailData.setTime(data.getLong(data.getColumnIndexOrThrow(KEY_EMAIL_UPDATE_TIME)));
		}
		return emailData;
	}

	private static final String KEY_EMAIL_ID = "id";
	private static final String KEY_EMAIL_DATA = "data_content";
	private static final String KEY_EMAIL_COUNT = "count";
	private static final String KEY_EMAIL_UPDATE_TIME = "update_time";

	private static final String TABLE_NAME = "email_table";

	@Override
	protected final String getCreateTableSql() {
		StringBuilder bud = new StringBuilder();
		bud.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
				.append(" ( ");
		// id autoincrements, so SQLite assigns it and toContentValues never writes it.
		bud.append(KEY_EMAIL_ID).append(" INTEGER DEFAULT '1' ")
				.append("PRIMARY KEY AUTOINCREMENT").append(", ");
		bud.append(KEY_EMAIL_UPDATE_TIME).append(" LONG")
				.append(", ");
		bud.append(KEY_EMAIL_DATA).append(" TEXT").append(", ");
		bud.append(KEY_EMAIL_COUNT).append(" INTEGER");
		bud.append(")");
		return bud.toString();

	}

	@Override
	protected final String getDropTableSql() {
		StringBuilder bud = new StringBuilder();
		bud.append("DROP TABLE IF EXISTS ").append(TABLE_NAME);
		return bud.toString();
	}
}
