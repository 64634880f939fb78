/*
 * Builds a plain hot-word resource record from a protobuf HotWordResItem, turning its string
 * fields for id, URL action and app id into numbers.
 */
package com.iflytek.inputmethod.blc.entity;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.pb.nano.HotWordProtos;

public class HotWordItem {
    public int mId;
    public String mDesc;
    public String mName;
    public String mUpdateTime;
    public String mLinkUrl;
    public String mImageUrl;
    public String mShareUrl;
    public String mSource;
    public String mSize;
    public String mPackageName;
    public boolean mIsAppUrl;
    public String mFileCheck;
    public long mAppId;
    public String mBackupLinkUrl;

    public HotWordItem() {
    }

    public HotWordItem(HotWordProtos.HotWordResItem item) {
        mName = item.name;
        // An empty resId leaves mId at 0; otherwise ConvertUtils.parseInt is called with 0 as its
        // fallback argument.
        if (!TextUtils.isEmpty(item.resId)) {
            mId = ConvertUtils.parseInt(item.resId, 0);
        }
        mDesc = item.desc;
        mUpdateTime = item.uptime;
        mLinkUrl = item.linkUrl;
        mBackupLinkUrl = item.backupLinkUrl;
        if (Logging.isDebugLogging()) {
            Logging.i("backup", "HotWord backuplinkurl = " + item.backupLinkUrl);
        }
        mImageUrl = item.imgUrl;
        mShareUrl = item.shareUrl;
        mPackageName = item.pkgName;
        mSource = item.source;
        // mIsAppUrl becomes true only when urlAction parses to 0: "0" gives true, "1" or a string
        // that falls back to 1 gives false, and an empty value leaves the default false.
        if (!TextUtils.isEmpty(item.urlAction)) {
            int isAppUrl = ConvertUtils.parseInt(item.urlAction, 1);
            mIsAppUrl = (isAppUrl == 0) ? true : false;
        }
        mFileCheck = item.fileCheck;
        // The app id stays 0 when the field is empty.
        if (!TextUtils.isEmpty(item.appId)) {
            mAppId = ConvertUtils.getLong(item.appId);
        }
    }
}
