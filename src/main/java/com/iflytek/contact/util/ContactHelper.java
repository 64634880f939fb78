/*
 * Caches contact data pulled from a ContactDataSource and resolves names and numbers into
 * ContactSet results. getAllContactNames rebuilds the shared state that the queries read: the
 * deduplicated name array, the alias map for names containing NUL characters, and the list of
 * items that carry a phone number. Name queries ask the data source first, then scan the cached
 * items, and finally accept an all-digit input as a bare number. queryCallLog must load the log
 * map before queryCallLogContactSets can turn its entries into sets.
 */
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

public class ContactHelper{

	private ContactDataSource dataSource;
	private String[] contactNameCache = null;
	/**
	 * Items with a non-empty phone number, kept by getAllContactNames(true);
	 * querySimContactSetByName loads every data-source item into it when it is empty, and
	 * hasPhoneNumber scans it.
	 */
	private ArrayList<ContactItem> contactItems = new ArrayList<ContactItem>();
	/**
	 * Read by getContactNameByNumber: a key whose number matches is then used to look up the name
	 * in displayNames.
	 */
	private HashMap<String, String> numbersByKey;
	private HashMap<String, String> displayNames;
	/**
	 * Map loaded by queryCallLog; queryCallLogContactSets passes each key to ContactSet as its
	 * second argument and treats each value as a name or number.
	 */
	private HashMap<String, String> callLogs;
	/**
	 * Maps the space-joined form of a name containing NUL characters back to the stored name, e.g.
	 * "Li Lei" to "Li\0Lei", so the query methods can search with the stored form.
	 */
	private HashMap<String, String> nameAliases = new HashMap<String, String>();
	
	public ContactHelper(Context context, ContactDataSource datasource){
		this.dataSource = datasource;
	}
	
	public String[] getContactNameCache(){
		return contactNameCache;
	}
	
	public String[] getAllContactNames(boolean flag){
		
		// All three caches are emptied first so that names, aliases and items from an earlier call
		// do not survive into this one.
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
		
		ArrayList<String> names = new ArrayList<String>();
		HashMap<String, String> map = dataSource.getContactNameMap();
		Iterator<String> keyIterator = map.keySet().iterator();
		while (keyIterator.hasNext()) {
			String key = keyIterator.next();
			String value = map.get(key);
			names.add(value);
			if(value.contains("\0")){
				String alias = value.replace("\0", " ");
				nameAliases.put(alias, value);
			}
		}
		if (flag) {
			Iterator<ContactItem> itemIterator = dataSource.getContactItems().iterator();
			while (itemIterator.hasNext()) {
				ContactItem contactItem = itemIterator.next();
				contactItem.getContactId();
				String phoneNumber = contactItem.getPhoneNumber();
				String contactName = contactItem.getContactName();
				names.add(contactName);
				if(contactName.contains("\0")){
					String itemAlias = contactName.replace("\0", " ");
					nameAliases.put(itemAlias, contactName);
				}
				
				if (!TextUtils.isEmpty(phoneNumber)) {
					contactItems.add(contactItem);
				}
			}
		}
		
		// Copying through a HashSet removes duplicates, e.g. the same name from the name map and
		// from an item, so each name appears once, in no defined order.
		Set<String> set = new HashSet<String>(names);
		contactNameCache = set.toArray(new String[set.size()]);
		return contactNameCache;
	}
	
	
	/**
	 * Asks the data source with the filtered number first; the numbersByKey scan runs only when
	 * that returns null and the map is non-empty. A null number yields null.
	 */
	public String getContactNameByNumber(String number){
		String matchedKey = null;
		String name = null;
		if(number != null){
			number = StringUtil.filterNumber(number);
			name = dataSource.findContactNameByNumber(number);
			if(name == null && numbersByKey != null && numbersByKey.size() > 0){
				if (number != null) {
					Set<String> keys = numbersByKey.keySet();
					// exact match: a key ending in "p" wins at once, otherwise the last other match is kept
					Iterator<String> exactIterator = keys.iterator();
					while (exactIterator.hasNext()) {
						String key = exactIterator.next();
						if (!number.equals(numbersByKey.get(key))) {
							continue;
						}
						matchedKey = key;
						// HashMap iteration order decides which match without the "p" suffix ends
						// up last.
						if (key.endsWith("p")) break;
					}
					// no exact match: retry with the platform's loose number comparison
					if (matchedKey == null) {
						Iterator<String> looseIterator = keys.iterator();
						while (looseIterator.hasNext()) {
							String key = looseIterator.next();
							if (!PhoneNumberUtils.compare(numbersByKey.get(key), number)) {
								continue;
							}
							matchedKey = key;
							if (key.endsWith("p")) break;
						}
					}
				}
				if (matchedKey != null)
					name =  this.displayNames.get(matchedKey);
			}
		}
		return name;
	}

