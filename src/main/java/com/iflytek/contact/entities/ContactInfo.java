/*
 * Plain serializable pair of a contact name and phone number; equality and hashing both depend on
 * the two fields, so instances can serve as value keys in hash-based collections.
 */
package com.iflytek.contact.entities;

import java.io.Serializable;

/**
 * 联系人信息
 */
public class ContactInfo implements Serializable {
	/**
	 * 联系人姓名
	 */
	public String mName;
	/**
	 * 联系人号码
	 */
	public String mNumber;

	/**
	 * Both fields feed the hash, and null counts as 0, which matches equals treating null as equal
	 * only to null.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mName == null) ? 0 : mName.hashCode());
		result = prime * result + ((mNumber == null) ? 0 : mNumber.hashCode());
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
		ContactInfo other = (ContactInfo) obj;
		if (mName == null) {
			if (other.mName != null)
				return false;
		} else if (!mName.equals(other.mName))
			return false;
		if (mNumber == null) {
			if (other.mNumber != null)
				return false;
		} else if (!mNumber.equals(other.mNumber))
			return false;
		return true;
	}
}
