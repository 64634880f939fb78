package com.iflytek.inputmethod.blc.entity;

/**
 * 推荐分类项
 */
public class RecommendClassItem {
    
    /** 标题 */
    private String title;
    
    /** 描述语*/
    private String summary;
    
    /** 分类ID */
    private String classId;
    
    /** logo路径 */
    private String logoUrl;
    
    /** 父分类ID */
    private String parentId;
    
    /** 是否作为广告 */
    private boolean advertisement;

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

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(boolean advertisement) {
        this.advertisement = advertisement;
    }
    
    

    /** Ad slot of the class's app list, the first list position (1-based) ads take and their count. */
    private String adSlot;
    private int adPosStart;
    private int adCount;
    /**
     * Starts false, and only setNoAdData ever sets it.
     */
    private boolean adNoData;

    public String getAdSlot() {
        return adSlot;
    }

    public void setAdSlot(String adSlot) {
        this.adSlot = adSlot;
    }

    public int getAdPosStart() {
        return adPosStart;
    }

    /**
     * Stored as given, with no check that it is 1 or more.
     */
    public void setAdPosStart(int adPosStart) {
        this.adPosStart = adPosStart;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    /** The class names an ad slot with ads to place, and the server has not run out of them. */
    public boolean hasAppAd() {
        // With adSlot "a", adCount 2 and adNoData false this returns true. An empty slot, a count
        // of 0 or a call to setNoAdData makes it false.
        return adSlot != null && adSlot.length() > 0 && adCount > 0 && !adNoData;
    }

    public boolean isAdNoData() {
        return adNoData;
    }

    /** Marks that the ad slot has no (more) ads, so none are asked for again. */
    public void setNoAdData() {
        // No method clears the flag, so once it is set hasAppAd stays false for this item.
        adNoData = true;
    }
}
