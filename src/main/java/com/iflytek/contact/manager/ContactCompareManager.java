/*
 * Keeps a static, process-wide map from contact name to the last number recorded for it. Each new
 * name, or each change of number for a known name, posts a CompareContactTask to one background
 * HandlerThread. That thread is created lazily on the first post. Lookups and deletions act only
 * on the in-memory map.
 */
package com.iflytek.contact.manager;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.contact.entities.ContactInfo;
import com.iflytek.util.log.Logging;

import java.util.HashMap;

public class ContactCompareManager {
	/**
	 * Keyed by name, so each name holds at most one number; a later number replaces the earlier
	 * one.
	 */
	private static HashMap<String, ContactInfo> lastContactInfos = new HashMap<String, ContactInfo>();
	private static HandlerThread handlerThread;
	private static Handler handler;
	
	/**
	 * Example: saving ("A","1") stores an entry and posts a task; saving ("A","1") again changes
	 * nothing; saving ("A","2") updates the stored number in place and posts another task. A null
	 * name or number is only logged.
	 */
	public static void saveLastContactInfo(String name, String number) {
		if (name != null && number != null) {
			ContactInfo contactInfo = new ContactInfo();
			contactInfo.mName = name;
			contactInfo.mNumber = number;
			if (lastContactInfos != null && lastContactInfos.containsKey(contactInfo.mName)) {
				if (lastContactInfos.get(contactInfo.mName).mNumber != null 
						&& !lastContactInfos.get(contactInfo.mName).mNumber.equals(number)) {
					lastContactInfos.get(contactInfo.mName).mNumber = number;
					scheduleCompare();
				}
			} else {
				lastContactInfos.put(contactInfo.mName, contactInfo);
				scheduleCompare();
			}
		} else {
			Logging.d("ViaFly_ContactCompareManager", "name or number is null");
		}
		
	}
	
	/**
	 * Returns null when the name is absent or the map is empty.
	 */
	public static ContactInfo getLastContactInfo(String name) {
		ContactInfo contactInfo = null;
		if (lastContactInfos != null && lastContactInfos.size() != 0) {
			if (lastContactInfos.containsKey(name)) {
				contactInfo = lastContactInfos.get(name);
			}
		} else {
			Logging.d("ViaFly_ContactCompareManager", "contact info hash map is null or size is 0");
		}
		
		return contactInfo;
	}
	
	public static void deleteLastContactInfo(String name) {
		if (lastContactInfos != null && lastContactInfos.size() != 0) {
			if (lastContactInfos.containsKey(name)) {
				lastContactInfos.remove(name);
			}
		} else {
			Logging.d("ViaFly_ContactCompareManager", "contact info hash map is null or size is 0");
		}
		
	}
	
	/**
	 * The thread and handler are made once and then reused, so every later task queues on the same
	 * low-priority looper and tasks run one after another in posting order.
	 */
	private static void scheduleCompare() {
		if (lastContactInfos == null || lastContactInfos.size() == 0) {
			Logging.d("ViaFly_ContactCompareManager", "contact info cache is null or size is 0");
		} else {// 放到另外的线程里去执行
			if (handlerThread == null) {
				handlerThread = new HandlerThread("ContactCompareManager_work_thread");
				handlerThread.start();
				handler = new Handler(handlerThread.getLooper());	
				handlerThread.setPriority(Thread.MIN_PRIORITY);
			}

			handler.post(new CompareContactTask());
		}
	}
	
}
