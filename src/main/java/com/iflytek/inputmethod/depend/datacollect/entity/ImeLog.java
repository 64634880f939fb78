/*
 * Holds one log record, with its command code, type, event name, count, content, a binary flag and
 * two extra maps, and can write part of it into a Parcel so it can be passed between processes;
 * CREATOR rebuilds records from a Parcel.
 */
package com.iflytek.inputmethod.depend.datacollect.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.ImeLogCreator;

import java.util.Map;

public final class ImeLog implements Parcelable{
    /**
     * Command codes that the cmd field can hold, numbered 1 to 5.
     */
    public static final int CMD_COLLECT_LOG = 0x01;
    public static final int CMD_UPLOAD_LOG_BY_TYPE = 0x02;
    public static final int CMD_OPEN_SETTING_VIEW = 0x03;
    public static final int CMD_UPLOAD_ERROR = 0x04;
    public static final int CMD_START_INPUT_VIEW = 0x05;
    
	public String type;
	public String controlCode;
	public String eventName;
	public int count;
	public String content;
    public boolean isBinLog;
    public Map<String, String> extras;
    public Map<String, Integer> countExtras;
    
	public int cmd;
	public static final Creator<ImeLog> CREATOR = new ImeLogCreator();

	public ImeLog(){
		super();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Writes six fields in a fixed order that any reader must follow; extras, countExtras and
		// cmd are not among them.
		parcel.writeString(type);
		parcel.writeString(controlCode);
		parcel.writeString(eventName);
		parcel.writeInt(count);
		parcel.writeString(content);
        // The boolean is written as one byte: 1 for true and 0 for false.
        parcel.writeByte((byte)(isBinLog ? 1 : 0));
	}
	
	@Override
	public String toString() {
		return "ImeLog" + 
			",cmd=" + cmd +
			",type=" + type +
			",eventName=" + eventName;
	}
}
