package com.iflytek.contact.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.iflytek.contact.entities.ContactItem;
import com.iflytek.contact.entities.ContactSet;
import com.iflytek.contact.entities.ContactType;
import com.iflytek.contact.interfaces.ContactDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Contacts read from and written to the ContactsContract tables.
 */
public class ModernContactProvider implements ContactDataSource {

	/**
	 * queryPhones reads these columns by index 0 to 5, so a change to this order must be made
	 * there too.
	 */
	private static final String[] PHONE_PROJECTION = new String[] {
			ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
			ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL };

	protected Context context;

	public ModernContactProvider(Context context) {
		this.context = context;
	}

	private ContentResolver resolver() {
		return context.getContentResolver();
	}

	@Override
	public Uri getContactUri() {
		return ContactsContract.Contacts.CONTENT_URI;
	}

	@Override
	public HashMap<String, String> getContactNameMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		Cursor cursor = query(ContactsContract.Contacts.CONTENT_URI, new String[] { ContactsContract.Contacts._ID,
				ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String name = cursor.getString(1);
				// Contacts with no display name are left out. Keys are the contact _ID as text.
				if (!TextUtils.isEmpty(name)) {
					map.put(cursor.getString(0), name);
				}
			}
			cursor.close();
		}
		return map;
	}

	@Override
	public List<ContactItem> getContactItems() {
		return queryPhones(null, null);
	}

	@Override
	public String findContactNameByNumber(String number) {
		String name = null;
		if (!TextUtils.isEmpty(number)) {
			// Uri.encode keeps characters such as '#' or '/' in the number from splitting the
			// lookup path.
			Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
			Cursor cursor = query(uri, new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
			if (cursor != null) {
				// When several contacts share the number, only the first row's name is used.
				if (cursor.moveToFirst()) {
					name = cursor.getString(0);
				}
				cursor.close();
			}
		}
		return name;
	}

	@Override
	public boolean hasContactNumber(String number) {
		// An empty number, an unreadable table or no match all give false.
		return findContactNameByNumber(number) != null;
	}

	@Override
	public ArrayList<ContactSet> getContactSetsByName(String name) {
		ArrayList<ContactSet> sets = new ArrayList<ContactSet>();
		if (TextUtils.isEmpty(name)) {
			return sets;
		}
		// One set per contact id, kept in the order each id first appears, so the numbers of one
		// contact end up together.
		LinkedHashMap<String, ContactSet> byContact = new LinkedHashMap<String, ContactSet>();
		// Matches every display name that contains name. Each phone row of a contact adds one
		// item.
		for (ContactItem item : queryPhones(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ?",
				new String[] { "%" + name + "%" })) {
			ContactSet set = byContact.get(item.getContactId());
			if (set == null) {
				set = new ContactSet(null, null);
				set.setContactId(item.getContactId());
				byContact.put(item.getContactId(), set);
			}
			set.changeItemToSet(item);
		}
		sets.addAll(byContact.values());
		return sets;
	}

	@Override
	public ContactSet getContactSet(String date, String name) {
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		ContactSet set = null;
		// Exact name match only. The rows of every contact with this name go into one set, under
		// the id of the first row.
		for (ContactItem item : queryPhones(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "=?",
				new String[] { name })) {
			if (set == null) {
				set = new ContactSet(null, date);
				set.setContactId(item.getContactId());
			}
			set.changeItemToSet(item);
		}
		// Null when name is empty or no phone row matches.
		return set;
	}

	@Override
	public HashMap<String, String> getCallLogs(int count) {
		HashMap<String, String> logs = new HashMap<String, String>();
		Cursor cursor = query(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls.DATE, CallLog.Calls.CACHED_NAME,
				CallLog.Calls.NUMBER }, null, null, CallLog.Calls.DATE + " DESC");
		if (cursor != null) {
			// A count of 0 or below gives an empty map. Rows are keyed by the date text, so a
			// later row with the same date replaces the earlier one and the loop reads on. The map
			// keeps no order; the DESC sort only makes the newest calls the ones taken.
			while (logs.size() < count && cursor.moveToNext()) {
				String name = cursor.getString(1);
				// Falls back to the number when the call log has no cached name.
				logs.put(cursor.getString(0), TextUtils.isEmpty(name) ? cursor.getString(2) : name);
			}
			cursor.close();
		}
		return logs;
	}

	@Override
	public String queryContactId(String contactName) {
		String id = null;
		if (!TextUtils.isEmpty(contactName)) {
			Cursor cursor = query(ContactsContract.Contacts.CONTENT_URI, new String[] { ContactsContract.Contacts._ID },
					ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[] { contactName }, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					id = cursor.getString(0);
				}
				cursor.close();
			}
		}
		return id;
	}

	@Override
	public void insertContact(String contactName, String contactNumber) {
		try {
			// An empty raw contact row supplies the id that the data rows attach to, so it must
			// exist before them.
			Uri rawUri = resolver().insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
			if (rawUri == null) {
				// With nothing to attach to, neither the name nor the number is written.
				return;
			}
			// The last path segment of the returned uri is the new raw contact id, e.g.
			// ".../raw_contacts/42" gives 42.
			long rawId = Long.parseLong(rawUri.getLastPathSegment());
			ContentValues name = new ContentValues();
			name.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
			name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
			name.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactName);
			resolver().insert(ContactsContract.Data.CONTENT_URI, name);
			// Without a number, only the name row is written.
			if (!TextUtils.isEmpty(contactNumber)) {
				ContentValues phone = new ContentValues();
				phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
				phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
				phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, contactNumber);
				phone.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
				resolver().insert(ContactsContract.Data.CONTENT_URI, phone);
			}
		} catch (RuntimeException e) {
			// no permission or no contacts provider
		}
	}

	/**
	 * A null selection reads every phone row. Each item carries the contact id, display name,
	 * phone row _ID, number and type; the fifth argument is always null.
	 */
	private List<ContactItem> queryPhones(String selection, String[] selectionArgs) {
		List<ContactItem> items = new ArrayList<ContactItem>();
		Cursor cursor = query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, selection,
				selectionArgs, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ContactType type = new ContactType();
				type.setTypeInt(cursor.getInt(4));
				type.setTypeStr(cursor.getString(5));
				items.add(new ContactItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), null, type));
			}
			cursor.close();
		}
		return items;
	}

	/**
	 * Null when the contacts can not be read (no permission or no provider).
	 */
	private Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Catching here lets every caller treat a missing permission like an empty table.
		try {
			return resolver().query(uri, projection, selection, selectionArgs, sortOrder);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
