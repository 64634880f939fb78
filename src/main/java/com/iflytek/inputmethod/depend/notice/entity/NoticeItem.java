/*
 * Holds one main-channel notice as a NotifyItem with extra fields: a notice type, detail text,
 * time, key code, notified and previewed flags, and a Serializable extra. The item travels two
 * ways. Parcel writing and the Parcel constructor must read and write the fields in the same
 * order, after the superclass's own fields. The JSON methods store the type by enum ordinal and do
 * not include mSerializableExtraObj.
 */
package com.iflytek.inputmethod.depend.notice.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.NoticeItemCreator;

import com.iflytek.inputmethod.blc.entity.NotifyItem;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主通道通知消息信息
 *
 * 服务器发主通道的通知信息（例{"success":false,"messages":[{"type":"new_product","show_type":1,"related_info":[]}]}）
 */
public class NoticeItem extends NotifyItem
{
	/**
	 * Rebuilds items from a Parcel; NoticeListenerStub uses it to unmarshal onNotice arguments.
	 */
	public static final Parcelable.Creator<NoticeItem> CREATOR = new NoticeItemCreator();
	/**
	 * 实例化parcelable使用的key
	 */
	public static final String PARCELABLE_KEY = "notice_item";
	
	private static final String TAG_TYPE = "notice_item_type";
	private static final String TAG_DETAIL = "notice_item_detail";
	private static final String TAG_TIME = "notice_item_time";
	private static final String TAG_KEYCODE = "notice_item_keycode";
	/**
	 * The key for mNotified ends in "readed"; its value is the notified flag.
	 */
	private static final String TAG_NOTIFIED = "notice_item_readed";
	private static final String TAG_PREVIEWED = "notice_item_previewed";
	
	/**
	 * Starts as NOTIFY, so items built with the no-argument constructor count as plain
	 * notifications.
	 */
	public NoticeData.NoticeType mType = NoticeData.NoticeType.NOTIFY;
	public String mDetail;
	public String mTime;
	public int mKeyCode;
	public boolean mNotified;
	public boolean mPreviewed;
	/**
	 * Carried only through Parcel; JSON serialisation drops it.
	 */
	public Serializable mSerializableExtraObj;
	
	/**
	 * ctor, used by Parcelable
	 * @param in data
	 */
	public NoticeItem(Parcel in)
    {
        // The superclass reads its fields first, mirroring writeToParcel, which writes the
        // superclass fields first.
        super(in);
        final String type = in.readString();
        // A null string falls back to NOTIFY. An unknown name makes valueOf throw
        // IllegalArgumentException.
        mType = type == null ? NoticeData.NoticeType.NOTIFY : NoticeData.NoticeType.valueOf(type);
        mDetail = in.readString();
        mTime = in.readString();
        mKeyCode = in.readInt();
        // Booleans are stored as ints, and only 1 counts as true.
        mNotified = in.readInt() == 1;
        mPreviewed = in.readInt() == 1;
        mSerializableExtraObj = in.readSerializable();
    }
	
	/**
	 * ctor
	 */
	public NoticeItem()
	{
		
	}
	
	/**
	 * 判断是否是有图片的通知
	 * 
	 * @return　true if is image notify,or false
	 */
	public boolean isImageNotifyType()
	{
	    // Image notices are NOTIFY items with a picture URL from the superclass. An empty URL
	    // still counts because only null is excluded.
	    return mType == NoticeData.NoticeType.NOTIFY && mPicUrl != null;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// A null type is written as NOTIFY, matching the fallback used by the Parcel constructor.
		dest.writeString(mType == null ? NoticeData.NoticeType.NOTIFY.toString() : mType.toString());
		dest.writeString(mDetail);
		dest.writeString(mTime);
		dest.writeInt(mKeyCode);
		dest.writeInt(mNotified ? 1 : 0);
		dest.writeInt(mPreviewed ? 1 : 0);
		dest.writeSerializable(mSerializableExtraObj);
	}
	
	@Override
	public JSONObject toJsonObject()
	{
		final JSONObject jo = super.toJsonObject();
		if(jo != null)
		{
			try
			{
				// The type is stored as its ordinal, so reordering the NoticeType constants
				// changes what saved JSON reads back as.
				jo.put(TAG_TYPE, mType.ordinal());
				jo.put(TAG_DETAIL, mDetail);
				jo.put(TAG_TIME, mTime);
				jo.put(TAG_KEYCODE, mKeyCode);
				jo.put(TAG_NOTIFIED, mNotified);
				jo.put(TAG_PREVIEWED, mPreviewed);
			}
			catch(JSONException e)
			{
				
			}
		}
		// Returns the superclass's object, which is null when the superclass gives null; in that
		// case no notice fields are added.
		return jo;
	}
	
	@Override
	public void fromJsonObject(JSONObject jsonObject)
	{
		super.fromJsonObject(jsonObject);
		// A missing key gives optInt 0, which selects the first NoticeType constant. An ordinal
		// outside the enum's range throws ArrayIndexOutOfBoundsException.
		mType = NoticeData.NoticeType.values()[jsonObject.optInt(TAG_TYPE)];
		// The null fallback keeps absent strings null instead of turning them into empty text.
		mDetail = jsonObject.optString(TAG_DETAIL, null);
		mTime = jsonObject.optString(TAG_TIME, null);
		mKeyCode = jsonObject.optInt(TAG_KEYCODE);
		mNotified = jsonObject.optBoolean(TAG_NOTIFIED);
		mPreviewed = jsonObject.optBoolean(TAG_PREVIEWED);
	}



}
