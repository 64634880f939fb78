package com.iflytek.contact.entities;

/**
 * 联系人条目：一个联系人的一个号码
 */
public class ContactItem {
	/**
	 * A contact with several numbers gives several items sharing one contactId.
	 */
	private String contactId;
	private String contactName;
	private String phoneId;
	private String phoneNumber;
	private String email;
	private ContactType numberType;

	/**
	 * There are no setters, so items built here keep every field null.
	 */
	public ContactItem() {
	}

	public ContactItem(String contactId, String contactName, String phoneId, String phoneNumber,
			String email, ContactType numberType) {
		this.contactId = contactId;
		this.contactName = contactName;
		this.phoneId = phoneId;
		this.phoneNumber = phoneNumber;
		this.email = email;
		this.numberType = numberType;
	}

	public String getContactId() {
		return contactId;
	}

	public String getContactName() {
		return contactName;
	}

	public String getPhoneId() {
		return phoneId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public ContactType getNumberType() {
		return numberType;
	}
}
