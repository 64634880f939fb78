/*
 * One hot-word entry: a numeric type id and a type name, a name, a description, an update time,
 * link and image URLs, and a boolean flag. The fields are plain values with no checks. The int
 * starts at 0 and the boolean at false until set.
 */
package com.iflytek.business.operation.entity;

public class HotWordDetailsInfoItem {

    private int typeId ;
    
    private String typeName;
    
    private String name;

    private String desc;

    private String updateTime;

    private String linkUrl;

    private String imageUrl;

    /**
     * Read through isAppUrl and written through setIsAppUrl, so the accessor names do not match
     * the field name.
     */
    private boolean appUrl;


    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int value) {
        typeId = value;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String value) {
        typeName = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String value) {
        desc = value;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String value) {
        updateTime = value;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String value) {
        linkUrl = value;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String value) {
        imageUrl = value;
    }

    public boolean isAppUrl() {
        return appUrl;
    }

    public void setIsAppUrl(boolean value) {
        appUrl = value;
    }
}
