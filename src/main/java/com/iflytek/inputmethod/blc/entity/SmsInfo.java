package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * Smart SMS reply: the total the server reports and the SmsItem list.
 */
public class SmsInfo extends BasicInfo {
	
	/**
	 * 服务器发送给客户端的智能短信广告ID。当收到该ID时候，传递空集合
	 */
	public final static String SMS_RECOMMEND_ID = "9999";
	
	/**
	 * Second recommend ad slot ID, kept beside SMS_RECOMMEND_ID.
	 */
	public final static String SMS_RECOMMEND_ID2 = "9899";//usercenter的广告位

	/**
	 * Set independently of mSmsItems; adding items does not update it.
	 */
	public int mTotal;//返回的智能短信总条数
	
	public ArrayList<SmsItem> mSmsItems;

	/**
	 * 设置返回的zn总内容
	 * 
	 * @param mTotal
	 */
	public void setTotal(int mTotal) {
		this.mTotal = mTotal;
	}

	/**
	 * 返回返回的zn总内容
	 * @return int
	 */
	public int getTotal() {
		return mTotal;
	}
	
	/**
	 * Stores the caller's list as is; later changes to that list show through getSmsItems.
	 */
	public void setSmsItems(ArrayList<SmsItem> list) {
		mSmsItems = list;
	}

	public ArrayList<SmsItem> getSmsItems() {
		return mSmsItems;
	}

	/**
	 * Creates the list on first add, so getSmsItems stays null until an item is added or a list is
	 * set.
	 */
	public void addSmsItem(SmsItem smsItem) {
		if (mSmsItems == null) {
			mSmsItems = new ArrayList<SmsItem>();
		}

		mSmsItems.add(smsItem);
	}

}
