/*
 * Front end for contact access on Android: at construction it picks a contact data source by
 * platform level and wraps it in a ContactHelper, and most queries are delegated to one of the
 * two. Lists of imported contact names are persisted through cache table 1, with the cache type
 * chosen by the disOnlyFirstSim flag. Content observers are registered on the provider's contact
 * URI and released through unregisterObserver. Slow queries can run on the shared work-thread pool
 * through task objects that receive this manager.
 */
package com.iflytek.contact.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.cache.manager.CacheManager;
import com.iflytek.cache.table.PrivacyCache;
import com.iflytek.contact.entities.ContactSet;
import com.iflytek.contact.interfaces.ContactDataSource;
import com.iflytek.contact.interfaces.ContactListener;
import com.iflytek.contact.provider.LegacyContactProvider;
import com.iflytek.contact.provider.ModernContactProvider;
import com.iflytek.contact.util.ContactHelper;
import com.iflytek.thread.WorkThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactManager {
	static final String TAG = ContactManager.class.getSimpleName();
	private ContactsObserver contentObserver;
	private CallLogObserver callLogObserver;
	private Context context = null;
	private ContactDataSource contactProvider = null;
	/**
	 * Package-private, like the two timestamps below, so classes in this package, such as the
	 * static queryCallLog helper, can reach them.
	 */
	ContactHelper contactHelper = null;
	long lastContactsChangedTime = 0;
	long lastCallLogChangedTime = 0;

	static void queryCallLog(ContactManager manager) {
		if (manager.contactHelper != null) {
			// Passes a fixed argument of 10 to the helper's call-log query.
			manager.contactHelper.queryCallLog(10);
		}
	}

	public ContactManager(Context context) {
		this.context = context;
		// Platform levels above 4 use ModernContactProvider; levels 4 and below use
		// LegacyContactProvider. The choice is made once and fixed for this manager's lifetime.
		if (Integer.parseInt(Build.VERSION.SDK) > 4) {
			contactProvider = new ModernContactProvider(context);
		} else {
			contactProvider = new LegacyContactProvider(context);
		}
		contactHelper = new ContactHelper(context, contactProvider);

		// The relative path resolves against the process working directory; the file is removed
		// only if it already exists.
		File tmpFile = new File("contacts.tmp");
		if (tmpFile.exists()) {
			tmpFile.delete();
		}
	}

	public void registerContentObserver() {
		contentObserver = new ContactsObserver(this);
		// Passing true also reports changes to URIs below the contact URI. Calling this again
		// replaces the field without unregistering the earlier observer.
		context.getContentResolver().registerContentObserver(
				contactProvider.getContactUri(), true, contentObserver);
	}

	public void deleteCurrentImportContacts(boolean disOnlyFirstSim) {
		// Cache type 1 holds the first-SIM-only list and type 2 the other list; save, get and
		// delete all map the flag the same way.
		int cacheType = disOnlyFirstSim ? 1 : 2;
		PrivacyCache pCache = (PrivacyCache) CacheManager.getInstance(context)
				.getCacheTable(1);

		if (pCache != null) {
			pCache.clearCacheContent(cacheType);
		}
	}

	public void saveCurrentImportContacts(List<String> contactsDataList,
			boolean disOnlyFirstSim) {
		int cacheType = disOnlyFirstSim ? 1 : 2;
		PrivacyCache pCache = (PrivacyCache) CacheManager.getInstance(context)
				.getCacheTable(1);

		if (pCache != null) {
			// A null or empty list clears the stored entry instead of saving an empty string.
			if (contactsDataList == null || contactsDataList.isEmpty()) {
				pCache.clearCacheContent(cacheType);
			} else {
				// 以逗号分隔保存联系人名
				StringBuffer contactNamesBuffer = new StringBuffer();
				// Empty names are skipped and each kept name gets a trailing comma, e.g. ["Li",
				// "", "Wang"] is stored as "Li,Wang,".
				for (String contactName : contactsDataList) {
					if (!TextUtils.isEmpty(contactName)) {
						contactNamesBuffer.append(contactName).append(",");
					}
				}
				pCache.setCacheContent(cacheType, contactNamesBuffer.toString(),
						true);
			}
		}

	}

	/**
	 * Returns null only when the cache table is missing; otherwise it returns a list that may be
	 * empty. Only the first cached string is read.
	 */
	public List<String> getLastImportContacts(boolean disOnlyFirstSim) {
		int cacheType = disOnlyFirstSim ? 1 : 2;
		List<String> MaxContactsList = new ArrayList<String>();
		PrivacyCache pCache = (PrivacyCache) CacheManager.getInstance(context)
				.getCacheTable(1);

		if (pCache != null) {
			List<String> contactsDataList = pCache.getCacheContent(cacheType);
			String contacts = null;
			if (contactsDataList != null && !contactsDataList.isEmpty()) {
				contacts = contactsDataList.get(0);
			}
			
			if (!TextUtils.isEmpty(contacts) ){
					// String.split drops trailing empty strings, so "Li,Wang," yields ["Li",
					// "Wang"]; the emptiness check below also drops empty names from inner commas.
					String[] names = contacts.split(",");
					if (names != null && names.length > 0) {
						for (String name : names) {
							if (!TextUtils.isEmpty(name) )
								MaxContactsList.add(name);
						}
					}
				}
			}

		return pCache != null ? MaxContactsList : null;
	}

	public String[] queryAllContactsName(boolean isDeleteDuplicate) {
		return contactHelper != null ? contactHelper
				.getAllContactNames(isDeleteDuplicate) : null;
	}

	/**
	 * Returns at once; the listener is called from the pool thread, not from the caller's thread.
	 */
	public void asyncQueryContactsName(ContactListener l, boolean isDeleteDuplicate) {
		WorkThreadManager.executeTaskInPool(new QueryContactsNameTask(this, l,
				isDeleteDuplicate));
	}

	/**
	 * Returns 0 until a contact change has set the field.
	 */
	public long getLastContactsChangedTime() {
		return lastContactsChangedTime;
	}

	public void asyncQueryCallLogContactInfo() {
		WorkThreadManager
				.executeTaskInPool(new QueryCallLogTask(this));
	}

	public String queryContactId(String contactName) {
		return contactProvider != null ? contactProvider.queryContactId(contactName) : null;
	}

	public String queryContactNameByNumber(String number) {
		return contactHelper != null ? contactHelper
				.getContactNameByNumber(number) : null;
	}

	public ArrayList<ContactSet> queryContactSetByNames(boolean isFullName,
			List<String> names) {
		return contactHelper != null ? contactHelper.queryContactSetByNames(
				isFullName, names) : null;
	}

	public ArrayList<ContactSet> queryContactSetByName(boolean isBaseOnFullName,
			String name, boolean isDeleteDuplicate) {
		return contactHelper != null ? contactHelper.queryContactSetByName(
				isBaseOnFullName, name, isDeleteDuplicate) : null;
	}

	public boolean hasContactNumber(String number) {
		return contactHelper != null ? contactHelper.hasPhoneNumber(number)
				: false;
	}

	public List<ContactSet> queryCallLogList() {
		return contactHelper != null ? contactHelper.queryCallLogContactSets()
				: null;
	}

	public Uri getContactUri() {
		return contactProvider != null ? contactProvider.getContactUri() : null;
	}

	/**
	 * Clearing each field after unregistering makes a second call do nothing and allows
	 * registerContentObserver to be called again.
	 */
	public void unregisterObserver() {
		if (contentObserver != null) {
			this.context.getContentResolver().unregisterContentObserver(
					contentObserver);
			contentObserver = null;
		}
		if (callLogObserver != null) {
			this.context.getContentResolver().unregisterContentObserver(
					callLogObserver);
			callLogObserver = null;
		}
	}

	public void insertNewContacts(final String contactName, final String contactNumber) {
		if (contactProvider != null)
			contactProvider.insertContact(contactName, contactNumber);
	}
}
