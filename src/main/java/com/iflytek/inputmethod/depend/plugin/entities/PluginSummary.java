/*
 * Describes one plug-in both as a row of plugin_table, with the annotated fields mapped to named
 * columns, and as a Parcelable. Type helpers group PLUGIN_TYPE_THIRD_APK and
 * PLUGIN_TYPE_THIRD_APK_AD together against PLUGIN_TYPE_IME_PLUGIN. getMatchedResDir and
 * getDefaultResDir lazily run matchedCalculate, which reads the screen size, picks the closest
 * entry in mResolution with a bias toward larger ones, and caches the chosen names in fields.
 * writeToParcel and the Parcel constructor must keep the same field order, and they carry those
 * cached results along.
 */
package com.iflytek.inputmethod.depend.plugin.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.PluginSummaryCreator;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

@Table(name="plugin_table")
public class PluginSummary extends CacheSupport implements Parcelable {

	/**
	 * Ratio slack in matchedCalculate: a candidate smaller than the screen must be closer by more
	 * than this to replace a larger pick, while a larger one may be up to this much farther and
	 * still win.
	 */
	private static final float MIN_RATIO_DERTA = 0.2f;

	public static final int PLUGIN_TYPE_IME_PLUGIN = 1;
	public static final int PLUGIN_TYPE_THIRD_APK = 2;
	public static final int PLUGIN_TYPE_THIRD_APK_AD = 3;

    /**
     * Static CREATOR field that Android's Parcelable contract requires for rebuilding summaries
     * from a parcel.
     */
    public static final Creator<PluginSummary> CREATOR = new PluginSummaryCreator();

	public String mMenuIconPath;
	/**
	 * The column constraints make the plug-in id the non-null, unique key of each stored row.
	 */
	@Column(name="plugin_id",nullable=false,unique=true)
	public String mPluginId;
	public String mPluginName;
	public String mPluginDesc;
	public String mPluginAuthor;
	public String mIconPath;
	public String mMenuShowName;
	public String mClassPath;
	@Column(name="plugin_path")
	public String mPluginPath;//插件path
	@Column(name ="plugin_version")
	public int mPluginVersion;//插件版本，以插件版本管理

	/**
	 * Candidate resolutions, each two numbers joined by 'x' in either order; matchedCalculate
	 * picks one against the device screen.
	 */
	public String[] mResolution;
	public int mSupportSDKApiLevel;
	@Column(name = "plugin_min_app")
	public int mSupportImeVersion;
	public boolean mIsCreateInMenu;
	public boolean mIsShowMgr = true;

	public String mDefaultResDir;
	public String mMatchedResDir;
	public String mValidResDir;
	/**
	 * Two numbers joined by 'x'; matchedCalculate stores the smaller one as mDefaultResDir.
	 */
	public String mDefaultRes;
	public String mMatchedRes;

	@Column(name = "plugin_enable")
	public int mPluginEnableState = 0;
	@Column(name = "plugin_type")
	public int mPluginType = -1;

	/**
	 * The process number the plug-in's pages run in; 0 is the keyboard's own process. Not
	 * parcelled: a summary read back from a parcel runs in process 0.
	 */
	public int mPluginProcess;

	public boolean mIsAutoInstall;

	public String mShareText;
	public String mShareImageUrl;
	public String mShareUrl;

	@Column(name="data_content")
	public String mContent;

    public PluginSummary() {
    }

    /**
     * Unknown types fall back to PLUGIN_TYPE_THIRD_APK, but direct field writes and parcel reads
     * bypass this, so mPluginType can still hold -1.
     */
    public void setPluginType(int pluginType){
    	if(pluginType == PluginSummary.PLUGIN_TYPE_IME_PLUGIN || pluginType == PluginSummary.PLUGIN_TYPE_THIRD_APK
    			|| pluginType == PluginSummary.PLUGIN_TYPE_THIRD_APK_AD){
    		mPluginType = pluginType;
    	}else{
    		//未知类型按三方apk处理
			mPluginType  = PluginSummary.PLUGIN_TYPE_THIRD_APK;
    	}
    }

	public static boolean isThirdApkPlugin(int pluginType){
		return pluginType == PLUGIN_TYPE_THIRD_APK || pluginType == PLUGIN_TYPE_THIRD_APK_AD;
	}

	public static boolean isThirdApkAdPlugin(int pluginType){
		return pluginType == PLUGIN_TYPE_THIRD_APK_AD;
	}

