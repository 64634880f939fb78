/*
 * Parcelable and Serializable record of one banner on the recommended-skin page, where mAction
 * says how a tap is handled and mActionParam carries that action's argument. The ACTION_ constants
 * are the values mAction takes. writeToParcel and the private Parcel constructor must list the
 * fields in the same order and with the same types.
 */
package com.iflytek.inputmethod.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.NetworkRecommendSkinBannerItemCreator;

import java.io.Serializable;

public class NetworkRecommendSkinBannerItem implements Parcelable, Serializable {

    private static final long serialVersionUID = -6903777980949391189L;

    public static final Parcelable.Creator<NetworkRecommendSkinBannerItem> CREATOR = new NetworkRecommendSkinBannerItemCreator();
    public static final int ACTION_BROWSER = 1;
    public static final int ACTION_ENTER_CLIENT_PAGE = 2;
    public static final int ACTION_DOWNLOAD = 3;
    public static final int ACTION_MMP = 4;

    public String mBannerId;
    public String mName;
    public String mActionParam;
    public String mDesc;
    public String mBannerUrl;
    public int mSortNum;

    /**
     * 1--跳转URL <br>
     * 2--跳转客户端页面<br>
     * 3--走下载（下载参数见action_param字段）<br>
     * 4--走MMP框架（mmpcode在action_param中）
     */
    public int mAction;

    /**
     * 跳转客户端页面时的type
     */
    public String mType;

    /**
     * The creator argument only selects this public overload so the external creator can reach the
     * private Parcel constructor.
     */
    public NetworkRecommendSkinBannerItem(Parcel in, NetworkRecommendSkinBannerItemCreator creator) {
        this(in);
    }

    public NetworkRecommendSkinBannerItem() {
    }

    private NetworkRecommendSkinBannerItem(Parcel in) {
        this.mBannerId = in.readString();
        this.mName = in.readString();
        this.mDesc = in.readString();
        this.mBannerUrl = in.readString();
        this.mSortNum = in.readInt();
        this.mAction = in.readInt();
        this.mType = in.readString();
        // mActionParam comes last in the parcel, after mType, not in declaration order;
        // writeToParcel matches this.
        this.mActionParam = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBannerId);
        dest.writeString(mName);
        dest.writeString(mDesc);
        dest.writeString(mBannerUrl);
        dest.writeInt(mSortNum);
        dest.writeInt(mAction);
        dest.writeString(mType);
        dest.writeString(mActionParam);
    }

}
