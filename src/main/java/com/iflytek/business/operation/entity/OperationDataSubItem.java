/*
 * One operation slot entry, with image and link URLs, start and end times, a click action, a
 * coordinate string and an in-memory drawable. write and the stream constructor define its binary
 * record: an int action, picUrl, operationUrl, two longs, then coordinate. Each string is preceded
 * by a boolean presence flag, so a null string comes back as null. The drawable is not part of the
 * record, so an item read from bytes has a null drawable until it is set.
 */
package com.iflytek.business.operation.entity;

import android.graphics.drawable.Drawable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 运营数据子项
 */
public class OperationDataSubItem{
    
    /** 图片链接 */
    private String picUrl;
    
    /** 操作链接 */
    private String operationUrl;
    
    /** 开始时间 */
    private long startTime;
    
    /** 结束时间 */
    private long endTime;
    
    /** 点击操作*/
    private int action;
    
    /** 运营位置*/
    private String coordinate;
    
    /** 图片 */
    private Drawable drawable;
    
    /**
     * Builds an empty item whose fields are filled in by the setters; the protected constructor
     * below is the one used for stream reads.
     */
    public OperationDataSubItem() {}
    
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getOperationUrl() {
        return operationUrl;
    }

    public void setOperationUrl(String operationUrl) {
        this.operationUrl = operationUrl;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * Reads the fields in exactly the order write emits them; changing either side alone shifts
     * every field after it. The constructor is protected so that OperationDataItem.readSubItems in
     * the same package can build items from a stream.
     */
    protected OperationDataSubItem(DataInputStream in) throws IOException {
        action = in.readInt();
        // A false flag means the string is absent and gives null; a null picUrl takes up only that
        // one flag byte.
        picUrl = in.readBoolean() ? in.readUTF() : null;
        operationUrl = in.readBoolean() ? in.readUTF() : null;
        startTime = in.readLong();
        endTime = in.readLong();
        coordinate = in.readBoolean() ? in.readUTF() : null;
    }
    
    /**
     * writeUTF throws UTFDataFormatException when a string's encoded form exceeds 65535 bytes.
     * With all three strings null, a record is 4 + 1 + 1 + 8 + 8 + 1 = 23 bytes.
     */
    public void write(DataOutputStream out) throws IOException {
        out.writeInt(action);
        // The presence flag is written first because writeUTF cannot take null.
        if (null == picUrl){
            out.writeBoolean(false);
        }
        else{
            out.writeBoolean(true);
            out.writeUTF(picUrl);
        }
        
        if (null == operationUrl){
            out.writeBoolean(false);
        }
        else{
            out.writeBoolean(true);
            out.writeUTF(operationUrl);
        }
        // The two times are written between operationUrl and coordinate, matching the read order
        // in the constructor.
        out.writeLong(startTime);
        out.writeLong(endTime);
        if (null == coordinate){
            out.writeBoolean(false);
        }
        else{
            out.writeBoolean(true);
            out.writeUTF(coordinate);
        }
    }
}
