/*
 * Debug-only trigger that reads a JSON list of bundle updates from external storage and hands it
 * to FIGI.updateBundle when each entry is newer than its bundle's pending version. A static busy
 * flag, cleared by UpdateInstallCallback, stops a second request from starting while one is in
 * progress. writeResult is also called by the degrade path to record an install outcome in a
 * result file.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.InstallCode;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取bundle更新信息
 */
public class UpdateChecker {

    static final String TAG = UpdateChecker.class.getSimpleName();

    /**
     * Set true just before updateBundle and reset in UpdateInstallCallback.onFinish; while it is
     * true, checkUpdate does nothing.
     */
    static boolean busy = false;

    public static void checkUpdate() {
        if (!Logging.isDebugLogging() || busy) {
            return;
        }

        // 读取update.json
        File updateFile = new File(SdCardUtils.getExternalStorageDirectory(), "iFlyIME/update/update.json");
        if (!updateFile.exists()) {
            return;
        }
        String json = FileUtils.readStringFromFile(updateFile);
        if (json == null) {
            return;
        }
        List<BundleItem> items = parseUpdateItems(json);
        if (items == null || items.isEmpty()) {
            return;
        }

        // 和当前运行中的bundle对比版本
        for (BundleItem item : items) {
            BundleInfo info = FIGI.getBundleInfo(0, item.mPackageName);
            // Every item must be strictly newer than its bundle's pending version, so version 7
            // against pending 7 cancels the whole update. A package with no bundle info also
            // cancels it.
            if (info != null && item.mVersion > info.getPendingVersion()) {
                continue;
            }
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "check update : " + json);
        }

        busy = true;

        // debug版特色：显式处理callback
        FIGI.updateBundle(items, new UpdateInstallCallback());
    }

    private static List<BundleItem> parseUpdateItems(String json) {
        List<BundleItem> items = new ArrayList<BundleItem>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); ++i) {
                JSONObject object = array.getJSONObject(i);
                BundleItem item = new BundleItem();
                item.mPackageName = object.getString("packageName");
                item.mVersion = object.getInt("version");
                String place = "iFlyIME/update/update.json";
                File start = new File(SdCardUtils.getExternalStorageDirectory(), place);
                // location is resolved against the folder that holds update.json, so "a.apk"
                // becomes the absolute path of iFlyIME/update/a.apk under external storage.
                item.mLocation = new File(start.getParentFile(), object.getString("location")).getAbsolutePath();
                items.add(item);
            }
        } catch (JSONException e) { // ignore
        }
        return items;
    }

    public static String writeResult(File file, InstallResult result) {
        File folder = file.getParentFile();
        // Creates the missing result folder before writing; the return value of mkdirs is not
        // checked.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Three labelled lines: the text for the install code, the result message and the
        // low-space flag.
        String fileContent = "result : " + InstallCode.getMessage(result.code())
                + "\nmessage : " + result.message() + "\nlowSpace : " + result.isLowSpace() + "\n";
        FileUtils.writeStringToFile(fileContent, file.getAbsolutePath(), true, false);

        // Returns the written text so callers can log it.
        return fileContent;
    }
}
