package com.iflytek.inputmethod.blc.entity.appupd;

import android.os.Parcel;
import android.os.Parcelable;

import app.AppUpAppAdInfoCreator;

import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;

/**
 * An app ad of the update list, with the report urls of its stages.
 */
public class AppUpAppAdInfo extends AppUpAppInfo {

    public static final Parcelable.Creator CREATOR = new AppUpAppAdInfoCreator();

    public String mNoticeUrls;
    public String mClickNoticeUrls;
    public String mDownStartUrls;
    public String mDownSuccUrls;
    public String mInstallSuccUrls;
    /**
     * Not filled from the ad proto. It is carried through the parcel only.
     */
    public boolean mNoticeUrlReported;

    public AppUpAppAdInfo() {
    }

    /**
     * Copies only the ad fields. mBackupLinkUrl, mAppType and mStatus keep their defaults, and
     * mNoticeUrlReported starts false.
     */
    public AppUpAppAdInfo(GetAppAdProtos.AppAdObject ad) {
        mClientId = ad.id;
        mTitle = ad.title;
        mDesc = ad.desc;
        mPkgName = ad.pkgname;
        mVersionCode = ad.version;
        mLinkurl = ad.actionparam;
        mNoticeUrls = ad.noticeurl;
        mClickNoticeUrls = ad.clicknoticeurl;
        mDownStartUrls = ad.downstarturls;
        mDownSuccUrls = ad.downsuccurls;
        mInstallSuccUrls = ad.installsuccurls;
    }

    public AppUpAppAdInfo(Parcel in) {
        // Must come first, because super.writeToParcel writes the base fields ahead of the ad urls
        // and the reported flag.
        super(in);
        mNoticeUrls = in.readString();
        mClickNoticeUrls = in.readString();
        mDownStartUrls = in.readString();
        mDownSuccUrls = in.readString();
        mInstallSuccUrls = in.readString();
        mNoticeUrlReported = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mNoticeUrls);
        dest.writeString(mClickNoticeUrls);
        dest.writeString(mDownStartUrls);
        dest.writeString(mDownSuccUrls);
        dest.writeString(mInstallSuccUrls);
        dest.writeInt(mNoticeUrlReported ? 1 : 0);
    }
}
