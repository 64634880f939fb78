package com.iflytek.inputmethod.blc.pb;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.FeedbackFetchInfo;
import com.iflytek.inputmethod.blc.entity.FeedbackFetchItem;
import com.iflytek.inputmethod.blc.entity.NetAdInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinBannerItem;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinCategoryItem;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.entity.NetworkSubscribedResourceItem;
import com.iflytek.inputmethod.blc.entity.SusiconItem;
import com.iflytek.inputmethod.blc.entity.ThesaurusPkgInfo;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpAppInfo;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpCtgInfo;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpRcmdCtgInfo;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpShowPeriod;
import com.iflytek.inputmethod.blc.pb.ad.nano.GetAdProtos;
import com.iflytek.inputmethod.blc.pb.appupd.nano.GetAppUpInfoProtos;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetFeedbackFetchProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetNoticeProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;
import com.iflytek.inputmethod.blc.pb.dict.nano.ThesaurusPkgProtos;
import com.iflytek.inputmethod.blc.pb.nano.SubscribedThemeUpdateProtos;
import com.iflytek.inputmethod.depend.notice.api.entity.NotifyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Turns the protobuf replies of the business server into the entities the pages use.
 */
public final class PbResultHelper {

    private static final String TAG = "PbResultHelper";

    /** Return code of a successful reply. */
    public static final String SUCCESS_CODE = "000000";

    private PbResultHelper() {
    }

    /**
     * Copies the common reply head into info: success when the code is "000000", the code and the
     * description. A missing head leaves info unsuccessful.
     */
    public static void setBase(BasicInfo info, CommonProtos.CommonResponse base) {
        // A null info is ignored. A null base only clears mSuccessful and leaves mStatusCode and
        // mDesc as they were.
        if (info == null) {
            return;
        }
        if (base == null) {
            info.mSuccessful = false;
            return;
        }
        info.mStatusCode = base.retCode;
        info.mDesc = base.desc;
        // Only this exact code counts as success. Any other code, including a null one, is a
        // failure.
        info.mSuccessful = SUCCESS_CODE.equals(base.retCode);
    }

    /**
     * The thesaurus-package reply: its head and the server time of the check.
     */
    public static ThesaurusPkgInfo getThesaurusPkgData(ThesaurusPkgProtos.ThesaurusPkgResponse response) {
        // A null reply gives null. A reply without a head still gives an info, marked
        // unsuccessful.
        if (response == null) {
            return null;
        }
        ThesaurusPkgInfo info = new ThesaurusPkgInfo();
        setBase(info, response.base);
        info.mTimestamp = response.timestamp;
        return info;
    }

    /**
     * The subscribed-skin update of the reply. The reply of this protocol version carries only its
     * head and no message, so there is nothing to announce and null is returned.
     */
    public static NetworkSubscribedResourceItem getSubscribedSkinItem(
            SubscribedThemeUpdateProtos.SubscribedThemeUpdateResponse response) {
        printBaseLog(response != null ? response.base : null);
        return null;
    }

    /**
     * Logs only when debug logging is on. A null base is logged as well.
     */
    public static void printBaseLog(CommonProtos.CommonResponse base) {
        if (Logging.isDebugLogging()) {
            if (base == null) {
                Logging.d(TAG, "response base is null");
            } else {
                Logging.d(TAG, "retCode = " + base.retCode + ", desc = " + base.desc);
            }
        }
    }

    /**
     * The ads of the reply, ordered by their list position.
     */
    public static NetAdInfo getAdInfo(GetAdProtos.AdResponse response) {
        if (response == null) {
            return null;
        }
        NetAdInfo info = new NetAdInfo();
        setBase(info, response.base);
        // With null ads the info keeps its head but holds no items.
        if (response.ads != null) {
            ArrayList<NetAdInfoItem> items = new ArrayList<NetAdInfoItem>();
            for (GetAdProtos.AdObject ad : response.ads) {
                // Null entries are left out, so the item count can be lower than the reply's.
                if (ad != null) {
                    items.add(new NetAdInfoItem(ad));
                }
            }
            // Collections.sort is stable, so ads with equal positions keep the server's order.
            // Integer.compare avoids the overflow that subtracting far-apart positions could
            // cause.
            Collections.sort(items, new Comparator<NetAdInfoItem>() {
                @Override
                public int compare(NetAdInfoItem a, NetAdInfoItem b) {
                    return Integer.compare(a.mAdPosition, b.mAdPosition);
                }
            });
            for (NetAdInfoItem item : items) {
                // Items are added in sorted order, so the info holds them by ascending
                // mAdPosition.
                info.addNetSplashAdInfoItem(item);
            }
        }
        return info;
    }

