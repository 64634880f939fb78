/*
 * Holds one contact as an ID, a name and an extra JSON string. The number, email, address and
 * department getters each reparse that string through getValues into ContactTypeInfo lists, keyed
 * by the TAG constants, and nothing is cached.
 */
package com.iflytek.libcontact.entities;

import android.text.TextUtils;

import com.iflytek.common.util.data.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人文件条目 一个ContactItem代表一个用户联系人
 */
public class ContactItem
{

	/**
	 * These are keys inside the extra JSON: each list key maps to an array of objects carrying
	 * value, type_int and type_string.
	 */
	public static final String TAG_TYPE_INT = "type_int";
	public static final String TAG_TYPE_STRING = "type_string";
	public static final String TAG_VALUE = "value";
	public static final String TAG_NUMBERS = "numbers";
	public static final String TAG_EMAIL = "email";
	public static final String TAG_ADDRESS = "address";
	public static final String TAG_DEPARTMENT = "department";
	/**
	 * 联系人ID(用户唯一标示)
	 */
	private String mID;

	/**
	 * 联系人文字(名称)
	 */
	private String mName;

	/**
	 * 联系人信息字段(json格式,包括电话号码、email、地址等)
	 */
	private String mExtra;

	public String getID()
	{
		return mID;
	}

	public ContactItem setID(String iD)
	{
		this.mID = iD;
		return this;
	}

	/**
	 * 获取联系人的文字
	 * 
	 * @return 联系人的名称
	 */
	public String getName()
	{
		return mName;
	}

	/**
	 * 设置联系人的文字
	 * 
	 * @param mName
	 * @return 链式访问
	 */
	public ContactItem setName(String mName)
	{
		this.mName = mName;
		return this;
	}

	/**
	 * 获取联系人番加 扩展字串
	 * 
	 * @return 扩展字串
	 */
	public String getExtra()
	{
		return mExtra;
	}

	/**
	 * 设置联系人的扩展字段（为json类型）
	 * 
	 * @param mExtra 联系人的扩展字段
	 * @return 链式访问
	 */
	public ContactItem setExtra(String mExtra)
	{
		this.mExtra = mExtra;
		return this;
	}

	/**
	 * 获取联系人电话
	 * 
	 * @return 联系人电话列表
	 */
	public List<ContactTypeInfo> getNumbers()
	{
		return getValues(TAG_NUMBERS);
	}

	/**
	 * 获取联系人邮件地址
	 * 
	 * @return 联系人邮件地址列表
	 */
	public List<ContactTypeInfo> getEmails()
	{
		return getValues(TAG_EMAIL);
	}

	/**
	 * 获取联系人地址
	 * 
	 * @return 联系人地址列表
	 */
	public List<ContactTypeInfo> getAddress()
	{
		return getValues(TAG_ADDRESS);
	}

	/**
	 * 获取联系人部门
	 * 
	 * @return 联系人部门列表
	 */
	public List<ContactTypeInfo> getDepartments()
	{
		return getValues(TAG_DEPARTMENT);
	}

	/**
	 * Parses extra four times, once per getter. A list prints as null when extra is missing or
	 * lacks that key.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("id: " + mID + "  ");
		sb.append("name: " + mName + "   ");
		sb.append("numbers: " + getNumbers() + "   ");
		sb.append("emails: " + getEmails() + "   ");
		sb.append("addresses: " + getAddress() + "   ");
		sb.append("departments: " + getDepartments() + "   ");
		return sb.toString();
	}

	/**
	 * 获取联系人相应字段的值列表
	 * 
	 * @param keyName 联系人的字段名
	 * @return 联系人相应字段的值列表
	 */
	private List<ContactTypeInfo> getValues(String keyName)
	{
		// A null extra, a null parse result or a missing key all return null, while an array with
		// no usable entries returns an empty list.
		if (mExtra == null)
		{
			return null;
		}

		List<ContactTypeInfo> values = null;

		JSONObject jsonObj = JsonUtils.getJsonObjectFromString(mExtra);
		if (jsonObj == null)
		{
			return values;
		}

		JSONArray numberObjs = JsonUtils.getJsonArrayFromJsonObject(jsonObj, keyName);
		if (numberObjs == null)
		{
			return values;
		}

		int size = numberObjs.length();
		values = new ArrayList<ContactTypeInfo>(size);

		for (int i = 0; i < size; ++i)
		{
			JSONObject number;
			try
			{
				number = numberObjs.getJSONObject(i);
			}
			catch (JSONException e)
			{
				// A non-object entry stops the loop and returns the entries gathered so far,
				// unlike an empty value, which only skips that one entry.
				break;
			}

			String value = number.optString(TAG_VALUE);
			if (TextUtils.isEmpty(value))
			{
				continue;
			}

			int intType;
			try
			{
				intType = number.getInt(TAG_TYPE_INT);
			}
			catch (JSONException e)
			{
				// A missing or non-integer type_int also ends the loop. For example, with
				// [{value:"1",type_int:2},{value:""},{value:"3"}] the result holds only the first
				// entry.
				break;
			}
			String type = number.optString(TAG_TYPE_STRING);

			values.add(new ContactTypeInfo(intType, type, value));
		}
		return values;
	}
}
