/*
 * Builds an app entry marked as an ad from a protobuf ad object, filling the fields inherited from
 * NetAppItem plus five report-URL strings, and carries it across processes through Parcel.
 * writeToParcel writes the inherited fields in the base class order and then appends the five
 * report URLs; the private Parcel constructor reads them back in exactly that sequence, and
 * CREATOR hands parcels to it. isAd returns true so callers holding a NetAppItem can tell ad
 * entries apart.
 */
package com.iflytek.inputmethod.blc.entity.v2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;

/** 
 * @ClassName: NetAppAdItem 
 * @Description: 广告条目模型 
 */
public class NetAppAdItem extends NetAppItem {
    /**
     * Ad source value for which the download count is copied as is from totaldowncount instead of
     * being converted from the numeric downcount.
     */
    private static final String AD_SRC_YYB = "yingyongbao";
    private String mDisplayReportUrls;
    private String mDownloadReportUrls;
    private String mDownloadStartUrls;
    private String mDownloadSuccessUrls;
    private String mInstallSuccessUrls;
    
    /**
     * A null ad object is rejected up front; categoryId comes from the caller, not from the ad
     * object. Fields with no counterpart in the ad object are fixed: category type 0, empty md5,
     * and null file name, backup URL and recommend category id.
     */
    public NetAppAdItem(String categoryId, GetAppAdProtos.AppAdObject item) {
        if (item == null) {
            throw new NullPointerException("app ad item is null");
        }
        
        mAppId = item.id;
        mCategoryId = categoryId;
        mTitle = item.title;
        mDescription = item.desc;
        mDownloadUrl = item.actionparam;
        // Prefers the first entry of icons; an absent or empty icons array falls back to the
        // single iconurl.
        if (item.icons != null && item.icons.length > 0) {
            mLogoUrl = item.icons[0];
        } else {
            mLogoUrl = item.iconurl;
        }
        mImageUrls = item.screenshots;
        mPackageName = item.pkgname;
        mVersion = item.version;
        mPackageSize = item.pkgsize;
        mSource = item.adsource;
        // TextUtils.equals accepts a null source, which takes the else branch; there the count is
        // turned into text, e.g. downcount 1200 becomes "1200".
        if (TextUtils.equals(AD_SRC_YYB, mSource)) {
            mDownloadCount = item.totaldowncount;
        } else {
            mDownloadCount = String.valueOf(item.downcount);
        }
        mHalfStarCount = item.stars;
        mCategoryType = 0;
        // The detail description reuses desc, so both description getters return the same text for
        // ads.
        mDetailDescription = item.desc;
        // The sort number is the ad id converted to an int by ConvertUtils, so ordering follows
        // the id.
        mSortNumber = ConvertUtils.getInt(item.id);
        mFileName = null;
        mMd5 = "";
        mBackupUrl = null;
        mRecommendCategoryId = null;
        // These five report URL strings are the only state this subclass adds; each is kept as one
        // string and returned unchanged by its getter.
        mDisplayReportUrls = item.noticeurl;
        mDownloadReportUrls = item.clicknoticeurl;
        mDownloadStartUrls = item.downstarturls;
        mDownloadSuccessUrls = item.downsuccurls;
        mInstallSuccessUrls = item.installsuccurls;
    }

    @Override
    public boolean isAd() {
        return true;
    }    
    
    public String getDisplayReportUrls() {
        return mDisplayReportUrls;
    }

    public String getDownloadReportUrls() {
        return mDownloadReportUrls;
    }
    
    public String getDownloadStartUrls() {
        return mDownloadStartUrls;
    }
    
    public String getDownloadSuccessUrls() {
        return mDownloadSuccessUrls;
    }
    
    public String getInstallSuccessUrls() {
        return mInstallSuccessUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppId);
        dest.writeString(mCategoryId);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeString(mDownloadUrl);
        dest.writeString(mLogoUrl);
        // Null and empty screenshot arrays are both written as a count of 0.
        if (mImageUrls != null && mImageUrls.length > 0) {
            dest.writeInt(mImageUrls.length);
            for (String name : mImageUrls) {
                dest.writeString(name);
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeString(mPackageName);
        dest.writeString(mVersion);
        dest.writeString(mPackageSize);
        dest.writeString(mDownloadCount);
        dest.writeInt(mHalfStarCount);
        dest.writeInt(mCategoryType);
        dest.writeString(mDetailDescription);
        dest.writeInt(mSortNumber);
        dest.writeString(mFileName);
        dest.writeString(mSource);
        dest.writeString(mMd5);
        dest.writeString(mBackupUrl);
        dest.writeString(mRecommendCategoryId);
        dest.writeString(mDisplayReportUrls);
        dest.writeString(mDownloadReportUrls);
        dest.writeString(mDownloadStartUrls);
        dest.writeString(mDownloadSuccessUrls);
        dest.writeString(mInstallSuccessUrls);
    }
    
    /**
     * Implicitly runs the package-private no-argument NetAppItem constructor, then reads every
     * field itself because the base class Parcel constructor is private.
     */
    private NetAppAdItem(Parcel source) {
        mAppId = source.readString();
        mCategoryId = source.readString();
        mTitle = source.readString();
        mDescription = source.readString();
        mDownloadUrl = source.readString();
        mLogoUrl = source.readString();
        int imageCount = source.readInt();
        // A count of 0 leaves mImageUrls null, so an empty array written earlier comes back as
        // null.
        if (imageCount > 0) {
            mImageUrls = new String[imageCount];
            for (int i = 0; i < imageCount; i++) {
                mImageUrls[i] = source.readString();
            }
        }
        mPackageName = source.readString();
        mVersion = source.readString();
        mPackageSize = source.readString();
        mDownloadCount = source.readString();
        mHalfStarCount = source.readInt();
        mCategoryType = source.readInt();
        mDetailDescription = source.readString();
        mSortNumber = source.readInt();
        mFileName = source.readString();
        mSource = source.readString();
        mMd5 = source.readString();
        mBackupUrl = source.readString();
        mRecommendCategoryId = source.readString();
        mDisplayReportUrls = source.readString();
        mDownloadReportUrls = source.readString();
        mDownloadStartUrls = source.readString();
        mDownloadSuccessUrls = source.readString();
        mInstallSuccessUrls = source.readString();
    }
    
    /**
     * Recreates entries as NetAppAdItem, so the report URLs and the true isAd result survive the
     * round trip.
     */
    public static final Parcelable.Creator<NetAppAdItem> CREATOR = new Parcelable.Creator<NetAppAdItem>() {

        @Override
        public NetAppAdItem createFromParcel(Parcel source) {
            return new NetAppAdItem(source);
        }

        @Override
        public NetAppAdItem[] newArray(int size) {
            return new NetAppAdItem[size];
        }
    };
}
