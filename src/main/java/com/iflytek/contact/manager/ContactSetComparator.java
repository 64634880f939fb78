/*
 * Comparator that sorts ContactSet objects by their numeric date strings, newest first. Dates are
 * parsed with Long.parseLong, so a date that is not a number throws NumberFormatException. A null
 * set or null date counts as 0.
 */
package com.iflytek.contact.manager;

import com.iflytek.contact.entities.ContactSet;

import java.util.Comparator;

/**
 * date排序，从大到小排序（如，从9到0）
 *
 */
public class ContactSetComparator implements Comparator<ContactSet> {

	/**
	 * if o1 > o2 return -1, if o1 < o2 return 1, else return 0
	 */
	@Override
	public int compare(ContactSet o1, ContactSet o2) {
		long m_date1 = 0;
		long m_date2 = 0;
		
		if (o1 != null && o1.getDate() != null) {
			m_date1 = Long.parseLong(o1.getDate());
		}
		
		if (o2 != null && o2.getDate() != null) {
			m_date2 = Long.parseLong(o2.getDate());
		}
		
		// Example: dates 5 and 9 give 1, so 9 sorts before 5.
		return m_date1 > m_date2 ? -1 : m_date1 == m_date2 ? 0 : 1;
	}

}
