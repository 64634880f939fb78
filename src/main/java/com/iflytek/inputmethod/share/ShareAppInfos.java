/*
 * Builds the two lists of share targets used by the share dialog: the full list and a shorter
 * first-show list. getAppInfData must run before the getters; until then both return null. When
 * the phone supports the WeChat API, the queried WeChat entries are replaced with fixed "friend"
 * and, if supported, "timeline" entries at the front. The first list starts with preferred
 * packages from a resource array, is padded from the remaining apps or cut to five, and gets a
 * trailing "more" entry when the full list is longer.
 */
package com.iflytek.inputmethod.share;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.ArrayResourceIds;
import app.DrawableIds;
import app.StringRes2;

import com.iflytek.inputmethod.common.tencent.mm.WXShareUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAppInfos {
	/**
	 * Used only as NUMBER_OF_PER_LINE - 1, i.e. a threshold of two entries.
	 */
	private static final int NUMBER_OF_PER_LINE = 3;
	/**
	 * Used as both the package and class name of the "more" entry.
	 */
	public static final String MORE_SHARE_BUTTON = "more_share_button";
	private List<AppInfo> mFirstShowShareApps;
	private List<AppInfo> mAllShareApps;
	private ArrayList<AppInfo> mSecondShowShareApps;
	private Context mContext;

	public ShareAppInfos(Context context) {
		mContext = context;
	}

	/**
	 * flag is passed straight to ShareUtils.getShareApps; showCurrentWindow prepends a
	 * current-window entry to the first list.
	 */
	public void getAppInfData(String[] intentTypes, String[] packageNameArray, boolean flag, boolean showCurrentWindow) {
		mAllShareApps = ShareUtils.getShareApps(mContext, intentTypes, packageNameArray, flag);

		if (WXShareUtils.isPhoneSupportWXApi(mContext)) {
			List<AppInfo> appInfoList = new ArrayList<AppInfo>();
			for (AppInfo mAppInfo : mAllShareApps) {
				if (mAppInfo.getPackageName().equalsIgnoreCase("com.tencent.mm")) {
					appInfoList.add(mAppInfo);
				}
			}

			//去除微信朋友圈重复条款
			mAllShareApps.removeAll(appInfoList);

			AppInfo mWeiXinShareAppInfo = createWXAppInfo(mContext.getString(StringRes2.wx_share_to_friend),
					"com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI",
					mContext.getResources().getDrawable(DrawableIds.share_to_friend));

			mAllShareApps.add(0,mWeiXinShareAppInfo);

			if (WXShareUtils.isSpTimeLine()) {
				AppInfo mWeiXinShareTimeLineAppInfo = createWXAppInfo(mContext.getString(StringRes2.wx_share_to_timeline),
						"com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI",
						mContext.getResources().getDrawable(DrawableIds.share_to_time_line_icon));
				// Inserted at index 0 after the friend entry, so the order becomes timeline, then
				// friend.
				mAllShareApps.add(0, mWeiXinShareTimeLineAppInfo);
			}
		}
		if (mAllShareApps != null && mAllShareApps.size() > 0) {
			String[] topShareApps = mContext.getResources().getStringArray(ArrayResourceIds.preferential_share_apps_packages);
			mFirstShowShareApps = ShareUtils.getFilteredShareApps(mContext, mAllShareApps, topShareApps);

			// The remaining apps, used to pad the first list and to rebuild the full list.
			mSecondShowShareApps = new ArrayList<AppInfo>(mAllShareApps);
			mSecondShowShareApps.removeAll(mFirstShowShareApps);

			if (showCurrentWindow) {
				AppInfo currentWindowInfo =
						createCurrentWindowAppInfo(mContext.getString(StringRes2.share_current_window),
								mContext.getResources().getDrawable(DrawableIds.share_current_window_ic));
				// Added after the remaining-apps list is built, so this entry is never used for
				// padding but does appear in the rebuilt full list.
				mFirstShowShareApps.add(0,currentWindowInfo);
			}

			// 少于两个，用默认的列表填补
			mAllShareApps = new ArrayList<AppInfo>(mFirstShowShareApps);
			// The full list is rebuilt as first-show entries followed by the rest, so preferred
			// apps lead.
			mAllShareApps.addAll(mAllShareApps.size(), mSecondShowShareApps);

			// Padding example: 1 preferred and 4 others gives needs = 1 and 2 entries; 3 preferred
			// and 1 other gives needs = 2 but min 1, so 4 entries. Exactly 2 or 5 stay unchanged.
			if (mFirstShowShareApps.size() < NUMBER_OF_PER_LINE - 1) { // 这个判断写的好纠结
				int needs = NUMBER_OF_PER_LINE - 1 - mFirstShowShareApps.size();
				int otherSize = mSecondShowShareApps.size();
				mFirstShowShareApps.addAll(mSecondShowShareApps.subList(0, getMininum(needs, otherSize)));
			} else if (mFirstShowShareApps.size() > 2 && mFirstShowShareApps.size() < 5) {
				int needs = 5 -mFirstShowShareApps.size();
				int otherSize = mSecondShowShareApps.size();
				mFirstShowShareApps.addAll(mSecondShowShareApps.subList(0, getMininum(needs, otherSize)));
			} else if (mFirstShowShareApps.size() > 5) {
				// The first list is capped at 5 entries. The result is a subList view.
				mFirstShowShareApps = mFirstShowShareApps.subList(0, 5);
			} 

			// 如果从全部share里面得到的ShareApp个数要比组成的第一显示集合个数大，就显示“更多”分享,显示在第一个显示的集合中
			if (mAllShareApps.size() > mFirstShowShareApps.size()) {
				// Added when some apps are not in the first list, e.g. 8 apps with 5 shown gives 6
				// entries including "more".
				AppInfo mAppInfo = createWXAppInfo(mContext.getString(StringRes2.share_more_button_text),
						MORE_SHARE_BUTTON, MORE_SHARE_BUTTON,
						mContext.getResources().getDrawable(DrawableIds.ic_share_add));
				mFirstShowShareApps.add(mFirstShowShareApps.size(), mAppInfo);
			}
		}
	}	

	private AppInfo createCurrentWindowAppInfo(String name,Drawable mDrawable) {
		AppInfo mAppInfo = new AppInfo();
		mAppInfo.setAppName(name);
		mAppInfo.setAppIcon(mDrawable);
		return mAppInfo;
	}

	private AppInfo createWXAppInfo(String name, String packageName, String className, Drawable mDrawable) {
		AppInfo mAppInfo = new AppInfo();
		mAppInfo.setAppName(name);
		mAppInfo.setAppPkgName(packageName);
		mAppInfo.setAppLauncherClassName(className);
		mAppInfo.setAppIcon(mDrawable);
		return mAppInfo;
	}

	private int getMininum(int x, int y) {
		// Returns the smaller value; when both are equal, y is returned.
		return x >= y ? y : x;
	}

	public List<AppInfo> getAllShareApps() {
		return mAllShareApps;
	}

	public List<AppInfo> getFirstShowShareApps() {
		return mFirstShowShareApps;
	}

}
