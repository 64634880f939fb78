package com.iflytek.libcontact.entities;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * maxCount is tied to MAX_CONTACT_CNT; keep it equal to the 16000 import limit in
 * ContactImportCoreStrategy.
 */
@Table(name = ContactDbInfo.TABLE_NAME, maxCount = ContactDbInfo.MAX_CONTACT_CNT)
public class ContactDbInfo extends CacheSupport
{
	/**
	 * 最大联系人条数
	 */
	public static final int MAX_CONTACT_CNT = 16000;
	
	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "ci";
	
	/**
	 * 联系人信息字段
	 */
	public static final String COLUM_CONTACT_INFO = "c_i";

	/**
	 * 联系人更新时间字段
	 */
	public static final String COLUM_CONTACT_UPDATE_TIME = "c_t";
	
	public static final String CLOUM_CONTACT_NAME = "c_n";

	/**
	 * Name is unique and non-null, so one row is kept per contact name.
	 */
	@Column(name = CLOUM_CONTACT_NAME, nullable = false, unique = true)
	private String mContactName;
	
	/**
	 * Contact details are stored as raw bytes; their encoding is set by whoever writes them.
	 */
	@Column(name = COLUM_CONTACT_INFO)
	private byte[] mContactInfo;
	
	@Column(name = COLUM_CONTACT_UPDATE_TIME)
	private long mUpdateTime;

	/**
	 * @return the contactName
	 */
	public String getContactName()
	{
		return mContactName;
	}

	/**
	 * @return the contactInfo
	 */
	public byte[] getContactInfo()
	{
		return mContactInfo;
	}

	/**
	 * @return the updateTime
	 */
	public long getUpdateTime()
	{
		return mUpdateTime;
	}

	/**
	 * @param contactName
	 *            the contactName to set
	 */
	public void setContactName(String contactName)
	{
		mContactName = contactName;
	}

	/**
	 * @param contactInfo
	 *            the contactInfo to set
	 */
	public void setContactInfo(byte[] contactInfo)
	{
		mContactInfo = contactInfo;
	}

	/**
	 * @param updateTime
	 *            the updateTime to set
	 */
	public void setUpdateTime(long updateTime)
	{
		mUpdateTime = updateTime;
	}
}