	/**
	 * Collects the phone numbers of cached items whose name equals name exactly, with each
	 * number's type; returns null for a null name or when no item with a number matches.
	 */
	public ContactSet querySimContactSetByName(String name){
		ContactSet contactSet = null;
		List<String> localList1 = new ArrayList<String>();
		ArrayList<String> numbers = new ArrayList<String>();
		HashMap<String, ContactType> numberTypes = new HashMap<String, ContactType>();
		if(name != null){
			// Lazy load: if getAllContactNames(true) has not filled the list, every data-source
			// item is added, including ones without a number, which the loop below skips.
			if(contactItems == null || contactItems.size() == 0){
				List<ContactItem> list = dataSource.getContactItems();
				contactItems.addAll(list);
			}
			
			Iterator<ContactItem> iterator = contactItems.iterator();
			while(iterator.hasNext()){
				ContactItem contactItem = iterator.next();
				if((contactItem.getContactName().equals(name)) && (!TextUtils.isEmpty(contactItem.getPhoneNumber()))){
					numbers.add(contactItem.getPhoneNumber());
					numberTypes.put(contactItem.getPhoneNumber(), contactItem.getNumberType());
				}
			}
			
			if(numbers.size() > 0){
				contactSet = new ContactSet(name, null);
				// Duplicate numbers collapse through a HashSet and lose their order; numberTypes
				// keeps one type per number, the last one seen.
				contactSet.setNumbers(new ArrayList<String>(new HashSet<String>(numbers)));
				contactSet.setNumberTypeHashMap(numberTypes);
			}
		}
		return contactSet;
	}
	
	/**
	 * For each name, after alias substitution, takes the data source's fuzzy matches or its exact
	 * set; when neither yields anything, falls back to the cached items and then to treating the
	 * name as a number. Names still unresolved add nothing.
	 */
	public ArrayList<ContactSet> queryContactSetByNames(boolean fuzzy, List<String> names){
		ArrayList<ContactSet> contactSets = new ArrayList<ContactSet>();
		ContactSet contactSet = null;
		if((names != null) && (names.size() > 0)){
			Iterator<String> iterator = names.iterator();
			while(iterator.hasNext()){
				String name = iterator.next();
				ArrayList<ContactSet> matchedSets = new ArrayList<ContactSet>();
				ArrayList<String> numbers = new ArrayList<String>();
				if(nameAliases.containsKey(name))
					name = nameAliases.get(name);
				if (fuzzy) {
					matchedSets = dataSource.getContactSetsByName(name);
					// Reset here because contactSet outlives each pass of the loop; a set from the
					// previous name would otherwise block the fallback test below.
					contactSet = null;
				} else {
					contactSet = dataSource.getContactSet(null, name);
				}
				if ((contactSet == null) && (matchedSets.size() == 0)) {
					if ((contactSet) == null) {
						contactSet = querySimContactSetByName(name);
					}
					
					// Example: "138-0000-0000" filters to "13800000000", which is all digits, so a
					// set named "138-0000-0000" with that unfiltered text as its only number is
					// built. An empty name also passes, since isNumeric accepts an empty string.
					if ((contactSet == null) && (name != null) && (StringUtil.isNumeric(StringUtil.filterNumber(name)))) {
						contactSet = new ContactSet(name, null);
						numbers.add(name);
						contactSet.setNumbers(numbers);
					}
					
					if (contactSet != null) {
						contactSets.add(contactSet);
					}
				} else if(matchedSets != null && matchedSets.size() > 0){
					contactSets.addAll(matchedSets);
				}else
					contactSets.add(contactSet);
			}
		}
		return contactSets;
	}
	
