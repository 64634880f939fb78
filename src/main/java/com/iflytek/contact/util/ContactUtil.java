/*
 * Thin layer over ContactManager that opens the system contacts app and turns lists of names or
 * numbers into ContactSet lists. Name lookups go to ContactManager.queryContactSetByNames and are
 * then deduplicated by filterRepeatContactSets; number lookups build one set per number.
 */
package com.iflytek.contact.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.iflytek.contact.entities.ContactItem;
import com.iflytek.contact.entities.ContactSet;
import com.iflytek.contact.entities.ContactType;
import com.iflytek.contact.manager.ContactManager;
import com.iflytek.contact.manager.ContactSetComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ContactUtil {
	protected int sdkVersion = 0;
	/**
	 * Created in the constructor and used by every lookup; its getContactUri also serves as the
	 * base URI for the view intents.
	 */
	protected ContactManager contactManager;
	protected Context context;

	public ContactUtil(Context context){
		this.context = context;
		this.contactManager = new ContactManager(context);
	}
	
	/**
	 * Strips a leading "12520" through filterPhoneNumber, looks up the record id and opens that
	 * contact's view; nothing happens when no id is found.
	 */
	public void enterContact(String number){
		number = StringUtil.filterPhoneNumber(number);
		String recordId = contactManager.queryContactId(number);
		if(recordId != null){
			try{
				// The id string is parsed to a long for ContentUris; a non-numeric id or a missing
				// activity is caught and only printed.
				Uri uri = ContentUris.withAppendedId(contactManager.getContactUri(), Long.parseLong(recordId));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// FLAG_ACTIVITY_NEW_TASK is required when the stored context is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				context.startActivity(intent);
			}catch(Exception exception){
				exception.printStackTrace();
			}
		}
		return;
	}

	public void intentToContacts(){
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW, this.contactManager.getContactUri());
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	        this.context.startActivity(intent);
		}catch(Exception exception){
			exception.printStackTrace();
		}
		return;
	}
	
	/**
	 * Names take precedence: numberList is used only when nameList is null or empty.
	 */
	public List<ContactSet> getContactSetsByName(boolean fuzzy, List<String> nameList, List<String> numberList){
		List<ContactSet> contactSets = new ArrayList<ContactSet>();
		if(nameList != null && nameList.size() > 0){
			ArrayList<ContactSet> queried = contactManager.queryContactSetByNames(fuzzy,nameList);
			contactSets = filterRepeatContactSets(queried);
		}else{
			contactSets = getContactSetsByNumber(numberList);
		}
		
		return contactSets;
	}
	
	/**
	 * Builds one set per input number, in input order with duplicates kept; the name is whatever
	 * queryContactNameByNumber returns, possibly null.
	 */
	public List<ContactSet> getContactSetsByNumber(List<String> numberList){
		List<ContactSet> contactSets = new ArrayList<ContactSet>();
		ContactSet contactSet;
		String name;
		if((numberList != null) && (numberList.size() > 0)){
			contactSets = new ArrayList<ContactSet>();
			Iterator<String> iterator = numberList.iterator();
			while(iterator.hasNext()){
				String number = iterator.next();
				name = contactManager.queryContactNameByNumber(number);
				if(name != null){
					contactSet = new ContactSet(name, null);
				}else{
					contactSet = new ContactSet(name, null);
				}
				
				ArrayList<String> numbers = new ArrayList<String>();
				numbers.add(number);
				contactSet.setNumbers(numbers);
				contactSets.add(contactSet);
			}
		}
		return contactSets;
	}
	
	public List<ContactSet> queryRecentContactSets(int paramInt){
		HashSet recentSet = new HashSet();
		List<ContactSet> localArrayList2 = new ArrayList<ContactSet>();
		List<ContactSet> recent;
		if (recentSet.size() == 0) {
			recentSet.add(new ContactSet(null, null));
		}
		recent = new ArrayList<ContactSet>(recentSet);
		if (recent.size() > 10) {
			recent = recent.subList(0, 10);
		}
		Collections.sort(recent, new ContactSetComparator());
		return recent;
	}
	
	/**
	 * Keeps the first set for each key, where the key is the name or, for a nameless set, its
	 * first number; nameless sets with no numbers are dropped. Names and numbers share one seen
	 * list, so a name equal to an earlier number is also dropped. Example: [A, A, (null,[123]),
	 * (null,[123])] gives [A, (null,[123])].
	 */
	public ArrayList<ContactSet> filterRepeatContactSets(ArrayList<ContactSet> contactSetList){
		ArrayList<String> numbers = new ArrayList<String>();
		ArrayList<String> seenKeys = new ArrayList<String>();
		ArrayList<ContactSet> uniqueSets = new ArrayList<ContactSet>();
		if(contactSetList.size()>0){
			Iterator<ContactSet> iterator = contactSetList.iterator();
			while(true){
				if(!iterator.hasNext())
					break;
				ContactSet contactSet = iterator.next();
				String name = contactSet.getName();
				numbers = contactSet.getNumbers();
				if(name == null){
					if(numbers.size() > 0){
						String firstNumber = numbers.get(0);
						if(!seenKeys.contains(firstNumber)){
							seenKeys.add(firstNumber);
							uniqueSets.add(contactSet);
						}
					}
				}else if(!seenKeys.contains(contactSet.getName())){
					seenKeys.add(contactSet.getName());
					uniqueSets.add(contactSet);
				}
			}
		}
		return uniqueSets;
	}
	
	public int getSdkVersion(){
		// Zero marks the value as not yet read; the SDK level is parsed once and cached.
		if(this.sdkVersion == 0){
			this.sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		}
		return this.sdkVersion;
	}
	
	/**
	 * Returns null for a null number; otherwise an item with type code 1 and the name found for
	 * the number, which may be null.
	 */
	public ContactItem getContactItem(String number){
		ContactItem contactItem = null;
		ContactType contactType = null;
		if(number != null){
			contactType = new ContactType();
			contactType.setTypeInt(1);
			String name = contactManager.queryContactNameByNumber(number);
			contactItem = new ContactItem(null, name, null, number, null, contactType);
		}
		return contactItem;
	}
	
	/**
	 * Returns null, not an empty list, for null or empty input; sets without a name are skipped.
	 */
	public List<String> getExpandableGroupData(List<ContactSet> contactsetlist){
		ArrayList<String>  nameList = null;
		if(contactsetlist != null && contactsetlist.size() != 0){
			nameList = new ArrayList<String>();
			Iterator<ContactSet> iterator = contactsetlist.iterator();
			while(iterator.hasNext()){
				ContactSet tempcontactSet = iterator.next();
				String name = tempcontactSet.getName();
				if(name != null){
					nameList.add(name);
				}
			}
		}
		
		return nameList;
	}
}
