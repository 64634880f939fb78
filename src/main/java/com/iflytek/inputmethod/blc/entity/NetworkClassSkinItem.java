/*
 * Serializable data holder for one skin category of the app market, with constants for category
 * types and class ids; NetworkSkinItem builds on it for single skins.
 */
package com.iflytek.inputmethod.blc.entity;

import java.io.Serializable;

public class NetworkClassSkinItem implements Serializable { // 应用市场的中分类数据类

    /**
     * Kept fixed so serialized instances still read back after compatible field changes; changing
     * it makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 6798222064517260752L;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HOT = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int TYPE_NEW = 3;

    public String mClassName;// 分类名

    public static final long CLASS_NEW_CLASS_THEME = 700;
    public static final long CLASS_NEW_RECOMMEND_THEME = 400;

    public static final long CLASS_RECOMMEND_THEME = 6102;
    public static final long CLASS_THEME = 6103;
    public static final long CLASS_RANK_THEME = 6104;

    public static final long CLASS_RANK_THEME_NEW = 7104;
    public int mShowId;
    public int mClassType;// 分类类型
    public long mNetId;// 分类id
    public long mUpTime;// 分类显示开始时间
    public String mSkinDesc;// 分类下皮肤item描述
    public String mPreUrl;// 分类下皮肤预览图
    public String mResId;

    public NetworkClassSkinItem() {
        // 默认资源位ID
        mShowId = 2002;
    }
}
