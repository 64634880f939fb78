/*
 * Turns custom-menu notices into stored zip URLs, downloads each zip into a cache folder named
 * after the MD5 of its URL, and later parses that folder's config.ini into a frame animation, a
 * stop icon, a superscript drawable and a convert flag for a listener. fetchNoticeData is the
 * entry point that refreshes state: it blanks the stored URL of every supported key, then writes
 * back only those from notices that are currently active, so getData later sees an empty URL for
 * any key without a live notice. getData maps a key to its stored URL and folder and hands the
 * folder to loadFile, either directly or through CustomMenuLoadTask on AsyncExecutor.
 * mDownloadTimeMap is shared across calls to throttle repeat downloads of one URL, and mUiHandler
 * is created once and reused to deliver async results on the main thread.
 */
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
import com.iflytek.inputmethod.depend.notice.api.entity.NotifyInfo;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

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
    /**
     * Key accepted by isSupport in addition to SUPPORT_CAND_KEY; fetchNoticeData also blanks its
     * stored URL on every refresh.
     */
    private static final int SUPPORT_SETTING_KEY = 1229;
    public static final String TAG;
    /**
     * Matches only strings made entirely of digits, so signs, decimals and inner spaces are
     * rejected.
     */
    private static final Pattern PATTERN_NUM = Pattern.compile("^\\d+$");
    /**
     * Requires a URL that starts with "http", which also covers "https", and ends with ".zip";
     * anything else is never downloaded.
     */
    private static final Pattern PATTERN_ZIP = Pattern.compile("^http.+\\.zip$");
    /**
     * Only membership matters, because isSupport scans the whole array, so the order of the
     * entries has no effect.
     */
    private static final int[] SUPPORT_CAND_KEY = {4000, 4001, 4002, 4003, 4004, 4005, 4006, 4010, 4007, 4008, 4009, 4011, 4012, 4013};

    static {
        TAG = CustomMenuData.class.getSimpleName();
    }

    private Context mContext;
    /**
     * Maps a zip URL to the millisecond time its last download attempt passed the throttle; it
     * lives only in memory, so a new instance starts with no history.
     */
    private HashMap<String, Long> mDownloadTimeMap = new HashMap<>();
    private Handler mUiHandler;

    public CustomMenuData(Context context) {
        this.mContext = context;
    }

    public void fetchNoticeData(AssistProcessService assistProcessService) {
        NoticeManager noticeManager;
        // When the service, context or notice manager is missing, nothing changes, and the
        // previously stored URLs stay as they were.
        if (assistProcessService != null && this.mContext != null && (noticeManager = assistProcessService.getNoticeManager()) != null) {
            // Blanking every supported key first, with msg id and reach time -1, makes keys whose
            // notice has disappeared read as empty in getData.
            int[] supportKeys = SUPPORT_CAND_KEY;
            for (int candKey : supportKeys) {
                RunConfig.setMenuCustomZipUrl(candKey, -1, -1, "");
            }
            RunConfig.setMenuCustomZipUrl(SUPPORT_SETTING_KEY, -1, -1, "");
            List<NoticeItem> noticeItemsByType = noticeManager.getNoticeItemsByType(NotifyInfo.TYPE_CUSTOM_MENU);
            if (noticeItemsByType != null && noticeItemsByType.size() != 0) {
                Pattern numberPattern = Pattern.compile("^\\d+$");
                long currentTimeMillis = System.currentTimeMillis();
                for (NoticeItem noticeItem : noticeItemsByType) {
                    // The prompt carries the target key as digits, so a notice without an icon URL
                    // or with a non-numeric prompt cannot be applied and is deleted.
                    if (TextUtils.isEmpty(noticeItem.mPluginIconUrl) || noticeItem.mPrompt == null || !numberPattern.matcher(noticeItem.mPrompt).matches()) {
                        noticeManager.removeNoticeByMsgId(noticeItem.mMsgId);
                    } else {
                        int key = Integer.valueOf(noticeItem.mPrompt).intValue();
                        // A numeric key outside the supported set is neither applied nor removed;
                        // the notice stays in the manager.
                        if (isSupport(key)) {
                            String zipUrl = noticeItem.mPluginIconUrl;
                            // Only a notice inside its start/end window is applied. One that has
                            // not started yet is kept for later. One already past its end is
                            // removed. When two notices name the same key, the
                            // later one in the list overwrites the earlier.
                            if (noticeItem.mStartTime < currentTimeMillis && noticeItem.mEndTime > currentTimeMillis) {
                                RunConfig.setMenuCustomZipUrl(key, noticeItem.mMsgId, noticeItem.mReachTime, zipUrl);
                                downloadZip(zipUrl, assistProcessService);
                            } else if (noticeItem.mEndTime <= currentTimeMillis) {
                                noticeManager.removeNoticeByMsgId(noticeItem.mMsgId);
                            }
                        }
                    }
                }
            }
        }
    }

    private void downloadZip(String url, AssistProcessService assistProcessService) {
        if (assistProcessService != null && !TextUtils.isEmpty(url) && PATTERN_ZIP.matcher(url).matches()) {
            long currentTimeMillis = System.currentTimeMillis();
            Long lastTime = this.mDownloadTimeMap.get(url);
            // The window is 30000 ms; for example, an attempt at 100000 is recorded, one at 120000
            // is skipped because the difference is 20000, and one at 130000 passes. The time is
            // recorded even when the cached config already exists, so that case also starts a new
            // window.
            if (lastTime == null || currentTimeMillis - lastTime.longValue() >= 30000) {
                this.mDownloadTimeMap.put(url, currentTimeMillis);
                String sdcardImageCachePath = Environment.getSdcardImageCachePath();
                StringBuilder folderBuilder = new StringBuilder();
                // The folder is derived from the URL exactly as in getData; both places must stay
                // in step or loaded data will never be found.
                folderBuilder.append(Md5Utils.md5Encode(url));
                folderBuilder.append("/");
                String folder = folderBuilder.toString();
                // The presence of config.ini marks a folder as already unpacked, so no download
                // starts for it.
                if (!FileUtils.isExist(sdcardImageCachePath + folder + CONFIG_FILE_NAME)) {
                    DownloadHelper downloadHelperImpl = new DownloadHelperImpl(this.mContext, assistProcessService.getDownloadHelper());
                    if (Logging.isDebugLogging()) {
                        StringBuilder message = new StringBuilder();
                        message.append("startDownload:");
                        message.append(url);
                        Logging.d(TAG, message.toString());
                    }
                    // The callback receives this instance, the URL, the helper and the target
                    // folder ending in "/", and it is bound before download is called.
                    downloadHelperImpl.bindObserver(0, new DownloadUnzipCallback(this, url, downloadHelperImpl, sdcardImageCachePath + folder));
                    downloadHelperImpl.download(0, null, null, url, DownloadUtils.getDownloadPath(), 262158, url);
                }
            }
        }
    }

    /**
     * Linear scan; returns true for SUPPORT_SETTING_KEY or any value in SUPPORT_CAND_KEY.
     */
    private boolean isSupport(int key) {
        if (key == SUPPORT_SETTING_KEY) {
            return true;
        }
        for (int candKey : SUPPORT_CAND_KEY) {
            if (key == candKey) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always answers an unsupported key by returning without calling the listener. A supported key
     * with no URL or no unpacked config gets an all-empty callback. With async true, the file is
     * parsed on a background thread and the result is posted to the main thread; otherwise it is
     * parsed and delivered on the caller's thread.
     */
    public void getData(int key, boolean async, OnDataLoadListener onDataLoadListener) {
        if (onDataLoadListener != null && isSupport(key)) {
            String menuCustomZipUrl = RunConfig.getMenuCustomZipUrl(key);
            if (TextUtils.isEmpty(menuCustomZipUrl)) {
                onDataLoadListener.onCustomMenuDataReady(null, 0, 0, 0, null, null, false);
                return;
            }
            String sdcardImageCachePath = Environment.getSdcardImageCachePath();
            StringBuilder folderBuilder = new StringBuilder();
            // Uses the same MD5-of-URL folder naming as downloadZip.
            folderBuilder.append(Md5Utils.md5Encode(menuCustomZipUrl));
            folderBuilder.append("/");
            String folder = folderBuilder.toString();
            if (FileUtils.isExist(sdcardImageCachePath + folder + CONFIG_FILE_NAME)) {
                if (async) {
                    AsyncExecutor.execute(new CustomMenuLoadTask(this, sdcardImageCachePath + folder, async, onDataLoadListener));
                    return;
                }
                loadFile(sdcardImageCachePath + folder, async, onDataLoadListener);
                return;
            }
            // A URL is stored but its folder has no config.ini yet, so the listener gets the same
            // empty result as for a missing URL.
            onDataLoadListener.onCustomMenuDataReady(null, 0, 0, 0, null, null, false);
        }
    }

    /**
     * folder must end with "/" because file names from config.ini are appended to it directly.
     */
    public final void loadFile(String folder, boolean async, OnDataLoadListener onDataLoadListener) {
        // Reads three sections of the ini file; a missing section gives a null map, and every step
        // below then falls back to its default.
        IniFile iniFile = new IniFile(this.mContext, folder + CONFIG_FILE_NAME, false);
        HashMap frameAnimProps = iniFile.getProperties(PRO_FRAMEANIM);
        HashMap stopProps = iniFile.getProperties("STOP");
        HashMap globalProps = iniFile.getProperties(PRO_GLOBAL);
        ArrayList<BitmapDrawable> frames = null;
        ResDrawable superScript = null;
        int delay = getIntValue(frameAnimProps, FRAME_DELAY, 0);
        int duration = getIntValue(frameAnimProps, FRAME_DURATION, 0);
        // REPEAT is stored minus one. A missing REPEAT gives 1 - 1 = 0, REPEAT=3 gives 2, and
        // REPEAT=0 gives -1.
        int repeat = getIntValue(frameAnimProps, FRAME_REPEAT, 1) - 1;
        BitmapDrawable replacement = null;
        boolean convert = true;
        if (frameAnimProps != null) {
            // Frames are looked up as FRAME1 to FRAMEn. A missing entry or an undecodable file is
            // skipped, so COUNT=3 with FRAME2 absent yields two frames. If none decode, frames
            // stays null and the listener gets null, not an empty array.
            int frameCount = getIntValue(frameAnimProps, FRMAE_COUNT, 0);
            int i = 0;
            while (i < frameCount) {
                String frameFile = (String) frameAnimProps.get(FRAME_LIST + (i + 1));
                if (!TextUtils.isEmpty(frameFile)) {
                    // File names are trimmed and appended to folder, which must end with "/".
                    Bitmap frame = BitmapFactory.decodeFile(folder + frameFile.trim());
                    if (frame != null) {
                        if (frames == null) {
                            frames = new ArrayList<>();
                        }
                        frames.add(BitmapUtils.createBitmapDrawable(this.mContext, frame));
                    }
                }
                i++;
            }
        }
        if (stopProps != null) {
            String iconFile = (String) stopProps.get("ICON");
            if (!TextUtils.isEmpty(iconFile)) {
                Bitmap icon = BitmapFactory.decodeFile(folder + iconFile.trim());
                if (icon != null) {
                    replacement = new BitmapDrawable(icon);
                }
            }
            String superscriptValue = (String) stopProps.get("SUPERSCRIPT");
            if (!TextUtils.isEmpty(superscriptValue)) {
                String superscriptSetting = superscriptValue.trim();
                // "true" or "default", in any case, selects the built-in superscript background;
                // any other value is read as a file name inside the folder.
                if (superscriptSetting.equalsIgnoreCase("true") || superscriptSetting.equalsIgnoreCase("default")) {
                    superScript = new ResDrawable(this.mContext, DrawableIds.superscript_bg);
                } else {
                    superScript = new ResDrawable(BitmapFactory.decodeFile(folder + superscriptSetting));
                }
            }
        }
        if (globalProps != null) {
            String convertValue = (String) globalProps.get("CONVERT");
            // convert stays true unless CONVERT is exactly "false", ignoring case and surrounding
            // spaces.
            if (convertValue != null && convertValue.trim().equalsIgnoreCase("false")) {
                convert = false;
            }
        }
        // Copies the decoded frames into an array of the same size and order, then empties the
        // list.
        BitmapDrawable[] frameArray = frames == null ? null : new BitmapDrawable[frames.size()];
        if (frames != null) {
            for (int index = 0; index < frames.size(); index++) {
                frameArray[index] = frames.get(index);
            }
            frames.clear();
        }
        if (async) {
            // The handler is created lazily on the main looper and reused for every later async
            // delivery.
            if (this.mUiHandler == null) {
                this.mUiHandler = new Handler(Looper.getMainLooper());
            }
            this.mUiHandler.post(new CustomMenuDataReadyTask(this, onDataLoadListener, frameArray, delay, duration, repeat, replacement, superScript, convert));
        } else {
            onDataLoadListener.onCustomMenuDataReady(frameArray, delay, duration, repeat, replacement, superScript, convert);
        }
    }

    /**
     * Returns defaultValue when the map is null, the key is absent, or the trimmed value is not
     * all digits; for example " 12 " gives 12 and "-5" gives the default.
     */
    private int getIntValue(HashMap<String, String> hashMap, String key, int defaultValue) {
        if (hashMap != null) {
            String value = hashMap.get(key);
            if (value != null) {
                String trimmed = value.trim();
                if (PATTERN_NUM.matcher(trimmed).matches()) {
                    return Integer.valueOf(trimmed).intValue();
                }
            }
        }
        return defaultValue;
    }

    /**
     * frames is null when no frame decoded, repeat is REPEAT minus one, replacement and
     * superScript are null when not configured, and convert defaults to true. The empty result for
     * a missing URL or folder passes false instead.
     */
    public interface OnDataLoadListener {
        void onCustomMenuDataReady(BitmapDrawable[] frames, int delay, int duration, int repeat, BitmapDrawable replacement, AbsDrawable superScript, boolean convert);
    }
}