	public boolean isThirdApkPlugin(){
		return mPluginType == PLUGIN_TYPE_THIRD_APK || mPluginType == PLUGIN_TYPE_THIRD_APK_AD;
	}

	public boolean isThirdApkAdPlugin(){
		return mPluginType == PLUGIN_TYPE_THIRD_APK_AD;
	}

	public boolean isEnable(){
		// Only state 2 counts as enabled; the default 0 does not.
		return mPluginEnableState == 2;
	}

    public String getMatchedResDir(Context context) {
        // Computes only while the field is null; an empty or still-null result is replaced by
        // "720" and stored, so later calls skip the calculation. Running it also fills
        // mDefaultResDir.
        if(mMatchedResDir == null) {
            matchedCalculate(context);
        }
        if(TextUtils.isEmpty(mMatchedResDir)) {
            mMatchedResDir = "720";
        }
        return mMatchedResDir;
    }

    public String getDefaultResDir(Context context) {
        // Shares matchedCalculate with getMatchedResDir, so whichever getter runs first fills both
        // fields.
        if(mDefaultResDir == null) {
            matchedCalculate(context);
        }
        if(TextUtils.isEmpty(mDefaultResDir)) {
            mDefaultResDir = "720";
        }
        return mDefaultResDir;
    }

    /**
     * 计算插件与所在设备机型最网络的适配格式
     */
    protected synchronized void matchedCalculate(Context context) {
        // 首先获取所在设备尺寸
        int[] deviceSize = new int[2];
        // Fills deviceSize with the screen width, then the height.
        PhoneInfoUtils.getScreenResolution(context, deviceSize);
        int deviceWidth = deviceSize[0];
        int deviceHeight = deviceSize[1];
        int match = -1;
        int math = -1;
        if (mDefaultRes != null) {
            int defaultSize[] = StringUtils.splitInt(mDefaultRes, 'x');
            if (defaultSize.length >= 2) {
                // Keeps the shorter side, e.g. "1280x720" gives "720"; with fewer than two numbers
                // the field is left as it was.
                int value = defaultSize[0] > defaultSize[1] ? defaultSize[1] : defaultSize[0];
                mDefaultResDir = String.valueOf(value);
            }
        }
        // 有效资源目录比较丰富，应该进行一次计算
        if (mResolution == null || mResolution.length == 0) {
            // 如果未设置有效分辨率，就直接取默认的值
            mMatchedResDir = mDefaultResDir;
            return;
        }


        // Starts positive and huge so that the first candidate with a finite difference is taken
        // by either branch.
        float deltaValue = Float.MAX_VALUE;
        // Example with a 1080x1920 screen and candidates 720x1280, 1080x1920, 1440x2560: the first
        // gives -0.33 and is taken against the huge start; the second gives 0 and replaces it
        // because 0 + 0.2 < 0.33; the third gives +0.33, which would need to be under 0 + 0.2, so
        // 1080 is chosen.
        for (String res : mResolution) {
            int[] size = StringUtils.splitInt(res, 'x');
            int calWidth;
            int calHeight;
            // Orders each candidate as short side then long side, so "1920x1080" and "1080x1920"
            // compare alike.
            if (size[0] > size[1]) {
                calWidth = size[1];
                calHeight = size[0];
            } else {
                calWidth = size[0];
                calHeight = size[1];
            }
            float widthDelta = (float) calWidth / deviceWidth -1;
            float heightDelta = (float) calHeight / deviceHeight -1;
            // Uses the axis that deviates more from the screen, as a signed ratio; on a tie the
            // width is used.
            float diffValue = Math.abs(heightDelta) > Math.abs(widthDelta) ? heightDelta : widthDelta;
            // 所有合适模式分两种情况
            // 1. 情况诸如有值的差和另一组没有值的差同正负时
            if (diffValue > 0 && deltaValue > 0 || diffValue < 0 && deltaValue < 0) {
                // 当前值绝对值较小时，更换为较小者
                if (Math.abs(diffValue) < Math.abs(deltaValue)) {
                    // Candidate and current pick lie on the same side of the screen size, so the
                    // plainly closer one wins.
                    deltaValue = diffValue;
                    match = calWidth;
                    math = calHeight;
                }
            } else {
                // 在所有差值中选择最小的
                if (diffValue > 0) {
                    // A larger candidate replaces a smaller or exact pick even when it is up to
                    // 0.2 farther away, e.g. a current -0.1 loses to +0.25 since 0.25 < 0.3.
                    if (Math.abs(diffValue) < Math.abs(deltaValue) + MIN_RATIO_DERTA) {
                        deltaValue = diffValue;
                        match = calWidth;
                        math = calHeight;
                    }
                } else {
                    // A smaller candidate replaces a larger pick only when it is more than 0.2
                    // closer.
                    if (Math.abs(diffValue) + MIN_RATIO_DERTA < Math.abs(deltaValue)) {
                        deltaValue = diffValue;
                        match = calWidth;
                        math = calHeight;
                    }
                }
            }
        }
        // The fields keep their earlier values when no candidate with two positive sides was
        // picked.
        if (match > 0 && math > 0) {
            mMatchedResDir = String.valueOf(match);
            // mMatchedRes puts the long side first, e.g. "1920x1080", while mMatchedResDir holds
            // only the short side.
            mMatchedRes = String.valueOf(math) + "x" + mMatchedResDir;
        }
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		// The write order here must match the Parcel constructor read for read, or every later
		// field shifts.
		parcel.writeByte((byte) (mIsCreateInMenu ? 1 : 0));
		parcel.writeString(mMenuIconPath);
		parcel.writeString(mMenuShowName);
		// writeStringArray writes -1 for null, otherwise the length followed by each string, which
		// the constructor reads back by hand.
		parcel.writeStringArray(mResolution);
		parcel.writeString(mDefaultRes);
		parcel.writeString(mDefaultResDir);
        // The cached match results travel with the parcel, so a non-null value read back skips
        // matchedCalculate.
        parcel.writeString(mMatchedResDir);
        parcel.writeString(mMatchedRes);
		parcel.writeString(mPluginAuthor);
		parcel.writeInt(mSupportImeVersion);
		parcel.writeString(mPluginDesc);
		parcel.writeString(mIconPath);
		parcel.writeString(mPluginId);
		parcel.writeString(mPluginName);
		parcel.writeInt(mPluginVersion);
		parcel.writeInt(mSupportSDKApiLevel);
		parcel.writeString(mPluginPath);
		parcel.writeByte((byte) (mIsShowMgr ? 1 : 0));
		parcel.writeInt(mPluginEnableState);
		parcel.writeInt(mPluginType);
		parcel.writeByte((byte) (mIsAutoInstall ? 1 : 0));
		parcel.writeString(mShareText);
		parcel.writeString(mShareImageUrl);
		parcel.writeString(mShareUrl);
		parcel.writeString(mValidResDir);
		parcel.writeString(mContent);
	}

