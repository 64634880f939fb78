package com.iflytek.contact.util;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.iflytek.contact.entities.ContactItem;
import com.iflytek.contact.entities.ContactSet;
import com.iflytek.contact.entities.ContactType;
import com.iflytek.contact.interfaces.ContactDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Keeps name and number caches built from a ContactDataSource and answers name and number lookups,
 * falling back to cached contact items when the data source finds nothing.
 */
public class ContactHelper{

	private ContactDataSource dataSource;
	private String[] contactNameCache = null;
	private ArrayList<ContactItem> contactItems = new ArrayList<ContactItem>();
	private HashMap<String, String> numbersByKey;
	private HashMap<String, String> displayNames;
	private HashMap<String, String> callLogs;
	private HashMap<String, String> nameAliases = new HashMap<String, String>();
	
	public ContactHelper(Context context, ContactDataSource datasource){
		this.dataSource = datasource;
	}
	
	public String[] getContactNameCache(){
		return contactNameCache;
	}
	
	/**
	 * Rebuilds the name cache and alias map from the data source; when flag is set, also adds item
	 * names and refills contactItems with every item that has a phone number. The returned array
	 * has no duplicates and no fixed order.
	 */
	public String[] getAllContactNames(boolean flag){
		
		if(nameAliases.size() > 0){
			nameAliases = null;
			nameAliases = new HashMap<String, String>();
		}
		
		if(contactNameCache != null && contactNameCache.length > 0){
			contactNameCache = null;
		}
		
		if(contactItems != null){
			contactItems.clear();
		}
		
		ArrayList<String> localArrayList = new ArrayList<String>();
		HashMap<String, String> map = dataSource.getContactNameMap();
		Iterator<String> localIterator = map.keySet().iterator();
		while (localIterator.hasNext()) {
			String key = localIterator.next();
			String value = map.get(key);
			localArrayList.add(value);
			// Names holding a NUL character are stored under a space-joined form, so a caller
			// passing the displayed name can be mapped back to the stored one.
			if(value.contains("\0")){
				String str = value.replace("\0", " ");
				nameAliases.put(str, value);
			}
		}
		if (flag) {
			Iterator<ContactItem> localIterator2 = dataSource.getContactItems().iterator();
			while (localIterator2.hasNext()) {
				ContactItem localContactItem = localIterator2.next();
				localContactItem.getContactId();
				String str1 = localContactItem.getPhoneNumber();
				String str2 = localContactItem.getContactName();
				localArrayList.add(str2);
				if(str2.contains("\0")){
					String str3 = str2.replace("\0", " ");
					nameAliases.put(str3, str2);
				}
				
				if (!TextUtils.isEmpty(str1)) {
					contactItems.add(localContactItem);
				}
			}
		}
		
		// The HashSet removes duplicate names gathered from both sources; the order of the
		// resulting array is unspecified.
		Set<String> set = new HashSet<String>(localArrayList);
		contactNameCache = set.toArray(new String[set.size()]);
		return contactNameCache;
	}
	
	
	/**
	 * Looks up a name for a number after stripping prefixes; the data source is tried first and
	 * the key tables only when it returns null. Returns null for a null number or when nothing
	 * matches.
	 */
	public String getContactNameByNumber(String number){
		String str = null;
		String name = null;
		if(number != null){
			number = StringUtil.filterNumber(number);
			name = dataSource.findContactNameByNumber(number);
			if(name == null && numbersByKey != null && numbersByKey.size() > 0){
				if (number != null) {
					Set<String> localSet = numbersByKey.keySet();
					// exact match: a key ending in "p" wins at once, otherwise the last other match is kept
					Iterator<String> localIterator = localSet.iterator();
					while (localIterator.hasNext()) {
						String key = localIterator.next();
						if (!number.equals(numbersByKey.get(key))) {
							continue;
						}
						str = key;
						if (key.endsWith("p")) break;
					}
					// no exact match: retry with the platform's loose number comparison
					if (str == null) {
						Iterator<String> localIterator2 = localSet.iterator();
						while (localIterator2.hasNext()) {
							String key = localIterator2.next();
							if (!PhoneNumberUtils.compare(numbersByKey.get(key), number)) {
								continue;
							}
							str = key;
							if (key.endsWith("p")) break;
						}
					}
				}
				// The matched key is looked up in displayNames, so that table must hold every key
				// that numbersByKey holds.
				if (str != null)
					name =  this.displayNames.get(str);
			}
		}
		return name;
	}

