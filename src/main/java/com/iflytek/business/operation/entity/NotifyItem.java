package com.iflytek.business.operation.entity;

import java.io.Serializable;

/**
 * 通知信息项
 */
public class NotifyItem implements Serializable {
    /** 重点内容串 */
    protected String mFocus;
    /**
     * Expected to hold one of the NotifyInfo TYPE_ codes (1001 and up).
     */
    protected int mTypeId;
    /**
     * Message id. It is stored as given.
     */
    protected int mMsgId;

    /** 系统通知的消息体 */
    protected String mPrompt;

    /** 消息的下载链接 */
    protected String mDownUrl;

    /** 触发的动作 */
    protected int mActionId;

    /** 起始时间 */
    protected long mStartTime;

    /**
     * End of the valid period, in the same unit as mStartTime.
     */
    protected long mEndTime;

    /**
     * Image link shown with the notice.
     */
    protected String mPicUrl;

    protected String mTitle;

    /**
     * Expected to hold one of the NotifyInfo SHOW_ codes (2001 and up).
     */
    protected int mShowId;

    /**
     * Link used by actions such as ACTION_OPEN_BROWSER.
     */
    protected String mOpenUrl;

    /**
     * 设置关注串<br>
     * 
     * @param focus
     * @return void
     */
    public void setFocus(String focus) {
        mFocus = focus;
    }

    /**
     * 获取关注串<br>
     * 
     * @return String
     */
    public String getFocus() {
        return mFocus;
    }

    /**
     * 设置消息类型id<br>
     * 
     * @param typeId
     * @return void
     */
    public void setTypeId(int typeId) {
        mTypeId = typeId;
    }

    /**
     * 获取消息类型id<br>
     * 
     * @return int
     */
    public int getTypeId() {
        return mTypeId;
    }

    /**
     * 设置消息id<br>
     * 
     * @param msgid
     * @return void
     */
    public void setMsgId(int msgid) {
        mMsgId = msgid;
    }

    /**
     * 获取msgid<br>
     * 
     * @return int
     */
    public int getMsgId() {
        return mMsgId;
    }

    /**
     * 设置消息内容提示<br>
     * 
     * @param prompt
     * @return void
     */
    public void setPrompt(String prompt) {
        mPrompt = prompt;
    }

    /**
     * 获取消息内容<br>
     * 
     * @return String
     */
    public String getPrompt() {
        return mPrompt;
    }

    /**
     * 设置下载地址<br>
     * 
     * @param downUrl
     * @return void
     */
    public void setDownUrl(String downUrl) {
        mDownUrl = downUrl;
    }

    /**
     * 获取下载地址<br>
     * 
     * @return String
     */
    public String getDownUrl() {
        return mDownUrl;
    }

    /**
     * 设置触发的动作<br>
     * 
     * @param actionId
     * @return void
     */
    public void setActionId(int actionId) {
        // Expected to be one of the NotifyInfo ACTION_ codes (3001 and up).
        mActionId = actionId;
    }

    /**
     * 获取触发的动作<br>
     * 
     * @return int
     */
    public int getActionId() {
        return mActionId;
    }

    /**
     * 获取有效时间<br>
     * 
     * @return long
     */
    public long getEndTime() {
        return mEndTime;
    }

    /**
     * 设置有效时间<br>
     * 
     * @param endTime
     * @return void
     */
    public void setEndTime(long endTime) {
        // Stored without any check against the start time.
        mEndTime = endTime;
    }

    /**
     * 获取起始时间<br>
     * 
     * @return long
     */
    public long getStartTime() {
        return mStartTime;
    }

    /**
     * 设置起始时间<br>
     * 
     * @param dateTime
     * @return void
     */
    public void setStartTime(long dateTime) {
        // Stored as given. No unit is converted here.
        mStartTime = dateTime;
    }

    /**
     * 获取图片链接<br>
     * 
     * @return String
     */
    public String getPicUrl() {
        return mPicUrl;
    }

    /**
     * 设置图片地址<br>
     * 
     * @param url
     * @return void
     */
    public void setPicUrl(String url) {
        mPicUrl = url;
    }

    /**
     * 获取标题<br>
     * 
     * @return String
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * 设置标题<br>
     * 
     * @param title
     * @return void
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 获取提示id<br>
     * 
     * @return int
     */
    public int getShowId() {
        return mShowId;
    }

    /**
     * 设置显示id<br>
     * 
     * @param id
     * @return void
     */
    public void setShowId(int id) {
        mShowId = id;
    }

    /**
     * 获取动作链接<br>
     * 
     * @return String
     */
    public String getOpenUrl() {
        return mOpenUrl;
    }

    /**
     * 设置动作链接<br>
     * 
     * @param strurl
     * @return void
     */
    public void setOpenUrl(String strurl) {
        mOpenUrl = strurl;
    }
}
