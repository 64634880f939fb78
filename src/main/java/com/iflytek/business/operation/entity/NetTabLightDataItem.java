/*
 * One item of tab-light data: coordinate, expiry, light, text and timestamp, all held as unparsed
 * strings with plain accessors.
 */
package com.iflytek.business.operation.entity;

public class NetTabLightDataItem {

    private String coord;

    /**
     * Stored as a string; nothing in this class compares it with timeStamp or with the current
     * time.
     */
    private String expire;

    private String light;

    private String text;

    private String timeStamp;

    public String getCoord() {
        return coord;
    }

    public void setCoord(String value) {
        coord = value;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String value) {
        expire = value;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String value) {
        light = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String value) {
        timeStamp = value;
    }
}
