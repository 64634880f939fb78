package com.iflytek.inputmethod.depend.input.customcand;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.CustomMenuDataReadyTask;
import app.CustomMenuLoadTask;
import app.DownloadUnzipCallback;
import app.DrawableIds;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.common.parse.fileparse.IniFile;
import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Resolves per-key custom menu art from notices of type 1043: each notice maps a numeric key in
 * its prompt to a zip URL, the zip is unpacked under the image cache in a folder named by the
 * URL's MD5, and config.ini in that folder describes the frame animation, stop icon and
 * superscript.
 */
public class CustomMenuData {
    private static final String CONFIG_FILE_NAME = "config.ini";
    private static final int DOWNLOAD_RETRY_INTERVAL = 30000;
    private static final String FRAME_DELAY = "DELAY";
    private static final String FRAME_DURATION = "DURATION";
    private static final String FRAME_LIST = "FRAME";
    private static final String FRAME_REPEAT = "REPEAT";
    private static final String FRMAE_COUNT = "COUNT";
    private static final String GLOBAL_CONVERT = "CONVERT";
    private static final String PRO_FRAMEANIM = "FRAMEANIM";
    private static final String PRO_GLOBAL = "GLOBAL";
    private static final String PRO_STOP = "STOP";
    private static final String STOP_ICON = "ICON";
    private static final String STOP_SUPERSCRIPT = "SUPERSCRIPT";
    private static final int SUPPORT_SETTING_KEY = 1229;
    public static final String TAG;
    private static final Pattern PATTERN_NUM = Pattern.compile("^\\d+$");
    private static final Pattern PATTERN_ZIP = Pattern.compile("^http.+\\.zip$");
    /**
     * Keys accepted besides SUPPORT_SETTING_KEY. Order does not matter; isSupport only tests
     * membership.
     */
    private static final int[] SUPPORT_CAND_KEY = {4000, 4001, 4002, 4003, 4004, 4005, 4006, 4010, 4007, 4008, 4009, 4011, 4012, 4013};

    static {
        TAG = CustomMenuData.class.getSimpleName();
    }

    private Context mContext;
    /**
     * Last download start time per zip URL, used to throttle repeat requests for the same URL to
     * one per DOWNLOAD_RETRY_INTERVAL. Held only in memory, so it resets with each instance.
     */
    private HashMap<String, Long> mDownloadTimeMap = new HashMap<>();
    private Handler mUiHandler;

    public CustomMenuData(Context context) {
        this.mContext = context;
    }

