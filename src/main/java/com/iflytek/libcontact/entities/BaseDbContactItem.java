/*
 * Holds a contact's ID, name and create date with chaining setters, and converts itself to a
 * ContactItem.
 */
package com.iflytek.libcontact.entities;

/**
 * 数据库联系人信息父类
 *
 */
public class BaseDbContactItem
{
	private String mContactID;
	private String mContactName;
	private long mCreateDate;
	
	/**
	 * 获取联系人ID
	 * @return 联系人ID
	 */
	public String getContactID()
	{
		return mContactID;
	}

	/**
	 * 设置联系人ID
	 * @param mContactID
	 * @return 链式访问
	 */
	public BaseDbContactItem setContactID(String mContactID)
	{
		this.mContactID = mContactID;
		return this;
	}

	/**
	 * 获取联系人名字
	 * @return 联系人文字
	 */
	public String getContactName()
	{
		return mContactName;
	}

	/**
	 * 设置联系人名字
	 * @param mContactName
	 * @return 链式访问
	 */
	public BaseDbContactItem setContactName(String mContactName)
	{
		this.mContactName = mContactName;
		return this;
	}

	public long getCreateDate()
	{
		return mCreateDate;
	}

	public BaseDbContactItem setCreateDate(long mCreateDate)
	{
		this.mCreateDate = mCreateDate;
		return this;
	}
	
	/**
	 * Only the ID and name are copied; the create date is dropped and extra stays null. As a
	 * result, the new item's number, email, address and department getters return null.
	 */
	public ContactItem createContactItem()
	{
		ContactItem item = new ContactItem();
		item.setID(mContactID);
		item.setName(mContactName);
		return item;
	}
}
