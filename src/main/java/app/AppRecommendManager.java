package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The app-recommend service (ServiceLocator id 38): clicks are logged at once; shown items are
 * gathered per log type, each id once, and logged together when the page pauses or the service is
 * released.
 */
public class AppRecommendManager extends AppModelBase implements StatisticsReporter {

    private static final String OP_ITEM_CLICK = "FT38101";
    private static final String OP_ITEMS_SHOWN = "FT38102";
    private static final String LOG_TYPE = "oplog_settle";

    /**
     * Log type to shown ids. Insertion order is kept and each set drops repeats, so collecting ids
     * 1, 2, 1 under one type logs "1,2".
     */
    private final Map<String, Set<String>> shownItems = new LinkedHashMap<String, Set<String>>();

    public AppRecommendManager() {
    }

    /**
     * Logs one item of the given log type right away.
     */
    @Override
    public void report(String type, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        TreeMap<String, String> log = new TreeMap<String, String>();
        log.put("opcode", OP_ITEM_CLICK);
        // An empty type leaves d_type out rather than logging it empty.
        if (!TextUtils.isEmpty(type)) {
            log.put("d_type", type);
        }
        log.put("d_id", id);
        LogAgent.collectOpLog(log, LOG_TYPE);
    }

    @Override
    public synchronized void collect(String type, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Set<String> ids = shownItems.get(type);
        // A null type is a valid key here and gets its own set.
        if (ids == null) {
            ids = new LinkedHashSet<String>();
            shownItems.put(type, ids);
        }
        ids.add(id);
    }

    /**
     * Synchronized like collect, so the whole batch goes in without other ids interleaving; the
     * lock is reentrant.
     */
    public synchronized void collectShownApps(String type, Set<String> ids) {
        if (ids == null) {
            return;
        }
        for (String id : ids) {
            collect(type, id);
        }
    }

    @Override
    public void logAppShown(String page, String appId) {
        collect(page, appId);
    }

    @Override
    public void pause() {
        flush();
    }

    @Override
    public void release() {
        flush();
    }

    private synchronized void flush() {
        for (Map.Entry<String, Set<String>> entry : shownItems.entrySet()) {
            if (entry.getValue().isEmpty()) {
                continue;
            }
            TreeMap<String, String> log = new TreeMap<String, String>();
            log.put("opcode", OP_ITEMS_SHOWN);
            if (!TextUtils.isEmpty(entry.getKey())) {
                log.put("d_type", entry.getKey());
            }
            log.put("d_ids", TextUtils.join(",", entry.getValue()));
            LogAgent.collectOpLog(log, LOG_TYPE);
        }
        // Cleared after logging, so an item shown again after a pause is logged again.
        shownItems.clear();
    }
}
