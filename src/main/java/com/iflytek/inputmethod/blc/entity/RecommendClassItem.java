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
    
    
}
