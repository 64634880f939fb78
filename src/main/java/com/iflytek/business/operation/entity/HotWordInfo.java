/*
 * Holds a time, a link URL, upgrade text and an integer show id on top of StatInfo. The accessors
 * store and return values without any checking.
 */
package com.iflytek.business.operation.entity;

public class HotWordInfo extends StatInfo {
    
    private String time;

    private String linkUrl;
    
    private String upgradeInfo;
    
    /**
     * Stays 0 until setShowId is called.
     */
    private int showId;


    public String getTime() {
        return time;
    }

    public void setTime(String value) {
        time = value;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String value) {
        linkUrl = value;
    }
    
    public String getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(String value) {
        upgradeInfo = value;
    }
    
    public int getShowId() {
        return showId;
    }

    public void setShowId(int value) {
        showId = value;
    }
}
