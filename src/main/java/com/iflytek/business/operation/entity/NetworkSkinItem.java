package com.iflytek.business.operation.entity;

import java.io.Serializable;

/**
 * 网络皮肤详细信息
 */
public class NetworkSkinItem extends NetworkClassSkinItem implements
        Serializable {
    /** 作者 */
    protected String mAuthor;
    /** 下载路径 */
    protected String mDownUrl;
    /** 版本号 */
    protected float mVersion;
    /** 下载次数 */
    protected long mDownCnt;
    /** 最迟更新时间 */
    protected String mLastTime;
    /** 分数 */
    protected int mScore;
    /** 分类id */
    protected long mClassId;
    /** 皮肤名称 */
    protected String mSkinName;
    /** 包大小 */
    protected String mSize;
    /** 皮肤类型 */
    protected int mType;
    /** 缩略图片链接 */
    protected String[] mImageUrls;

    /** 作者主页链接 */
    protected String mAuthorUrl;

    /** 分享说明描述 */
    protected String mShareText;

    /**
     * URL of the image used when sharing. It is paired with mShareText and mShareUrl.
     */
    protected String mShareImgUrl;

    /**
     * Link that goes with a share.
     */
    protected String mShareUrl;

    /**
     * Download link for an app shown with the skin. It is read by getAppDownloadUrl.
     */
    protected String mAppDownloadUrl;

    /**
     * Image link that goes with mAppDownloadUrl.
     */
    protected String mAppImageUrl;

    /**
     * Read by getAppDes and written by setAppDesc.
     */
    protected String mAppDesc;

    /**
     * 设置作者名称<br>
     * 
     * @param author
     *            void
     */
    public void setAuthor(String author) {
        mAuthor = author;
    }

    /**
     * 获取作者名称<br>
     * 
     * @return String
     */
    public String getAuthor() {
        return mAuthor;
    }

    /**
     * 设置网络路径<br>
     * 
     * @param downUrl
     *            void
     */
    public void setDownUrl(String downUrl) {
        mDownUrl = downUrl;
    }

    /**
     * 获取网络路径<br>
     * 
     * @return String
     */
    public String getDownUrl() {
        return mDownUrl;
    }

    /**
     * 设置版本号<br>
     * 
     * @param version
     *            void
     */
    public void setVersion(float version) {
        // Kept as a float, so a version such as 1.10 reads back as 1.1.
        mVersion = version;
    }

    /**
     * 版本号<br>
     * 
     * @return float
     */
    public float getVersion() {
        return mVersion;
    }

    /**
     * 设置下载次数<br>
     * 
     * @param downCnt
     *            void
     */
    public void setDownCnt(long downCnt) {
        mDownCnt = downCnt;
    }

    /**
     * 下载次数<br>
     * 
     * @return long
     */
    public long getDownCnt() {
        return mDownCnt;
    }

    /**
     * 设置最后更新时间<br>
     * 
     * @param lastTime
     *            void
     */
    public void setLastTime(String lastTime) {
        // Kept as text in whatever form it arrived.
        mLastTime = lastTime;
    }

    /**
     * 获取最新更新时间<br>
     * 
     * @return String
     */
    public String getLastTime() {
        return mLastTime;
    }

    /**
     * 设置皮肤得分<br>
     * 
     * @param score
     *            void
     */
    public void setScore(int score) {
        mScore = score;
    }

    /**
     * 获取皮肤得分<br>
     * 
     * @return int
     */
    public int getScore() {
        return mScore;
    }

    /**
     * 设置分类id<br>
     * 
     * @param classid
     *            void
     */
    public void setClassId(long classid) {
        mClassId = classid;
    }

    /**
     * 获取分类id<br>
     * 
     * @return long
     */
    public long getClassId() {
        return mClassId;
    }

    /**
     * 设置皮肤名称<br>
     * 
     * @param name
     *            void
     */
    public void setSkinName(String name) {
        mSkinName = name;
    }

    /**
     * 获取皮肤名称<br>
     * 
     * @return String
     */
    public String getSkinName() {
        return mSkinName;
    }

    /**
     * 设置皮肤大小<br>
     * 
     * @param size
     *            void
     */
    public void setSize(String size) {
        // The size is kept as text and is not parsed.
        mSize = size;
    }

    /**
     * 获取皮肤大小<br>
     * 
     * @return String
     */
    public String getSize() {
        return mSize;
    }

    /**
     * 设置皮肤类型<br>
     * 
     * @param type
     *            void
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * 获取皮肤类型<br>
     * 
     * @return int
     */
    public int getType() {
        return mType;
    }

    /**
     * 获取图片路径 <br>
     * 
     * @return String[]
     */
    public String[] getImageUrls() {
        // Returns the stored array itself. Changes the caller makes to it show up here.
        return mImageUrls;
    }

    /**
     * 设置图片链接<br>
     * 
     * @param value
     *            void
     */
    public void setImageUrls(final String[] value) {
        // Stores the given array by reference, with no copy. Null is accepted.
        mImageUrls = value;
    }

    /**
     * 获取分享描述<br>
     * 
     * @return String
     */
    public String getShareText() {
        return mShareText;
    }

    /**
     * 设置分享描述<br>
     * 
     * @param shareText
     *            void
     */
    public void setShareText(String shareText) {
        mShareText = shareText;
    }

    /**
     * 获取分享图标的url<br>
     * 
     * @return String
     */
    public String getShareImgUrl() {
        return mShareImgUrl;
    }

    /**
     * 设置分享图标的url<br>
     * 
     * @param shareImgUrl
     *            void
     */
    public void setShareImgUrl(String shareImgUrl) {
        mShareImgUrl = shareImgUrl;
    }

    /**
     * 获取应用分享链接<br>
     * 
     * @return String
     */
    public String getShareUrl() {
        return mShareUrl;
    }

    /**
     * 设置应用分享链接<br>
     * 
     * @param shareUrl
     */
    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    /**
     * 获取作者主页链接
     * 
     * @return String
     */
    public String getAuthorUrl() {
        return mAuthorUrl;
    }

    /**
     * 设置作者主页链接
     * 
     * @param url
     */
    public void setAuthorUrl(String url) {
        mAuthorUrl = url;
    }

    public String getAppDownloadUrl() {
        return mAppDownloadUrl;
    }
    
    public void setAppDownloadUrl(String url) {
        mAppDownloadUrl = url;
    }
    
    public String getAppImageUrl() {
        return mAppImageUrl;
    }

    public void setAppImageUrl(String url) {
        mAppImageUrl = url;
    }
    
    public String getAppDes() {
        return mAppDesc;
    }
    
    public void setAppDesc(String desc) {
        mAppDesc = desc;
    }
}
