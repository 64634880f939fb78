package com.iflytek.libcontact.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.common.util.data.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人引擎模块联系人条目
 * 
 */
public class ContactEngineItem implements Parcelable
{

	/**
	 * 描述: records data object used to parcel contact class
	 */
	public static final Parcelable.Creator<ContactEngineItem> CREATOR = new ContactEngineItemCreator();
	/**
	 * Short JSON keys shared by the serializer and both parsers; renaming one breaks reading data
	 * already stored or parcelled.
	 */
	private static final String TAG_INFO = "i";
	private static final String TAG_REAL_NAME = "rn";
	private String mEngineName;
	private List<ContactItem> mContactItems;

	/**
	 * 描述: Creates a new ContactEngineItem object
	 */
	public ContactEngineItem()
	{

	}

	/**
	 * 描述: Creates a new ContactEngineItem class instance.
	 * 
	 * @param in
	 */
	protected ContactEngineItem(Parcel in)
	{
		// Reads must follow writeToParcel's order: name first, then the JSON string of items.
		mEngineName = in.readString();
		String contactStr = in.readString();
		mContactItems = contactItemsFromJson(contactStr);
	}

	/**
	 * 当前联系人完整封装对象 构造函数
	 * 
	 * @param engineName
	 * @param contactInfos
	 */
	public ContactEngineItem(String engineName, List<ContactItem> contactInfos)
	{
		mEngineName = engineName;
		mContactItems = contactInfos;
	}

	/**
	 * 获取引擎的联系人姓名
	 * 
	 * @return 联系人姓名
	 */
	public String getEngineName()
	{
		return mEngineName;
	}

	/**
	 * 设置引擎的联系人姓名
	 * 
	 * @param engineName 联系人姓名
	 */
	public void setEngineName(String engineName)
	{
		mEngineName = engineName;
	}

	/**
	 * 获取联系人信息列表
	 * 
	 * @return 联系人条目列表
	 */
	public List<ContactItem> getContactItems()
	{
		return mContactItems;
	}

	/**
	 * 设置联系人信息列表
	 * 
	 * @param contactInfos 联系人条目列表
	 */
	public void setContactItems(List<ContactItem> contactInfos)
	{
		this.mContactItems = contactInfos;
	}

	/**
	 * 将联系人信息字段整合为一串字符串
	 * 
	 * @return
	 */
	public String realNameAndContentToJson()
	{

		// Only name and extra are serialized; the item ID is lost across a parcel round trip.
		JSONArray array = new JSONArray();
		if (mContactItems != null && mContactItems.size() > 0)
		{
			int size = mContactItems.size();
			for (int i = 0; i < size; i++)
			{
				ContactItem contactItem = mContactItems.get(i);
				// A null element in the item list throws here.
				JSONObject jsonObj = JsonUtils.putValueToJson(TAG_REAL_NAME, contactItem.getName());
				jsonObj = JsonUtils.putValueToJson(jsonObj, TAG_INFO, contactItem.getExtra());
				array.put(jsonObj);
			}
		}
		return array.toString();
	}

	/**
	 * 简述: converts a json string to a list of ContactEngineItem 详述: converts a json
	 * string to a list of ContactItem 使用方法:
	 * 
	 * @param jsonStr json string
	 * @return list of ContactItem
	 */
	public static List<ContactItem> contactItemsFromJson(String jsonStr)
	{
		List<ContactItem> engineItems = null;

		// Null input gives null; an empty array also gives null, not an empty list.
		if (jsonStr == null)
		{
			return engineItems;
		}

		try
		{
			JSONArray jsonArray = new JSONArray(jsonStr);
			int size = jsonArray.length();
			if (size > 0)
			{
				engineItems = new ArrayList<ContactItem>(size);
				for (int i = 0; i < size; i++)
				{
					// A non-object element causes a ClassCastException, which is not caught here.
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					String realName = jsonObj.getString(TAG_REAL_NAME);
					String info = jsonObj.getString(TAG_INFO);
					ContactItem engineItem = new ContactItem();
					engineItem.setName(realName);
					engineItem.setExtra(info);
					engineItems.add(engineItem);
				}
			}
		}
		catch (JSONException e)
		{
			// Any malformed entry discards the whole list, not just that entry.
			engineItems = null;
		}

		return engineItems;
	}

