/*
 * Holds one advertisement from the ad protobuf, copying AdObject fields into this class and into
 * the fields inherited from BaseAdData. Material content strings are gathered into mMatcontents,
 * which getMatUrl and getMatHtml use as a fallback when the direct material URL or HTML is absent.
 */
package com.iflytek.inputmethod.blc.entity;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.pb.ad.nano.GetAdProtos;

import java.util.ArrayList;

public class NetAdInfoItem extends BaseAdData {
    public static final int AD_TYPE_DEFAULT = 0;
    public static final int AD_TYPE_VOICE_AD = 1;

    public static final int PLATFORM_ID_OPERATION = 0;
    public static final int PLATFORM_ID_BAIDU = 1;
    public static final int PLATFORM_ID_IFLY_CLOUD = 2;
    public static final int PLATFORM_ID_MANGGUO = 3;
    public static final int PLATFORM_ID_GDT = 4;
    public static final int PLATFORM_ID_TOUTIAO = 5;

    public static final int PLATFORM_ID_XIAOMI = 6;


    public String mAdSlot;
    public String mDownUrl;
    /**
     * -1 marks a position not yet set; the protobuf constructor overwrites it with adposition.
     */
    public int mAdPosition = -1;
    public int mPlatformId;
    /**
     * Null until addMatcontentItem first runs, and may then stay empty if every item added was
     * empty.
     */
    public ArrayList<String> mMatcontents;

    public int mAdType;
    public int mType;
    public String mSessionId;
    public String mVoiceLibId;
    public String mVoiceAppId;

    public NetAdInfoItem() {}

    public NetAdInfoItem(GetAdProtos.AdObject adObjectForm) {
        mAdSlot = adObjectForm.adslot;
        mAdPosition = adObjectForm.adposition;
        mTitle = adObjectForm.title;
        mInfoDesc = adObjectForm.desc;
        mMatType = adObjectForm.mattype;
        mMatUrl = adObjectForm.maturl;
        mMatHtml = adObjectForm.mathtml;
        // Each entry passes through addMatcontentItem, so empty strings are dropped here as well.
        if (adObjectForm.matcontent != null && adObjectForm.matcontent.length > 0) {
            for (String matStr : adObjectForm.matcontent) {
                addMatcontentItem(matStr);
            }
        }
        mAction = adObjectForm.action;
        mActionParam = adObjectForm.actionparam;
        mNoticeUrl = adObjectForm.noticeurl;
        mClickNoticeUrl = adObjectForm.clicknoticeurl;
        mIgnoreNoticeUrl = adObjectForm.ignorenoticeurl;
        mShowTime = adObjectForm.showtime;
        mPlatformId = adObjectForm.platformid;
        mDownStartsUrls = adObjectForm.downstarturls;
        mDownSuccUrls = adObjectForm.downsuccurls;
        mInstallStartUrls = adObjectForm.installstarturls;
        mInstallSuccUrls = adObjectForm.installsuccurls;
        mIsfullscreen = adObjectForm.isfullscreen;
        mPkgName = adObjectForm.pkgname;
        mDeepLink = adObjectForm.deeplink;
        mAdSource = adObjectForm.adsource;
        mIcon = adObjectForm.icon;
        mWakeFailUrls=adObjectForm.wakefailurls;
        mWakeSuccUrls=adObjectForm.wakesuccurls;
        mType = adObjectForm.type;
        mSessionId = adObjectForm.sessionid;
        mVoiceAppId = adObjectForm.voiceappid;
        mVoiceLibId = adObjectForm.voicelibid;
    }

    public ArrayList<String> getMatcontents() {
        return mMatcontents;
    }

    @Override
    public String getMatUrl() {
        // Only a null mMatUrl triggers the fallback; an empty string is returned as is. With
        // mMatUrl null and mMatcontents ["a", "b"], the result is "a".
        String url = mMatUrl;
        if (url == null
                && mMatcontents != null
                && !mMatcontents.isEmpty()) {
            url = mMatcontents.get(0);
        }
        return url;
    }

    @Override
    public String getMatHtml() {
        // Same fallback as getMatUrl, taking the first material content when mMatHtml is null, so
        // both getters can return the same string.
        String url = mMatHtml;
        if (url == null
                && mMatcontents != null
                && !mMatcontents.isEmpty()) {
            url = mMatcontents.get(0);
        }
        return url;
    }

    public void addMatcontentItem(String item) {
        // The list is created before the emptiness check, so a call with an empty item still
        // leaves a non-null, possibly empty list.
        if (mMatcontents == null) {
            mMatcontents = new ArrayList<String>();
        }
        if (!TextUtils.isEmpty(item)) {
            mMatcontents.add(item);
        }

    }
}
