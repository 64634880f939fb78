/*
 * Manages a float window's content end to end: it downloads a zip, unpacks it under a fixed
 * external-storage directory, parses content.json into an item list, decides which items may show,
 * and launches what a tapped item points to. startDownload stores the URL and a weak helper
 * reference; a background task downloads, the callback starts one unzip task, and that task saves
 * the message config and calls loadContent. The item list and listeners are static, so every
 * instance shares them. Changes reach listeners through a Handler message, not direct calls.
 * Whether an item shows combines the saved message time window with a per-position shown-today
 * record in RunConfig.
 */
package app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FloatWindowManager extends SkinServiceBase {

    /**
     * With external storage at E, these are E/ImeHome/floatWindow, E/ImeHome/floatWindow/float_res
     * and E/ImeHome/floatWindow/float_res/content.json.
     */
    public static final String floatWindowDir;
    public static final String floatResDir;
    public static final String contentJsonPath;

    /**
     * Static and shared by all instances; FloatWindowHandler2 reads it directly.
     */
    public static List<FloatWindowListener2> listeners;
    public static ArrayList<FloatWindowItem> floatWindowItems;
    public String downloadUrl;
    /**
     * Held weakly, so the caller must keep the helper alive until the download task runs.
     */
    public WeakReference<DownloadHelper> downloadHelper;
    /**
     * Set once the first completed status is seen, so repeated completion callbacks unpack only
     * once; cleared by each startDownload.
     */
    boolean downloadDone;
    public BundleContext bundleContext;
    /**
     * Created in the constructor, so onChanged calls run on the looper of the thread that built
     * the manager.
     */
    public FloatWindowHandler2 handler;

    /**
     * Held only in memory until saveMessageConfig persists them, which happens only after a
     * download finishes and its archive passes the entry check.
     */
    private int msgId;
    private long msgStartTime;
    private long msgEndTime;

    static {
        floatWindowDir = SdCardUtils.getExternalStorageDirectory() +
                File.separator + "ImeHome" + File.separator + "floatWindow";
        floatResDir = floatWindowDir + File.separator + "float_res";
        contentJsonPath = floatResDir + File.separator + "content.json";

        listeners = new ArrayList<FloatWindowListener2>();
        floatWindowItems = new ArrayList<FloatWindowItem>();
    }

    public FloatWindowManager(BundleContext bundleContext) {
        downloadDone = false;
        this.bundleContext = bundleContext;
        handler = new FloatWindowHandler2();
    }

    @Override
    protected void onStart(Context ctx) {
    }

    @Override
    protected void onStop() {
    }

    /**
     * Only drops the bundle context, after which dispatched actions launch nothing; the static
     * items and listeners are left as they are.
     */
    @Override
    public void release() {
        bundleContext = null;
    }

    /**
     * Call before the download finishes, because the unzip task persists these values only at that
     * point.
     */
    public void setMessageInfo(int messageId, long startTime, long endTime) {
        msgId = messageId;
        msgStartTime = startTime;
        msgEndTime = endTime;
    }

    public void startDownload(String url, DownloadHelper dh) {
        downloadUrl = url;
        downloadHelper = new WeakReference<DownloadHelper>(dh);
        // Reset so that the finished status of this new download triggers an unzip.
        downloadDone = false;
        startDownloadTask();
    }

    /**
     * Drops the float window's content (its notice is withdrawn) and tells the listeners, which
     * then show nothing.
     */
    public void dismiss() {
        // Because the list is static, shouldShowItem, markItemShown and reportOpLog all see no
        // items afterwards.
        floatWindowItems.clear();
        notifyListeners();
    }

    public void addListener(FloatWindowListener2 listener) {
        listeners.add(listener);
    }

    /**
     * Removes one occurrence; addListener does not check for duplicates, so a listener added twice
     * remains registered once.
     */
    public void removeListener(FloatWindowListener2 listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }

    }

    public void notifyListeners() {
        if (handler != null) {
            // Posting message 0 makes onChanged run on the handler's thread, even when loadContent
            // is called from the background unzip task.
            handler.sendEmptyMessage(0);
        }
    }

    private void startDownloadTask() {
        // Does nothing without a URL or helper reference; a helper that has already been collected
        // is passed as null and the task skips it.
        if (!TextUtils.isEmpty(downloadUrl) && downloadHelper != null) {
            DownloadHelper dh = downloadHelper.get();
            AsyncExecutor.execute(new FloatWindowDownloadTask(this, dh));
        }
    }




    final void saveMessageConfig() {
        // A zero value counts as unset and is not written, so an earlier saved value stays; for
        // example, endTime 0 keeps the old msg_end_time.
        if (msgId != 0) {
            RunConfig.setInt("msg_id", msgId);
        }
        if (msgStartTime != 0) {
            RunConfig.setLong("msg_start_time", msgStartTime);
        }
        if (msgEndTime != 0) {
            RunConfig.setLong("msg_end_time", msgEndTime);
        }
    }












    /**
     * Replaces the items only when content.json parses and has a non-empty fb_ary array. A missing
     * file, empty text or empty array leaves the current list and sends no notification. Malformed
     * JSON throws in the JSONObject constructor, before the list is cleared, and the exception is
     * swallowed.
     */
    public void loadContent() {
        JSONObject json;
        JSONArray aryAppStates;
        JSONObject jsItem;
        FloatWindowItem item;

        if (TextUtils.isEmpty(floatResDir)) {
            return;
        }

        String content = FileUtils.readStringFromFile(contentJsonPath);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        try {
            json = new JSONObject(content);
            if (json != null) {
                aryAppStates = json.optJSONArray("fb_ary");
                if (aryAppStates != null && aryAppStates.length() > 0) {
                    floatWindowItems.clear();
                    for (int i = 0; i < aryAppStates.length(); i++) {
                        jsItem = aryAppStates.optJSONObject(i);
                        if (jsItem != null) {
                            item = new FloatWindowItem();
                            // Passing floatResDir resolves each picture name to a file inside the
                            // unpacked float_res folder.
                            if (item.parseFromJson(jsItem, floatResDir)) {
                                floatWindowItems.add(item);
                            }
                        }
                    }

                    notifyListeners();
                }
            }
        }
        catch (JSONException e) {
        }
    }

    /**
     * Marks a position as shown today. For example, pos 3 sets FA3 to 1 and FA3date to today's
     * yyyyMMdd string. It does not check that an item with that position exists.
     */
    public void markItemShown(int pos) {
        if (pos < 0 || floatWindowItems.size() == 0) {
            return;
        }

        String dateStr = TimeUtils.getSimpleDateFormatTime("yyyyMMdd", System.currentTimeMillis());
        String key = "FA" + pos;
        String dateKey = key + "date";
        RunConfig.setInt(key, 1);
        RunConfig.setString(dateKey, dateStr);
    }

    public boolean shouldShowItem(int pos) {
        if (pos < 0 || floatWindowItems.size() == 0) {
            return false;
        }

        long now = System.currentTimeMillis();
        long start = RunConfig.getLong("msg_start_time", 0);
        long end = RunConfig.getLong("msg_end_time", 0);
        // With no saved window, both times default to 0, so any current time is after end and
        // nothing shows.
        if (now < start || now > end) {
            return false;
        }

        String dateStr = TimeUtils.getSimpleDateFormatTime("yyyyMMdd", now);
        String key = "FA" + pos;
        String dateKey = key + "date";
        int state = RunConfig.getInt(key, 0);
        String date = RunConfig.getString(dateKey);
        // An item shown today is hidden; on a later day the stored date no longer matches, so it
        // can show again.
        if (TextUtils.equals(dateStr, date) && state == 1) {
            return false;
        }

        // Finally requires a loaded item whose pos matches.
        for (FloatWindowItem item : floatWindowItems) {
            if (item.getPos() == pos) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches the argument against each item's pos, not a separate id, and returns the first match
     * or null.
     */
    public FloatWindowItem getItemById(int pos) {
        if (floatWindowItems != null) {
            Iterator<FloatWindowItem> iterator = floatWindowItems.iterator();

            while (iterator.hasNext()) {
                FloatWindowItem item = iterator.next();
                if (item.getPos() == pos) {
                    return item;
                }
            }
        }

        return null;
    }


    // Returns the item position for a tab and slot, or -1 if there is none.
    public int mapActionToCode(int action, int pos) {
        // Action 0 gives 1 for any pos. Action 1 maps pos 0 to 3 onto 2 to 5. Actions 2, 3 and 4
        // map pos 0 to 2 onto 6 to 8, 9 to 11 and 12 to 14. Action 5 gives 15 for any pos, and
        // anything else gives -1. For example, action 3 with pos 1 gives 10.
        int code = 1;
        if (action != 0) {
            if (action == 1) {
                switch (pos) {
                    case 0:
                        code = 2;
                        break;
                    case 1:
                        code = 3;
                        break;
                    case 2:
                        code = 4;
                        break;
                    case 3:
                        code = 5;
                        break;
                    default:
                        code = -1;
                        break;
                }
            } else if (action == 2) {
                switch (pos) {
                    case 0:
                        code = 6;
                        break;
                    case 1:
                        code = 7;
                        break;
                    case 2:
                        code = 8;
                        break;
                    default:
                        code = -1;
                        break;
                }
            } else if (action == 3) {
                switch (pos) {
                    case 0:
                        code = 9;
                        break;
                    case 1:
                        code = 10;
                        break;
                    case 2:
                        code = 11;
                        break;
                    default:
                        code = -1;
                        break;
                }
            } else if (action == 4) {
                switch (pos) {
                    case 0:
                        code = 12;
                        break;
                    case 1:
                        code = 13;
                        break;
                    case 2:
                        code = 14;
                        break;
                    default:
                        code = -1;
                        break;
                }
            } else {
                code = action == 5 ? 15 : -1;
            }
        }

        return code;
    }

    public void triggerAction(int action, int pos) {
        int id = mapActionToCode(action, pos);
        // The -1 result for an unknown pair is filtered out here, so no lookup happens.
        if (id > 0) {
            triggerItem(id);
        }
    }

    public void triggerItem(int id) {
        FloatWindowItem item = getItemById(id);
        if (item != null) {
            dispatchAction(item.getAction(), item.getClientId(), item.getUrl());
        }
    }

    /**
     * 3004 opens the URL, but only when the URL is non-empty and an application context exists;
     * 3026 to 3028 open setting pages for view types 1, 2 and 3; 3029 also passes the client id
     * under app_id. Any other action code does nothing.
     */
    private void dispatchAction(int action, String clientId, String url) {
        switch (action) {
            case 3004: {
                Context cxt;
                if (!TextUtils.isEmpty(url) && bundleContext != null && (cxt = this.bundleContext.getApplicationContext()) != null) {
                    CommonSettingUtils.launchMmpActivity(cxt, url, true, -1);
                }
                break;
            }
            case 3026:
                this.launchSettingPage(CommonSettingUtils.getViewTypeAPP(1), "", "");
                break;
            case 3027:
                this.launchSettingPage(CommonSettingUtils.getViewTypeAPP(2), "", "");
                break;
            case 3028:
                this.launchSettingPage(CommonSettingUtils.getViewTypeAPP(3), "", "");
                break;
            case 3029:
                this.launchSettingPage(CommonSettingUtils.getViewTypeAPP(7936), "app_id", clientId);
            default: {}
        }

    }

    private void launchSettingPage(int viewType, String keyClientId, String clientId) {
        Context context = null;
        if (bundleContext != null) {
            context = bundleContext.getApplicationContext();
        }

        if (context != null) {
            Bundle bundle = new Bundle();
            // The client id goes into the bundle only when both the key and the id are non-empty,
            // so the 3026 to 3028 cases add nothing here.
            if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(keyClientId)) {
                bundle.putString(keyClientId, clientId);
            }

            // These extras depend on the view type that getViewTypeAPP returned, not on the raw
            // number passed to it.
            if (viewType == 13056) {
                bundle.putString("expression_classify_name", context.getResources().getString(ClassDictStrings.app_name));
            }

            if (viewType == 7936) {
                bundle.putString("App_Recommend_From", "home_page");
                bundle.putString("app_download_area", "17");
            }

            // Every launch from here is tagged with view_source -200.
            bundle.putString("view_source", String.valueOf(-200));
            SettingLauncher.launch(context, bundle, viewType);
        }

    }

    public void reportOpLog(String name, int position) {
        // Logs only while items are loaded and the current time lies within the saved message
        // window. For example, reportOpLog with name N and position 2 sends opcode N, d_tab 2 and
        // the saved msg_id as d_noticeid.
        if (floatWindowItems.size() != 0) {
            long now = System.currentTimeMillis();
            long start = RunConfig.getLong("msg_start_time", 0);
            long end = RunConfig.getLong("msg_end_time", 0);
            if (now >= start && now <= end) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("opcode", name);
                map.put("d_tab", "" + position);
                map.put("d_noticeid", "" + RunConfig.getInt("msg_id", 0));
                LogAgent.collectOpLog(map, "oplog_settle");
            }
        }
    }
}
