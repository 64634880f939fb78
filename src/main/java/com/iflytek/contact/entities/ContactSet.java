/*
 * Collects one contact's data: a name, id, date and SIM mode, parallel lists of numbers and phone
 * ids, and emails, addresses and departments, each with a map from value to ContactType.
 * changeItemToSet builds the number and id lists one ContactItem at a time, while the other lists
 * and maps are set whole through setters. Getters return the stored collections themselves, so
 * callers share them with this object. Identity depends on contactId, name, numbers and phoneIds
 * only; date, SIM mode and the extra lists do not affect equals or hashCode.
 */
package com.iflytek.contact.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ContactSet implements Serializable {
	private String simMode;
	private String name;
	private String contactId;
	private String date;
	private ArrayList<String> numbers;
	private HashMap<String, ContactType> numberTypes;
	private ArrayList<String> phoneIds;
	private ArrayList<String> emails;
	private HashMap<String, ContactType> emailTypes;
	private ArrayList<String> addresses;
	private HashMap<String, ContactType> addressTypes;
	private ArrayList<String> departments;
	private HashMap<String, ContactType> departmentTypes;
	
	/**
	 * Uses the same four fields as equals, so equal sets hash alike even when their dates or
	 * emails differ.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((contactId == null) ? 0 : contactId.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((numbers == null) ? 0 : numbers.hashCode());
		result = prime * result + ((phoneIds == null) ? 0 : phoneIds.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContactSet other = (ContactSet) obj;
		if (contactId == null) {
			if (other.contactId != null)
				return false;
		} else if (!contactId.equals(other.contactId))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (numbers == null) {
			if (other.numbers != null)
				return false;
		} else if (!numbers.equals(other.numbers))
			return false;
		if (phoneIds == null) {
			if (other.phoneIds != null)
				return false;
		} else if (!phoneIds.equals(other.phoneIds))
			return false;

		return true;
	}

	/**
	 * Number and phone-id lists stay null until changeItemToSet or a setter supplies them.
	 */
	public ContactSet(String name, String date) {
		this.name = name;
		this.date = date;
	}

	/**
	 * Merges one item into the set: the lists are created on first use, the item's name is adopted
	 * if none is set yet, and its number and id are added only when the names match. An item with
	 * another name is silently ignored. Numbers and ids are always appended together, so index i
	 * in each list refers to the same entry.
	 */
	public void changeItemToSet(ContactItem item) {

		if (item != null) {
			String contactName = item.getContactName();
			if (numbers == null) {
				numbers = new ArrayList<String>();
			}
			if (phoneIds == null) {
				phoneIds = new ArrayList<String>();
			}
			if (name == null) {
				name = contactName;
				numbers.add(item.getPhoneNumber());
				phoneIds.add(item.getPhoneId());
			} else if (name.equals(contactName)) {
				numbers.add(item.getPhoneNumber());
				phoneIds.add(item.getPhoneId());
			}
		}
	}

	public void setSimMode(String simMode) {
		this.simMode = simMode;
	}

	public String getSimMode() {
		return this.simMode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getContactId() {
		return this.contactId;
	}

	public ArrayList<String> getNumbers() {
		return this.numbers;
	}

	public HashMap<String, ContactType> getNumberTypesHashMap() {
		return numberTypes;
	}
	
	public void setNumberTypeHashMap(HashMap<String, ContactType> numberTypes) {
		this.numberTypes = numberTypes;
	}
	
	public ArrayList<String> getPhoneIds() {
		return this.phoneIds;
	}

	public void setNumbers(ArrayList<String> numbers) {
		this.numbers = numbers;
	}

	/**
	 * Appends one id rather than replacing the list; the list must already exist, created by
	 * changeItemToSet.
	 */
	public void setPhoneIds(String id) {
		this.phoneIds.add(id);
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return this.date;
	}

	/**
	 * Reads numbers and phoneIds directly, so both lists must be non-null before this is called.
	 */
	@Override
	public String toString() {
		return "name:" + name + "\nId:"
				+ this.contactId + "\nmode" + this.simMode
				+ "\n+numbers:" + this.numbers.toString() + "\npID:"
				+ this.phoneIds.toString() +"\nDate" + this.date;
	}

	public void setEmails(ArrayList<String> emails) {
		this.emails = emails;
	}
	
	
	public ArrayList<String> getEmails() {
		return emails;
	}
	
	public void setEmailsTypeHashMap(HashMap<String, ContactType> emailTypes) {
		this.emailTypes = emailTypes;
	}
	
	public HashMap<String, ContactType> getEmailsTypeHashMap() {
		return this.emailTypes;
	}
	
	public void setAddres(ArrayList<String> addresses) {
		this.addresses = addresses;
	}
	
	
	public ArrayList<String> getAddres() {
		return addresses;
	}
	
	public void setAddresTypeHashMap(HashMap<String, ContactType> addressTypes) {
		this.addressTypes = addressTypes;
	}
	
	public HashMap<String, ContactType> getAddresTypeHashMap() {
		return this.addressTypes;
	}
	
	public void setDepartments(ArrayList<String> departments) {
		this.departments = departments;
	}
	
	
	public ArrayList<String> getDepartments() {
		return departments;
	}
	
	public void setDepartmentsTypeHashMap(HashMap<String, ContactType> departmentTypes) {
		this.departmentTypes = departmentTypes;
	}
	
	public HashMap<String, ContactType> getDepartmentsTypeHashMap() {
		return this.departmentTypes;
	}
	
}