	/**
	 * Resolves a single name like queryContactSetByNames; the item and bare-number fallbacks run
	 * only when withFallback is true.
	 */
	public ArrayList<ContactSet> queryContactSetByName(boolean fuzzy, String name, boolean withFallback){
		ArrayList<ContactSet> contactSets = new ArrayList<ContactSet>();
		ArrayList<String> numbers = new ArrayList<String>();
		ContactSet contactSet = null;
		if(nameAliases.containsKey(name))
			name = nameAliases.get(name);
		if (fuzzy) {
			contactSets = dataSource.getContactSetsByName(name);
		} else {
			contactSet = dataSource.getContactSet(null, name);
			if (contactSet != null) {
				contactSets.add(contactSet);
			}
		}
		if (withFallback) {
			if ((contactSet == null) && (contactSets.size() == 0)) {
				if ((contactSet) == null) {
					contactSet = querySimContactSetByName(name);
				}
				
				if ((contactSet == null) && (name != null) && (StringUtil.isNumeric(StringUtil.filterNumber(name)))) {
					contactSet = new ContactSet(name, null);
					numbers.add(name);
					contactSet.setNumbers(numbers);
				}
				if (contactSet != null)
					contactSets.add(contactSet);
			}
		}
		return contactSets;
	}
	
	/**
	 * Replaces callLogs with the data source's map for calltype, clearing the previous map first;
	 * with no data source the cleared map is kept.
	 */
	public void queryCallLog(int calltype){
		if(this.callLogs !=null && this.callLogs.size() >0){
			callLogs.clear();
		}
		
		if(this.dataSource !=null){
			this.callLogs = this.dataSource.getCallLogs(calltype);
		}
	}
	
	public ArrayList<ContactSet> queryCallLogContactSets(){
		ArrayList<ContactSet> contactSets = new ArrayList<ContactSet>();
		if(this.callLogs == null)
			this.callLogs = new HashMap<String, String>();
		// The loop walks a copy, so queryCallLog clearing or replacing callLogs does not change
		// the entries being walked.
		HashMap<String, String> hashMap = (HashMap<String, String>)this.callLogs.clone();
		
		String date;
		Object contactSet;
		if((hashMap != null)&&(hashMap.size() > 0)){
			Iterator<String> iterator = hashMap.keySet().iterator();
			while(iterator.hasNext()){
				ArrayList<String> numbers = new ArrayList<String>();
				date = iterator.next();
				String name = hashMap.get(date);
				// A value that is all digits after filterNumber becomes a set carrying that value
				// as its number and the key as its second argument; other values go to the data
				// source, then to the cached items, where the key is not passed on.
				if(StringUtil.isNumeric(StringUtil.filterNumber(name))){
					contactSet = new ContactSet(name, date);
					numbers.add(name);
					((ContactSet)contactSet).setNumbers(numbers);
					
				}
				else{
					contactSet = dataSource.getContactSet(date, name);
					if(contactSet == null){
						contactSet = querySimContactSetByName(name);
					}
				}
				
				if(contactSet != null)
					contactSets.add((ContactSet)contactSet);
			}
		}
	    return contactSets;
	}

	/**
	 * True when the data source knows the number; otherwise scans the cached items for one whose
	 * contact name equals the argument and whose phone number is non-null. Null input gives false.
	 */
	public boolean hasPhoneNumber(String number){
		boolean hasNumber = false;
		if((number != null)){
			if(dataSource.hasContactNumber(number)){
				hasNumber = true;
			}
			else{
				boolean foundInItems = false;
				if(contactItems.size() > 0){
					Iterator<ContactItem> iterator = contactItems.iterator();
					while(true){
						if(!iterator.hasNext())
							break;
						ContactItem contactItem = iterator.next();
						if((number.equals(contactItem.getContactName()))&&(contactItem.getPhoneNumber() != null)){
							foundInItems = true;
							break;
						}
					}
				}
				hasNumber = foundInItems;
			}
		}
		return hasNumber;
	}
    
}