	/**
	 * Collects every number with a non-empty phone field for items whose name equals name exactly,
	 * refilling contactItems from the data source when it is empty. Returns null when name is null
	 * or nothing matches.
	 */
	public ContactSet querySimContactSetByName(String name){
		ContactSet contactSet = null;
		List<String> localList1 = new ArrayList<String>();
		ArrayList<String> localArrayList = new ArrayList<String>();
		HashMap<String, ContactType> localHashMap = new HashMap<String, ContactType>();
		if(name != null){
			if(contactItems == null || contactItems.size() == 0){
				List<ContactItem> list = dataSource.getContactItems();
				contactItems.addAll(list);
			}
			
			Iterator<ContactItem> localIterator = contactItems.iterator();
			while(localIterator.hasNext()){
				ContactItem contactItem = localIterator.next();
				if((contactItem.getContactName().equals(name)) && (!TextUtils.isEmpty(contactItem.getPhoneNumber()))){
					localArrayList.add(contactItem.getPhoneNumber());
					localHashMap.put(contactItem.getPhoneNumber(), contactItem.getNumberType());
				}
			}
			
			if(localArrayList.size() > 0){
				contactSet = new ContactSet(name, null);
				// Numbers are deduplicated, but the type map keeps the type of the last item seen
				// for each number.
				contactSet.setNumbers(new ArrayList<String>(new HashSet<String>(localArrayList)));
				contactSet.setNumberTypeHashMap(localHashMap);
			}
		}
		return contactSet;
	}
	
	/**
	 * Resolves each name to contact sets, either fuzzily or by exact match. When both come back
	 * empty it falls back first to the cached items and then, for an all-digit name, to a set
	 * holding the name as its number.
	 */
	public ArrayList<ContactSet> queryContactSetByNames(boolean fuzzy, List<String> localList1){
		ArrayList<ContactSet> localArrayList1 = new ArrayList<ContactSet>();
		ContactSet contactSet = null;
		if((localList1 != null) && (localList1.size() > 0)){
			Iterator<String> localIterator = localList1.iterator();
			while(localIterator.hasNext()){
				String str1 = localIterator.next();
				ArrayList<ContactSet> localList2 = new ArrayList<ContactSet>();
				ArrayList<String> localArrayList = new ArrayList<String>();
				// Displayed names with spaces are mapped back to their stored NUL form before
				// querying.
				if(nameAliases.containsKey(str1))
					str1 = nameAliases.get(str1);
				if (fuzzy) {
					localList2 = dataSource.getContactSetsByName(str1);
					contactSet = null;
				} else {
					contactSet = dataSource.getContactSet(null, str1);
				}
				if ((contactSet == null) && (localList2.size() == 0)) {
					if ((contactSet) == null) {
						contactSet = querySimContactSetByName(str1);
					}
					
					if ((contactSet == null) && (str1 != null) && (StringUtil.isNumeric(StringUtil.filterNumber(str1)))) {
						contactSet = new ContactSet(str1, null);
						localArrayList.add(str1);
						contactSet.setNumbers(localArrayList);
					}
					
					if (contactSet != null) {
						localArrayList1.add(contactSet);
					}
				} else if(localList2 != null && localList2.size() > 0){
					localArrayList1.addAll(localList2);
				}else
					localArrayList1.add(contactSet);
			}
		}
		return localArrayList1;
	}
	