	public PluginSummary(Parcel source) {
		mIsCreateInMenu = source.readByte() == 1;
		mMenuIconPath = source.readString();
		mMenuShowName = source.readString();
		// -1 marks the null array written by writeStringArray.
		int length = source.readInt();
		if (length == -1) {
			mResolution = null;
		} else {
			mResolution = new String[length];
			for (int i = 0; i < mResolution.length; i++) {
				mResolution[i] = source.readString();
			}
		}
		mDefaultRes = source.readString();
		mDefaultResDir = source.readString();
        mMatchedResDir = source.readString();
        mMatchedRes = source.readString();
		mPluginAuthor = source.readString();
		mSupportImeVersion = source.readInt();
		mPluginDesc = source.readString();
		mIconPath = source.readString();
		mPluginId = source.readString();
		mPluginName = source.readString();
		mPluginVersion = source.readInt();
		mSupportSDKApiLevel = source.readInt();
		mPluginPath = source.readString();
		mIsShowMgr = source.readByte() == 1;
		mPluginEnableState = source.readInt();
		// Assigned as read, not passed through setPluginType.
		mPluginType = source.readInt();
		mIsAutoInstall = source.readByte() == 1;
		mShareText = source.readString();
		mShareImageUrl = source.readString();
		mShareUrl = source.readString();
		mValidResDir = source.readString();
		mContent = source.readString();
	}

	@Override
	public String toString() {
		// Shows only the id, name, menu icon, path, enable state, type and version.
		StringBuilder sb = new StringBuilder();
		sb
				.append("(")
				.append(" id = ").append(mPluginId).append(", ")
				.append("name = ").append(mPluginName).append(", ")
				.append("menu_icon_path = ").append(mMenuIconPath).append(", ")
				.append("path = ").append(mPluginPath).append(", ")
				.append("enable state = ").append(mPluginEnableState).append(", ")
				.append("plugin_type = ").append(mPluginType).append(", ")
				.append("plugin_version = ").append(mPluginVersion).append(" )");
		return sb.toString();
	}
}