	/**
	 * 简述: converts a json string to a ContactEngineItem 详述: converts a json string to
	 * a ContactItem 使用方法:
	 * 
	 * @param jsonStr json string
	 * @return ContactEngineItem
	 */
	public static ContactEngineItem realNameAndContentFromJson(String jsonStr)
	{
		ContactEngineItem engineItem = null;

		// Unlike contactItemsFromJson, this always returns a non-null item; bad JSON leaves its
		// item list null.
		if (jsonStr == null)
		{
			engineItem = new ContactEngineItem();
			return engineItem;
		}
		engineItem = new ContactEngineItem();
		try
		{
			JSONArray jsonArray = new JSONArray(jsonStr);
			int size = jsonArray.length();
			if (size > 0)
			{
				List<ContactItem> contactItems = new ArrayList<ContactItem>(size);
				for (int i = 0; i < size; i++)
				{
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);
					String realName = jsonObj.getString(TAG_REAL_NAME);
					String info = jsonObj.getString(TAG_INFO);
					ContactItem contactItem = new ContactItem();
					contactItem.setName(realName);
					contactItem.setExtra(info);
					contactItems.add(contactItem);
				}
				engineItem.setContactItems(contactItems);
			}
		}
		catch (JSONException e)
		{
		}

		return engineItem;
	}

	/**
	 * Collects every non-empty number from a list of serialized item arrays; a bad string stops
	 * only its own remaining entries.
	 */
	public static List<String> contactInfoList2NumberList(List<String> contactInfos)
	{
		List<String> numbers = null;
		if (contactInfos == null || contactInfos.size() == 0)
		{
			return numbers;
		}
		numbers = new ArrayList<String>();
		for (String contactInfoStr : contactInfos)
		{
			if (TextUtils.isEmpty(contactInfoStr))
			{
				continue;
			}
			String name = null;
			try
			{
				JSONArray contactObj = new JSONArray(contactInfoStr);
				int size = contactObj.length();
				if (size > 0)
				{
					for (int i = 0; i < size; i++)
					{
						JSONObject jsonObj = (JSONObject) contactObj.get(i);
						// "i" holds the extra as a JSON string, so it is parsed into an object here.
						String infoStr = jsonObj.optString(TAG_INFO);
						if (TextUtils.isEmpty(infoStr))
						{
							continue;
						}
						JSONObject info = new JSONObject(infoStr);
						if (info == null)
						{
							continue;
						}
						JSONArray numberObjs = JsonUtils.getJsonArrayFromJsonObject(info, ContactItem.TAG_NUMBERS);
						if (numberObjs == null)
						{
							continue;
						}
						for (int j = 0; j < numberObjs.length(); ++j)
						{
							JSONObject number = numberObjs.getJSONObject(j);
							name = number.optString(ContactItem.TAG_VALUE);
							if (TextUtils.isEmpty(name))
							{
								continue;
							}
							numbers.add(name);
						}
					}
				}
			}
			catch (JSONException e)
			{

			}
		}
		return numbers;
	}

	/**
	 * 简述: converts a json string to a ContactEngineItem 详述: converts a json string to
	 * a ContactItem 使用方法:
	 * 
	 * @param jsonStr json string
	 * @return ContactEngineItem
	 */
	public static ContactEngineItem realNameAndContentFromJson(String jsonStr, String name)
	{
		// Never null, since the one-argument overload always returns an instance.
		ContactEngineItem item = realNameAndContentFromJson(jsonStr);
		item.setEngineName(name);
		return item;
	}

	/**
	 * 简述: converts a ContactItem to a ContactEngineItem 详述: converts a ContactItem
	 * to a ContactEngineItem 使用方法:
	 * 
	 * @param contactItem contact item
	 * @return ContactEngineItem
	 */
	public static ContactEngineItem cloneFromContactItem(ContactItem contactItem)
	{
		ContactEngineItem engineItem;
		if (contactItem == null)
		{
			engineItem = null;
		}
		else
		{
			engineItem = new ContactEngineItem();
			engineItem.setEngineName(contactItem.getName());
			// The source item is shared, not copied, so later edits to it show through.
			List<ContactItem> items = new ArrayList<ContactItem>(1);
			items.add(contactItem);
			engineItem.setContactItems(items);
		}
		return engineItem;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(mEngineName);
		// Always writes a JSON array string, "[]" when there are no items.
		String contactItemStr = realNameAndContentToJson();
		out.writeString(contactItemStr);
	}

}