	/**
	 * Resolves a single name like queryContactSetByNames; the item and bare-number fallbacks run
	 * only when paramBoolean is true.
	 */
	public ArrayList<ContactSet> queryContactSetByName(boolean fuzzy, String name, boolean paramBoolean){
		ArrayList<ContactSet> localArrayList1 = new ArrayList<ContactSet>();
		ArrayList<String> localArrayList = new ArrayList<String>();
		ContactSet contactSet = null;
		if(nameAliases.containsKey(name))
			name = nameAliases.get(name);
		if (fuzzy) {
			localArrayList1 = dataSource.getContactSetsByName(name);
		} else {
			contactSet = dataSource.getContactSet(null, name);
			if (contactSet != null) {
				localArrayList1.add(contactSet);
			}
		}
		if (paramBoolean) {
			if ((contactSet == null) && (localArrayList1.size() == 0)) {
				if ((contactSet) == null) {
					contactSet = querySimContactSetByName(name);
				}
				
				if ((contactSet == null) && (name != null) && (StringUtil.isNumeric(StringUtil.filterNumber(name)))) {
					contactSet = new ContactSet(name, null);
					localArrayList.add(name);
					contactSet.setNumbers(localArrayList);
				}
				if (contactSet != null)
					localArrayList1.add(contactSet);
			}
		}
		return localArrayList1;
	}
	
	/**
	 * Replaces the cached call log with the data source's result for calltype; the previous map is
	 * cleared first.
	 */
	public void queryCallLog(int calltype){
		if(this.callLogs !=null && this.callLogs.size() >0){
			callLogs.clear();
		}
		
		if(this.dataSource !=null){
			this.callLogs = this.dataSource.getCallLogs(calltype);
		}
	}
	
	/**
	 * Builds one contact set per call log entry. A value that is all digits after filtering
	 * becomes a set whose name is that number; any other value is looked up as a contact and then
	 * in the cached items.
	 */
	public ArrayList<ContactSet> queryCallLogContactSets(){
		ArrayList<ContactSet> localArrayList = new ArrayList<ContactSet>();
		if(this.callLogs == null)
			this.callLogs = new HashMap<String, String>();
		HashMap<String, String> hashMap = (HashMap<String, String>)this.callLogs.clone();
		
		String str1;
		Object localObject;
		if((hashMap != null)&&(hashMap.size() > 0)){
			Iterator<String> localIterator = hashMap.keySet().iterator();
			while(localIterator.hasNext()){
				ArrayList<String> localArrayList2 = new ArrayList<String>();
				str1 = localIterator.next();
				String str2 = hashMap.get(str1);
				if(StringUtil.isNumeric(StringUtil.filterNumber(str2))){
					localObject = new ContactSet(str2, str1);
					localArrayList2.add(str2);
					((ContactSet)localObject).setNumbers(localArrayList2);
					
				}
				else{
					localObject = dataSource.getContactSet(str1, str2);
					if(localObject == null){
						localObject = querySimContactSetByName(str2);
					}
				}
				
				if(localObject != null)
					localArrayList.add((ContactSet)localObject);
			}
		}
	    return localArrayList;
	}

	/**
	 * Checks the data source first, then cached items whose name equals number and whose phone
	 * number is non-null; the cache is filled only by getAllContactNames or
	 * querySimContactSetByName.
	 */
	public boolean hasPhoneNumber(String number){
		boolean bool1 = false;
		if((number != null)){
			if(dataSource.hasContactNumber(number)){
				bool1 = true;
			}
			else{
				boolean bool2 = false;
				if(contactItems.size() > 0){
					Iterator<ContactItem> localIterator = contactItems.iterator();
					while(true){
						if(!localIterator.hasNext())
							break;
						ContactItem contactItem = localIterator.next();
						if((number.equals(contactItem.getContactName()))&&(contactItem.getPhoneNumber() != null)){
							bool2 = true;
							break;
						}
					}
				}
				bool1 = bool2;
			}
		}
		return bool1;
	}
    
}
