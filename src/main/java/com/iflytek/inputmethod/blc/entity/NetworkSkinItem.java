package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤item
 */
public class NetworkSkinItem extends NetworkClassSkinItem {
    /**
     * This is a Serializable subclass. Its own serialVersionUID must stay fixed for stored items
     * to load.
     */
    private static final long serialVersionUID = 3901210683297811397L;
    /**
     * This field is separate from the inherited mClassType.
     */
    public int mType;
    public ArrayList<String> marks;// 分类下皮肤item标签
    public String mLastTime;// 分类下皮肤item时间统计
    public String mSkinName;// 分类下皮肤item长描述
    public String mAppDesc;// 分类下皮肤item描述
    public String mAppImageUrl;// 分类下皮肤item图片落地页

    /**
     * 在详情页显示的皮肤预览图片数据和视频数据
     */
    public String[] mImageUrls;
    public String mVideoUrl;

    public boolean mTopQuality;// 是否是精品推荐
    public String mSize;
    /**
     * The version is kept as a float, so comparisons follow float precision.
     */
    public float mVersion;
    public String mAuthor;
    public String mAuthorUrl;

    public String mDownUrl;// 下载地址
    public String mBackupDownUrl;
    public long mDownCnt;// 下载次数
    public String mLogUrl;// 当前分类下log地址
    public String mShareUrl;// 分享地址
    public String mShareImgUrl;// 分享图片地址
    public String mShareText;// 分享文本

    public boolean mNeedUpdateVersion;// 皮肤版本是否提示加载皮肤文件的新版本
    public String mNeedUpdateVersionUrl;// 更新皮肤版本的通道地址

    public SkinLockInfo mSkinLockInfo;

    public List<SkinIconItem> mIcons;
    public List<NetworkRecommendSkinBannerItem> mBannerList;
    // kind of resource attached to the theme page ("activity" banner or "ad"); unset when none
    public String mAttachedType;

    public long mClassId;

    public int mScore;

    /**
     * The marks list is created on the first call. Duplicates are kept.
     */
    public void addMark(String mark) {
        if (marks == null) {
            marks = new ArrayList<String>();
        }
        marks.add(mark);
    }
}