    /**
     * A skin page: banners, categories with their skins, floating icons, and whether more follow
     * (isEnd 1 ends the list).
     */
    public static NetworkRecommendSkin getTheme(GetThemeProtos.ThemeResponse response) {
        if (response == null) {
            return null;
        }
        NetworkRecommendSkin skin = new NetworkRecommendSkin();
        setBase(skin, response.base);
        skin.setStatUrl(response.statUrl);
        // Any isEnd other than 1, including 0, means more pages follow.
        skin.mHasMore = response.isEnd != 1;
        // total is copied as sent and is not checked against the items counted here.
        skin.mTotal = response.total;
        skin.mDetailDesc = response.detailDesc;
        if (response.banner != null) {
            for (GetThemeProtos.ThemeBannerItem b : response.banner) {
                NetworkRecommendSkinBannerItem item = new NetworkRecommendSkinBannerItem();
                item.mBannerId = b.bannerId;
                item.mName = b.name;
                item.mDesc = b.desc;
                item.mBannerUrl = b.bannerUrl;
                item.mAction = b.action;
                item.mActionParam = b.actionParam;
                item.mType = b.type;
                item.mSortNum = b.sortNo;
                skin.addBannerItem(item);
            }
        }
        if (response.cat != null) {
            for (GetThemeProtos.ThemeCategory c : response.cat) {
                NetworkRecommendSkinCategoryItem category = new NetworkRecommendSkinCategoryItem();
                category.mId = c.catId;
                category.mName = c.name;
                category.mSkinItems = new ArrayList<NetworkSkinItem>();
                if (c.res != null) {
                    for (GetThemeProtos.ThemeResItem r : c.res) {
                        // Each skin takes the id of the category it is listed under.
                        category.mSkinItems.add(getSkinItem(r, c.catId));
                    }
                }
                skin.addCategoryItem(category);
            }
        }
        if (response.susicon != null) {
            for (GetThemeProtos.SusIconItem s : response.susicon) {
                SusiconItem item = new SusiconItem();
                item.mResId = s.resId;
                item.mCategoryId = s.catId;
                item.mText = s.text;
                item.mTitle = s.title;
                item.mImgUrl = s.imgUrl;
                item.mAction = s.action;
                item.mActionParam = s.actionParam;
                skin.addSusiconItem(item);
            }
        }
        return skin;
    }

    private static NetworkSkinItem getSkinItem(GetThemeProtos.ThemeResItem r, String catId) {
        NetworkSkinItem item = new NetworkSkinItem();
        item.mResId = r.resId;
        // The reply has one name and one desc. Both name fields and both desc fields receive them.
        item.mClassName = r.name;
        item.mSkinName = r.name;
        item.mSkinDesc = r.desc;
        item.mAppDesc = r.desc;
        item.mPreUrl = r.preUrl;
        // imgUrl holds the image urls joined by ';', and is split into a list of them here.
        item.mImageUrls = StringUtils.splitString(r.imgUrl, ";");
        item.mVideoUrl = r.videoUrl;
        item.mDownUrl = r.linkUrl;
        item.mBackupDownUrl = r.backupLinkUrl;
        item.mSize = r.fileSize;
        // version and downCount arrive as strings and are converted with ConvertUtils.
        item.mVersion = ConvertUtils.getFloat(r.version);
        item.mAuthor = r.author;
        item.mAuthorUrl = r.authorUrl;
        item.mDownCnt = ConvertUtils.getLong(r.downCount);
        item.mLastTime = r.uptime;
        item.mShareUrl = r.shareUrl;
        item.mShareImgUrl = r.shareImgUrl;
        item.mShareText = r.shareText;
        // Copied into a list of its own. A null marks stays null.
        item.marks = r.marks == null ? null : new ArrayList<String>(Arrays.asList(r.marks));
        item.mTopQuality = r.topQuality;
        item.mScore = r.score;
        item.mType = ConvertUtils.getInt(r.mixedType);
        // The category id arrives as a string and is stored as a long.
        item.mClassId = ConvertUtils.getLong(catId);
        return item;
    }

    /**
     * A page of classified dictionaries; whole is true when the whole category list was asked.
     */
    public static NetworkClassDictsInfo getNetworkClassDictInfo(GetClassifyDict.ThesaurusResponse response, boolean whole) {
        if (response == null) {
            return null;
        }
        NetworkClassDictsInfo info = new NetworkClassDictsInfo();
        setBase(info, response.base);
        info.setStatUrl(response.statUrl);
        // This runs the opposite way to getTheme, where isEnd 1 clears mHasMore; here isEnd 1 sets
        // mIsEnd.
        info.mIsEnd = response.isEnd == 1;
        info.mTotal = response.total;
        if (response.res != null) {
            int index = 0;
            for (GetClassifyDict.ThesaurusResItem r : response.res) {
                NetworkClassDictInfoItem item = new NetworkClassDictInfoItem();
                item.setDictId(r.resId);
                item.setDictName(r.name);
                item.setDictDescription(r.desc);
                item.setDictVersion(ConvertUtils.getInt(r.version));
                item.setDictSize(ConvertUtils.getInt(r.fileSize));
                item.mDownloadUrl = r.linkUrl;
                item.mBackupDownloadUrl = r.backupLinkUrl;
                // The item's position in the reply, counting from 0, taken before any reordering
                // by the caller.
                item.mIndex = index++;
                info.addDictInfo(item);
            }
        }
        return info;
    }

