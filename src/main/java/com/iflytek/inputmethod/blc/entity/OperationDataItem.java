package com.iflytek.inputmethod.blc.entity;

import com.iflytek.cache.entity.CacheData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Cache entry for one operation slot. Its sub-items are stored as bytes through writeSubItems and
 * readSubItems.
 */
public class OperationDataItem extends CacheData {
    
    /**
     * Compared with a type value. These type numbers are separate from the NotifyInfo codes.
     */
    public static final int TYPE_OPERATION = 1;
    public static final int TYPE_SKIN = 2;
    public static final int TYPE_DICT = 3;
    public static final int TYPE_EXPRESSION = 4;
    public static final int TYPE_APP = 5;
    public static final int TYPE_PLUGIN = 6;
    
    /**
     * Click action codes 1 to 3, stored in OperationDataSubItem.action. They differ from
     * NotifyInfo's 3001-based codes.
     */
    public static final int ACTION_OPEN_BROWSER = 1;
    public static final int ACTION_OPEN_CLIENT = 2;
    public static final int ACTION_DOWNLOAD = 3;
    
    private String title;
    
    private String summary;
    
    private boolean highLight;
    
    /**
     * Null until a list is set or addSubItem is called.
     */
    private ArrayList<OperationDataSubItem> subItems;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isHighLight() {
        return highLight;
    }

    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
    }

    /**
     * 获取操作子项详情
     */
    public ArrayList<OperationDataSubItem> getSubItem() {
        // Returns the list itself, which is null until a list is set or an item is added.
        return subItems;
    }

    /**
     * 设置操作子项详情
     * @param subItems
     */
    public void setSubItem(ArrayList<OperationDataSubItem> subItems) {
        // Stores the caller's list itself, so a later addSubItem appends to that list.
        this.subItems = subItems;
    }
    
    /**
     * 添加子项
     * @param item
     */
    public void addSubItem(OperationDataSubItem item) {
        if (null == subItems) {
            subItems = new ArrayList<OperationDataSubItem>();
        }
        subItems.add(item);
    }
    
    /**
     * 转换数据，列表为空或写入失败时返回null
     * @param subItems
     */
    public static byte[] writeSubItems(ArrayList<OperationDataSubItem> subItems) {
        // Returns null rather than an empty buffer for a null or empty list, so a count of zero is
        // never written.
        if (null == subItems || subItems.isEmpty())
            return null;
        byte[] result = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            // Layout is a 4-byte count followed by each item's own record; readSubItems reads it
            // back in the same order. One item with null strings takes 4 + 23 = 27 bytes.
            dos.writeInt(subItems.size());
            // A null element makes i.write throw NullPointerException. Only IOException is caught,
            // so that exception leaves the method once the finally block has run.
            for (OperationDataSubItem i : subItems) {
                i.write(dos);
            }
            // Flushing before toByteArray makes sure every written byte has reached baos.
            dos.flush();
            result = baos.toByteArray();
        }catch (IOException e) {
            // Any write failure discards the whole buffer, so callers never get a partial result
            // from this method.
            return null;
        }
        finally {
            // Close failures are ignored because the bytes have already been copied out by
            // toByteArray.
            if (null != dos) {
                try {
                    dos.close();
                }
                catch (IOException ignore) {}
            }
            // Closing a ByteArrayOutputStream has no effect, so this close cannot lose data.
            if (null != baos) {
                try {
                    baos.close();
                }
                catch (IOException ignore) {}
            }
        }
        return result;
    }
    
    /**
     * 读取数据，读取出错时返回已读出的部分
     * @param data
     */
    public static ArrayList<OperationDataSubItem> readSubItems(byte[] data) {
        ArrayList<OperationDataSubItem> subItems = null;
        // Null input yields null, not an empty list.
        if (null == data)
            return subItems;
        
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        try {
            bais = new ByteArrayInputStream(data);
            dis = new DataInputStream(bais);
            // The count comes first and sizes the list. If the count itself cannot be read, the
            // method returns null.
            int len = dis.readInt();
            // A negative count makes this constructor throw IllegalArgumentException, which the
            // catch does not handle. A very large count reserves that much capacity up front.
            subItems = new ArrayList<OperationDataSubItem>(len);
            // On a short or corrupt buffer the IOException ends the loop, and the items read so
            // far are kept and returned.
            for (int i = 0; i < len; i++) {
                subItems.add(new OperationDataSubItem(dis));
            }
        }catch (IOException e) {}
        finally {
            // Closing dis also closes bais, and closing a byte array stream has no effect.
            if (null != dis) {
                try {
                    dis.close();
                }
                catch (IOException ignore) {}
            }
            if (null != bais) {
                try {
                    bais.close();
                }
                catch (IOException ignore) {}
            }
        }
        // For a 27-byte buffer that holds a count of 2, the second record reaches end of stream,
        // so a one-item list is returned.
        return subItems;
    }
}
