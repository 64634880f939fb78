package com.iflytek.libcontact.entities;

/**
 * 联系人电话类型(电话)
 *
 */
public class ContactTypeInfo
{
	private int mIntType;
	private String mStringType;
	private String mValue;
	
	/**
	 * Holds one typed value from the contact extra; the value is non-empty when built by
	 * ContactItem.getValues.
	 */
	public ContactTypeInfo(int intType, String stringType, String value)
	{
		mIntType = intType;
		mStringType = stringType;
		mValue = value;
	}
	/**
	 * 获取联系人电话类型
	 * @return 联系人电话类型 Integer类型
	 */
	public int getIntType()
	{
		return mIntType;
	}

	/**
	 * 设置联系人电话类型
	 * @param sintType   联系电话类型 Integer类型
	 */
	public void setIntType(int sintType)
	{
		mIntType = sintType;
	}

	/**
	 * 获取联系人电话类型
	 * @return 联系人电话类型 String类型
	 */
	public String getStringType()
	{
		return mStringType;
	}

	/**
	 * 设置联系人电话类型
	 * @param stringType 联系人电话类型 String类型
	 */
	public void setStringType(String stringType)
	{
		mStringType = stringType;
	}

	/**
	 * 获取联系人详细值
	 * @return 联系人的详细值 根据类型而定
	 */
	public String getValue()
	{
		return mValue;
	}

	/**
	 * 设置联系人的详细值
	 * @param svalue  联系人的详细值 
	 */
	public void setValue(String svalue)
	{
		mValue = svalue;
	}

}
