/*
 * A configuration result that implements OperationInfo. It holds sid and uid strings, user info,
 * an ad title and content, an UpdateType with update text, version and download URL, a system
 * message and a FeeInfo. Every field has a get/set pair; nothing is validated or derived, and any
 * field is null until its setter runs.
 */
package com.iflytek.business.operation.entity;

import com.iflytek.business.operation.interfaces.OperationInfo;

import app.UpdateType;

/**
 * (配置信息项) <br>
 */
public class RunConfigInfo implements OperationInfo {

    /**
     * sid
     */
    private String sid;

    /**
     * uid
     */
    private String uid;

    /**
     * 用户信息
     */
    private String userInfo;

    /**
     * 广告标题
     */
    private String adsTitle;

    /**
     * 广告内容
     */
    private String adsContent;

    /**
     * 更新类型
     */
    private UpdateType updateType;

    /**
     * 更新信息
     */
    private String updateInfo;

    /**
     * 更新版本
     */
    private String updateVersion;

    /**
     * 下载链接
     */
    private String downloadUrl;

    /**
     * 系统信息
     */
    private String sysMessage;
    
    /**
     * Held by reference, so getFeeInfo returns the same object that was set, and changes made
     * through it are visible here.
     */
    private FeeInfo feeInfo;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getAdsTitle() {
        return adsTitle;
    }

    public void setAdsTitle(String adsTitle) {
        this.adsTitle = adsTitle;
    }

    public String getAdsContent() {
        return adsContent;
    }

    public void setAdsContent(String adsContent) {
        this.adsContent = adsContent;
    }

    public UpdateType getUpdateType() {
        // The UpdateType is stored as given and is null until set.
        return updateType;
    }

    public void setUpdateType(UpdateType updateType) {
        this.updateType = updateType;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }
    
    /**
     * The accessor pair for updateVersion is named getUpdateVesion and setUpdateVesion; callers
     * must use these names as they stand.
     */
    public String getUpdateVesion() {
        return updateVersion;
    }
    
    public void setUpdateVesion(String updateVesion) {
        this.updateVersion = updateVesion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSysMessage() {
        return sysMessage;
    }

    public void setSysMessage(String sysMessage) {
        this.sysMessage = sysMessage;
    }

    public FeeInfo getFeeInfo() {
        return feeInfo;
    }

    public void setFeeInfo(FeeInfo feeInfo) {
        this.feeInfo = feeInfo;
    }

}