    /**
     * The user's feedback and the replies to it.
     */
    public static FeedbackFetchInfo getFeedbackFetchInfo(GetFeedbackFetchProtos.FbfetchResponse response) {
        if (response == null) {
            return null;
        }
        FeedbackFetchInfo info = new FeedbackFetchInfo();
        setBase(info, response.base);
        // Always set, and empty when the reply has no items, so callers need no null check.
        info.mFbFetchItems = new ArrayList<FeedbackFetchItem>();
        if (response.items != null) {
            for (GetFeedbackFetchProtos.FbfetchItem f : response.items) {
                FeedbackFetchItem item = new FeedbackFetchItem();
                item.mFeedbackId = f.fid;
                item.mFeedbackTime = f.time;
                item.mFeedbackContent = f.content;
                item.mReplyTime = f.replytime;
                item.mReplyPerson = f.replyperson;
                item.mReplyContent = f.replycontent;
                info.mFbFetchItems.add(item);
            }
        }
        return info;
    }

    /**
     * The notice reply: its common head; the reply carries no notice items here, so the info holds none.
     */
    public static NotifyInfo getNotifyInfo(GetNoticeProtos.GetNoticeResponse response) {
        if (response == null) {
            return null;
        }
        NotifyInfo info = new NotifyInfo();
        setBase(info, response.base);
        return info;
    }

    /**
     * The app update reply: the categories of apps to update, the recommended ones, and when and
     * how often the prompt shows.
     */
    public static AppUpInfo getAppUpInfo(GetAppUpInfoProtos.GetAppUpInfoResponse response) {
        if (response == null) {
            return null;
        }
        AppUpInfo info = new AppUpInfo();
        setBase(info, response.base);
        info.mShowType = response.showType;
        info.mShowCase = response.showCase;
        info.mShowTimes = response.showTimes;
        // Like every list below, this is always set and is empty when the reply sends none.
        info.mShowPeriods = new ArrayList<AppUpShowPeriod>();
        if (response.periods != null) {
            for (GetAppUpInfoProtos.ShowPeriod p : response.periods) {
                AppUpShowPeriod period = new AppUpShowPeriod();
                period.mStartTime = p.startTime;
                period.mEndTime = p.endTime;
                info.mShowPeriods.add(period);
            }
        }
        info.mCtgInfos = new ArrayList<AppUpCtgInfo>();
        if (response.ctgs != null) {
            for (GetAppUpInfoProtos.UpCategory c : response.ctgs) {
                AppUpCtgInfo ctg = new AppUpCtgInfo();
                ctg.mCtgId = c.ctgId;
                ctg.mCtgName = c.name;
                ctg.mTitle = c.title;
                ctg.mDesc = c.desc;
                ctg.mLogoUrl = c.logoUrl;
                ctg.mBtnText = c.btnText;
                // getUpApps never returns null, even when c.apps is null.
                ctg.mAppInfos = getUpApps(c.apps);
                info.mCtgInfos.add(ctg);
            }
        }
        info.mRcmdCtgInfos = new ArrayList<AppUpRcmdCtgInfo>();
        if (response.rcmdCtgs != null) {
            for (GetAppUpInfoProtos.RcmdCategory c : response.rcmdCtgs) {
                AppUpRcmdCtgInfo ctg = new AppUpRcmdCtgInfo();
                ctg.mCtgId = c.ctgId;
                ctg.mCtgName = c.name;
                ctg.mSlotId = c.slotId;
                ctg.mAppInfos = getUpApps(c.apps);
                info.mRcmdCtgInfos.add(ctg);
            }
        }
        return info;
    }

    private static List<AppUpAppInfo> getUpApps(GetAppUpInfoProtos.UpApp[] apps) {
        // An empty list rather than null when apps is null.
        List<AppUpAppInfo> list = new ArrayList<AppUpAppInfo>();
        if (apps != null) {
            for (GetAppUpInfoProtos.UpApp a : apps) {
                AppUpAppInfo app = new AppUpAppInfo();
                app.mClientId = a.clientId;
                app.mTitle = a.title;
                app.mDesc = a.desc;
                app.mPkgName = a.pkgName;
                app.mVersionCode = a.versionCode;
                app.mLinkurl = a.linkUrl;
                app.mBackupLinkUrl = a.backupLinkUrl;
                app.mAppType = a.appType;
                list.add(app);
            }
        }
        return list;
    }
}