    /**
     * Clears the stored URL of every supported key first, so a key whose notice has gone reads
     * back as empty and getData reports no data for it.
     */
    public void fetchNoticeData(AssistProcessService assistProcessService) {
        NoticeManager noticeManager;
        if (assistProcessService != null && this.mContext != null && (noticeManager = assistProcessService.getNoticeManager()) != null) {
            int[] iArr = SUPPORT_CAND_KEY;
            for (int i : iArr) {
                RunConfig.setMenuCustomZipUrl(i, -1, -1, "");
            }
            RunConfig.setMenuCustomZipUrl(SUPPORT_SETTING_KEY, -1, -1, "");
            List<NoticeItem> noticeItemsByType = noticeManager.getNoticeItemsByType(1043);
            if (noticeItemsByType != null && noticeItemsByType.size() != 0) {
                Pattern compile = Pattern.compile("^\\d+$");
                long currentTimeMillis = System.currentTimeMillis();
                for (NoticeItem noticeItem : noticeItemsByType) {
                    // Notices with no URL or a non-numeric prompt can never map to a key, so they
                    // are deleted. The pattern allows only digits, so negative numbers never pass.
                    // A very long digit string still makes Integer.valueOf throw.
                    if (TextUtils.isEmpty(noticeItem.mPluginIconUrl) || noticeItem.mPrompt == null || !compile.matcher(noticeItem.mPrompt).matches()) {
                        noticeManager.removeNoticeByMsgId(noticeItem.mMsgId);
                    } else {
                        int intValue = Integer.valueOf(noticeItem.mPrompt).intValue();
                        if (isSupport(intValue)) {
                            String str = noticeItem.mPluginIconUrl;
                            // Only a notice inside its start/end window is applied. One that has
                            // not started yet is kept for later. One already past its end is
                            // removed. When two notices name the same key, the
                            // later one in the list overwrites the earlier.
                            if (noticeItem.mStartTime < currentTimeMillis && noticeItem.mEndTime > currentTimeMillis) {
                                RunConfig.setMenuCustomZipUrl(intValue, noticeItem.mMsgId, noticeItem.mReachTime, str);
                                downloadZip(str, assistProcessService);
                            } else if (noticeItem.mEndTime <= currentTimeMillis) {
                                noticeManager.removeNoticeByMsgId(noticeItem.mMsgId);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Downloads only http(s) URLs ending in .zip. It skips a URL requested less than 30000 ms ago,
     * and skips it when its unpacked config.ini already exists.
     */
    private void downloadZip(String str, AssistProcessService assistProcessService) {
        if (assistProcessService != null && !TextUtils.isEmpty(str) && PATTERN_ZIP.matcher(str).matches()) {
            long currentTimeMillis = System.currentTimeMillis();
            Long l = this.mDownloadTimeMap.get(str);
            if (l == null || currentTimeMillis - l.longValue() >= 30000) {
                // The time is stamped before the existence check, so a cached URL also counts as
                // recently attempted.
                this.mDownloadTimeMap.put(str, currentTimeMillis);
                String sdcardImageCachePath = Environment.getSdcardImageCachePath();
                StringBuilder sb = new StringBuilder();
                sb.append(Md5Utils.md5Encode(str));
                sb.append("/");
                String sb2 = sb.toString();
                if (!FileUtils.isExist(sdcardImageCachePath + sb2 + CONFIG_FILE_NAME)) {
                    DownloadHelper downloadHelperImpl = new DownloadHelperImpl(this.mContext, assistProcessService.getDownloadHelper());
                    if (Logging.isDebugLogging()) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("startDownload:");
                        sb3.append(str);
                        Logging.d(TAG, sb3.toString());
                    }
                    // The callback gets the target folder "<cache>/<md5(url)>/", the same path
                    // getData and loadFile build, so the folder names must stay in step.
                    downloadHelperImpl.bindObserver(0, new DownloadUnzipCallback(this, str, downloadHelperImpl, sdcardImageCachePath + sb2));
                    downloadHelperImpl.download(0, null, null, str, DownloadUtils.getDownloadPath(), 262158, str);
                }
            }
        }
    }

    private boolean isSupport(int i) {
        if (i == SUPPORT_SETTING_KEY) {
            return true;
        }
        for (int i2 : SUPPORT_CAND_KEY) {
            if (i == i2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always answers an unsupported key by returning without calling the listener. A supported key
     * with no URL or no unpacked config gets an all-empty callback. With z true, the file is
     * parsed on a background thread and the result is posted to the main thread; otherwise it is
     * parsed and delivered on the caller's thread.
     */
    public void getData(int i, boolean z, OnDataLoadListener onDataLoadListener) {
        if (onDataLoadListener != null && isSupport(i)) {
            String menuCustomZipUrl = RunConfig.getMenuCustomZipUrl(i);
            if (TextUtils.isEmpty(menuCustomZipUrl)) {
                onDataLoadListener.onCustomMenuDataReady(null, 0, 0, 0, null, null, false);
                return;
            }
            String sdcardImageCachePath = Environment.getSdcardImageCachePath();
            StringBuilder sb = new StringBuilder();
            sb.append(Md5Utils.md5Encode(menuCustomZipUrl));
            sb.append("/");
            String sb2 = sb.toString();
            if (FileUtils.isExist(sdcardImageCachePath + sb2 + CONFIG_FILE_NAME)) {
                if (z) {
                    AsyncExecutor.execute(new CustomMenuLoadTask(this, sdcardImageCachePath + sb2, z, onDataLoadListener));
                    return;
                }
                loadFile(sdcardImageCachePath + sb2, z, onDataLoadListener);
                return;
            }
            onDataLoadListener.onCustomMenuDataReady(null, 0, 0, 0, null, null, false);
        }
    }

    /**
     * str must end with "/" because file names from config.ini are appended to it directly.
     */
    public final void loadFile(String str, boolean z, OnDataLoadListener onDataLoadListener) {
        IniFile iniFile = new IniFile(this.mContext, str + CONFIG_FILE_NAME, false);
        HashMap properties = iniFile.getProperties(PRO_FRAMEANIM);
        HashMap properties2 = iniFile.getProperties("STOP");
        HashMap properties3 = iniFile.getProperties(PRO_GLOBAL);
        ArrayList<BitmapDrawable> arrayList = null;
        ResDrawable resDrawable = null;
        int intValue = getIntValue(properties, FRAME_DELAY, 0);
        int intValue2 = getIntValue(properties, FRAME_DURATION, 0);
        // REPEAT is stored as extra plays: the default of 1 gives 0, and REPEAT=3 gives 2. An
        // explicit 0 gives -1.
        int intValue3 = getIntValue(properties, FRAME_REPEAT, 1) - 1;
        BitmapDrawable bitmapDrawable = null;
        boolean z2 = true;
        if (properties != null) {
            int intValue4 = getIntValue(properties, FRMAE_COUNT, 0);
            int i = 0;
            // Frames are read from the keys FRAME1..FRAMEn with n = COUNT. Missing or undecodable
            // frames are skipped without leaving gaps, so the array can be shorter than COUNT.
            while (i < intValue4) {
                String str2 = (String) properties.get(FRAME_LIST + (i + 1));
                if (!TextUtils.isEmpty(str2)) {
                    Bitmap decodeFile = BitmapFactory.decodeFile(str + str2.trim());
                    if (decodeFile != null) {
                        if (arrayList == null) {
                            arrayList = new ArrayList<>();
                        }
                        arrayList.add(BitmapUtils.createBitmapDrawable(this.mContext, decodeFile));
                    }
                }
                i++;
            }
        }
        if (properties2 != null) {
            String str3 = (String) properties2.get("ICON");
            if (!TextUtils.isEmpty(str3)) {
                Bitmap decodeFile2 = BitmapFactory.decodeFile(str + str3.trim());
                if (decodeFile2 != null) {
                    bitmapDrawable = new BitmapDrawable(decodeFile2);
                }
            }
            String str4 = (String) properties2.get("SUPERSCRIPT");
            if (!TextUtils.isEmpty(str4)) {
                String trim = str4.trim();
                // "true" or "default" selects the built-in superscript background. Any other value
                // is taken as an image file in the package, and a failed decode still produces a
                // ResDrawable.
                if (trim.equalsIgnoreCase("true") || trim.equalsIgnoreCase("default")) {
                    resDrawable = new ResDrawable(this.mContext, DrawableIds.superscript_bg);
                } else {
                    resDrawable = new ResDrawable(BitmapFactory.decodeFile(str + trim));
                }
            }
        }
        if (properties3 != null) {
            String str5 = (String) properties3.get("CONVERT");
            // Conversion stays on unless CONVERT is exactly "false", ignoring case and surrounding
            // spaces.
            if (str5 != null && str5.trim().equalsIgnoreCase("false")) {
                z2 = false;
            }
        }
        // Gives a null array, never an empty one, when no frame decoded.
        BitmapDrawable[] bitmapDrawableArr = arrayList == null ? null : new BitmapDrawable[arrayList.size()];
        if (arrayList != null) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                bitmapDrawableArr[i2] = arrayList.get(i2);
            }
            arrayList.clear();
        }
        if (z) {
            // The main-thread handler is created lazily and reused for later posts.
            if (this.mUiHandler == null) {
                this.mUiHandler = new Handler(Looper.getMainLooper());
            }
            this.mUiHandler.post(new CustomMenuDataReadyTask(this, onDataLoadListener, bitmapDrawableArr, intValue, intValue2, intValue3, bitmapDrawable, resDrawable, z2));
        } else {
            onDataLoadListener.onCustomMenuDataReady(bitmapDrawableArr, intValue, intValue2, intValue3, bitmapDrawable, resDrawable, z2);
        }
    }

    /**
     * Only unsigned digit strings are parsed; anything else returns the default. A value too large
     * for an int still throws.
     */
    private int getIntValue(HashMap<String, String> hashMap, String str, int i) {
        if (hashMap != null) {
            String str2 = hashMap.get(str);
            if (str2 != null) {
                String trim = str2.trim();
                if (PATTERN_NUM.matcher(trim).matches()) {
                    return Integer.valueOf(trim).intValue();
                }
            }
        }
        return i;
    }

    public interface OnDataLoadListener {
        void onCustomMenuDataReady(BitmapDrawable[] bitmapDrawableArr, int i, int i2, int i3, BitmapDrawable bitmapDrawable, AbsDrawable absDrawable, boolean z);
    }
}
