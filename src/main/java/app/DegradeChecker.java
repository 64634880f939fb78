/*
 * Debug-only trigger that reads a JSON list of degrade requests from external storage and hands
 * the whole list to FIGI.degradeBundle if every listed bundle qualifies. The static busy flag is
 * set just before that call and cleared by DegradeInstallCallback when the install finishes. While
 * it is set, calls to checkDegrade return at once.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.BundleDegradeItem;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DegradeChecker {

    static final String TAG = DegradeChecker.class.getSimpleName();

    /**
     * Shared with DegradeInstallCallback. It stays true from the degradeBundle call until onFinish
     * resets it.
     */
    static boolean busy = false;

    public static void checkDegrade() {
        // Nothing runs unless debug logging is enabled.
        if (!Logging.isDebugLogging() || busy) {
            return;
        }

        // 读取degrade.json
        File degradeFile = new File(SdCardUtils.getExternalStorageDirectory(),
                "iFlyIME/degrade/degrade.json");
        if (!degradeFile.exists()) {
            return;
        }
        String json = FileUtils.readStringFromFile(degradeFile);
        if (json == null) {
            return;
        }
        List<BundleDegradeItem> items = parseDegradeItems(json);
        if (items == null || items.isEmpty()) {
            return;
        }

        // 和当前运行中的bundle对比版本
        for (BundleDegradeItem item : items) {
            BundleInfo info = FIGI.getBundleInfo(0, item.mPackageName);
            // Each item must name a known bundle whose range covers it: the start version must be
            // at most the pending version, and the end version at least the current version. For
            // example, start 5 and end 8 pass for version 6 with pending 7. A single failing item
            // cancels the whole request.
            if (info != null && item.mStartVersion <= info.getPendingVersion() && item.mEndVersion >= info.getVersion()) {
                continue;
            }
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "check degrade : " + json);
        }

        busy = true;

        // debug版特色：显式处理callback
        FIGI.degradeBundle(items, new DegradeInstallCallback());
    }

    private static List<BundleDegradeItem> parseDegradeItems(String json) {
        List<BundleDegradeItem> items = new ArrayList<BundleDegradeItem>();
        try {
            // Malformed JSON or a missing key stops parsing at that entry, but the items already
            // parsed are still returned, so a partial list can go on to the version check.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); ++i) {
                JSONObject object = array.getJSONObject(i);
                BundleDegradeItem item = new BundleDegradeItem();
                item.mPackageName = object.getString("packageName");
                item.mStartVersion = object.getInt("startVersion");
                item.mEndVersion = object.getInt("endVersion");
                items.add(item);
            }
        } catch (JSONException e) { // ignore
        }
        return items;
    }
}
