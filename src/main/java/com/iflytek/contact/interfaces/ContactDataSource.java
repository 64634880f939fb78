package com.iflytek.contact.interfaces;

import android.net.Uri;

import com.iflytek.contact.entities.ContactItem;
import com.iflytek.contact.entities.ContactSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads and writes the phone's contacts and call log.
 */
public interface ContactDataSource {

	Uri getContactUri();

	/** contact id keyed to display name */
	HashMap<String, String> getContactNameMap();

	/** one item per phone number */
	List<ContactItem> getContactItems();

	String findContactNameByNumber(String number);

	boolean hasContactNumber(String number);

	/** contacts whose name contains the given text */
	ArrayList<ContactSet> getContactSetsByName(String name);

	/** the contact with exactly this name, or null */
	ContactSet getContactSet(String date, String name);

	/** the latest calls: call date keyed to the caller's name, or number when it has none */
	HashMap<String, String> getCallLogs(int count);

	String queryContactId(String contactName);

	void insertContact(String contactName, String contactNumber);
}
