package com.iflytek.inputmethod.blc.entity;

/**
 * Spm智能短信
 * 
 *
 */
public class SmsItem extends SmsCategoryItem {

    /**
     * serialVersionUID使用应多注意，在类结构不变的情况下，不需要修改，即使本行代码和修改前的相等。
     * 在类结构变的情况下，必须修改。确保新旧版本可成功序列化。
     */
    public static final long serialVersionUID = -4727576458595555997L;
    /**
     * 分类ID
     */
    public long mCatergoryId;
    /**
     * 有效期
     */
    public long mValidPeriod;
    /**
     * 更新时间
     */
    public long mRefreshTime;

    /**
     * 空参构造方法
     */
    public SmsItem() {
    }

    /**
     * 构造方法
     * 
     * @param id 唯一标示
     * @param title 短信标题
     * @param content 短信内容
     * @param classId 类型ID
     * @param catergoryId 分类ID
     * @param validPeriod 有效期
     * @param refreshTime 更新时间
     */
    public SmsItem(int id, String title, String content, int classId,
            int catergoryId, long validPeriod, long refreshTime) {
        // mId, mTitle, mContent and mClassId are inherited fields set directly here, with no
        // setter called.
        this.mId = id;
        this.mTitle = title;
        this.mContent = content;
        this.mClassId = classId;
        // The int argument widens to the long field, so every int value fits.
        this.mCatergoryId = catergoryId;
        this.mValidPeriod = validPeriod;
        // This is the last field set, so the inherited mCommitContent and mImageUrl stay null.
        this.mRefreshTime = refreshTime;
    }

    /**
     * Setter and getter use long while the constructor takes an int category ID.
     */
    public void setCatergoryId(long catergoryId) {
        this.mCatergoryId = catergoryId;
    }

    public long getCatergoryId() {
        return this.mCatergoryId;
    }

    /**
     * Stored as given, with no unit conversion or range check.
     */
    public void setValidPeriod(long validPeriod) {
        this.mValidPeriod = validPeriod;
    }

    public long getValidPeriod() {
        return this.mValidPeriod;
    }

    public void setRefreshTime(long refreshTime) {
        this.mRefreshTime = refreshTime;
    }

    public long getRefreshTime() {
        return this.mRefreshTime;
    }

}
