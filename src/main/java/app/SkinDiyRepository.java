/*
 * Holds the DIY style catalog of key, animation and font items (types 1, 2 and 3) in a
 * SkinCacheFramework store. The store is seeded from a bundled JSON asset and replaced from a
 * server zip. The constructor creates a Handler on the calling thread and queues InitTask3.
 * Callers register one-shot observers through the three load methods; each notifyChanged wakes
 * them, and each reads its list in the background and posts it back through handler. Init, saves,
 * list reads and zip installs are all submitted with executeSerial under the "SkinDIY" name.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.mvp.observer.SimpleObservable;
import com.iflytek.inputmethod.common.util.serverresourceutils.ResourceLoader;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个性化管理
 */
public class SkinDiyRepository {
    /**
     * Persistent style storage, read by the list tasks and written by init, saveItem and
     * installZip.
     */
    SkinCacheFramework store;
    AssistProcessService service;
    /**
     * Snapshot taken by loadLocalItems and used only by findExisting to carry user unlock state
     * into newly parsed items; it stays null until init has run.
     */
    private List<SkinStyleItem> items;
    /**
     * Observable the list observers attach to; notifyChanged is the only place in this class that
     * notifies it.
     */
    Observable observable;
    /**
     * When true, a load call notifies at once, so the new observer is answered without waiting. It
     * starts true and each notifyChanged sets it true again; only InitTask3 clears it, and only
     * while seeding.
     */
    boolean needsRefresh = true;
    /**
     * Created without a Looper argument, so results post to the constructing thread's looper;
     * construct this on the thread that should receive callbacks.
     */
    Handler handler;
    Context context;

    public SkinDiyRepository(Context context, AssistProcessService service) {
        this.context = context;
        store = new SkinCacheFramework(context);
        this.service = service;
        this.observable = new SimpleObservable();
        this.handler = new Handler();
        InitTask3 task = new InitTask3(this);
        // needsRefresh starts true, so a load call made right after construction notifies at once
        // instead of waiting for init.
        AsyncExecutor.executeSerial(task, "SkinDIY");
    }

    public void setService(AssistProcessService service) {
        this.service = service;
    }

    /**
     * Registers a one-shot observer. If needsRefresh is set it notifies now; otherwise the
     * callback waits for the next notifyChanged, such as the one after init or a zip install.
     * Notifying also wakes every other observer still registered.
     */
    public void loadKeyItems(ResultCallback2<List<SkinStyleItem>> callback) {
        KeyListObserver keyListObserver = new KeyListObserver(this, callback);
        observable.addObserver(keyListObserver);
        if (needsRefresh) {
            notifyChanged();
        }
    }

    /**
     * Same flow as loadKeyItems for font items (type 3).
     */
    public void loadFontItems(ResultCallback2<List<SkinStyleItem>> callback) {
        FontListObserver fontListObserver = new FontListObserver(this, callback);
        observable.addObserver(fontListObserver);
        if (needsRefresh) {
            notifyChanged();
        }
    }

    /**
     * Same flow as loadKeyItems for animation items (type 2).
     */
    public void loadAnimItems(ResultCallback2<List<SkinStyleItem>> callback) {
        AnimListObserver listObserver = new AnimListObserver(this, callback);
        observable.addObserver(listObserver);
        if (needsRefresh) {
            notifyChanged();
        }
    }

    /**
     * Builds the placeholder each list task inserts at index 0, with the given type, dbId -1 and a
     * fixed name.
     */
    SkinStyleItem createDefaultItem(int type) {
        SkinStyleItem item = new SkinStyleItem();
        item.setType(type);
        item.setDbId(-1);
        item.setName("\u9ed8\u8ba4");
        return item;
    }

    final List<SkinStyleItem> getKeyItems() {
        return store.getTypeOneStyles();
    }

    final List<SkinStyleItem> getAnimItems() {
        return store.getTypeTwoStyles();
    }

    final List<SkinStyleItem> getFontItems() {
        return store.getTypeThreeStyles();
    }

    /**
     * Returns true when the stored data version is negative, or when at least 86400000 ms (one
     * day) has passed since the last update time. Example: a last update 10 hours ago gives
     * 36000000 < 86400000, so the result is false.
     */
    final boolean shouldUpdate() {
        boolean shouldUpdate = true;
        // A negative version resets the update time, version and online timestamp, and the result
        // stays true, so the check runs now from a clean state.
        if (RunConfig.getSkinDIYLocalDataVersion() < 0) {
            RunConfig.setSkinDIYUpdateTime(0L);
            RunConfig.setSkinDIYLocalDataVersion(0);
            RunConfig.setOnlineSkinDIYDataTimeStamp("");
        } else if (System.currentTimeMillis() - RunConfig.getSkinDIYUpdateTime() < 86400000L) {
            shouldUpdate = false;
        }
        return shouldUpdate;
    }

    /**
     * Caches all stored styles in items for findExisting; returns false for null or empty, which
     * makes InitTask3 seed from assets.
     */
    final boolean loadLocalItems() {
        items = store.getAllStyles();
        return items != null && !items.isEmpty();
    }

    /**
     * Parses the bundled asset and saves the result; if parsing fails, the list passed to
     * saveStyles is empty.
     */
    final void loadDefaultFromAssets() {
        List<SkinStyleItem> diyList = parseItemsJson(SkinDiyUtils.DIY_JSON_PATH, true);
        store.saveStyles(diyList);
    }

    /**
     * Without a service it only notifies, so waiting observers read local data. Otherwise it asks
     * ResourceLoader for resource 47 with the stored online timestamp, and ResourceInfoCallback
     * continues the flow.
     */
    final void checkOnlineUpdate() {
        if (service == null) {
            notifyChanged();
        } else {
            ResourceLoader.loadResourceInfo(47, RunConfig.getOnlineSkinDIYDataTimeStamp(), 1, -1, new ResourceInfoCallback(this));
        }
    }

    /**
     * Queues the write and returns at once; there is no completion callback.
     */
    public void saveItem(SkinStyleItem item) {
        AsyncExecutor.executeSerial(new ApplyItemTask(this, item), "SkinDIY");
    }

    /**
     * needsRefresh is set before notifying, so load calls made from now on also notify at once.
     */
    final void notifyChanged() {
        needsRefresh = true;
        observable.notifyObservers();
    }

    /**
     * Runs on the executor through ZipInstallTask. It unzips next to the zip and treats the value
     * unZip returns as the JSON file name inside that folder. Afterwards it deletes the JSON, the
     * zip, the DIY skin directory and the user-defined image path, then notifies observers.
     */
    void installZip(DownloadObserverInfo info) {
        String zipFilePath = info.getFilePath();
        File file = new File(zipFilePath);
        // A missing or empty zip is only logged here; ZipInstallTask still notifies afterwards.
        if (file.exists() && file.length() != 0) {
            String parentPath = file.getParent();
            String unzipPath = ZipUtils.unZip(zipFilePath, parentPath);
            if (TextUtils.isEmpty(unzipPath)) {
                SkinDiyUtils.logDebug("unzip file failed");
            } else {
                // json文件路径
                String jsonPath = parentPath + File.separator + unzipPath;
                List<SkinStyleItem> downloadedList = parseItemsJson(jsonPath, false);
                if (downloadedList != null && !downloadedList.isEmpty()) {
                    // The store is cleared and refilled only when parsing gave at least one item;
                    // otherwise the old data is kept.
                    store.clearStyles();
                    store.saveStyles(downloadedList);
                }
                FileUtils.deleteFile(jsonPath);
                FileUtils.deleteFile(zipFilePath);
                FileUtils.deleteFile(SkinDiyUtils.DIY_SKIN_DIR);
                FileUtils.deleteFile(ThemeConstants.getSdcardUserDefImagePath());
                notifyChanged();
            }
        } else {
            SkinDiyUtils.logDebug("zip file invalid!");
        }
    }

    /**
     * Reads the keyData, animData and fontData arrays and types their items 1, 2 and 3, in that
     * order. Each item keeps the user-unlocked flag of a stored item with the same type and skin
     * id. In org.json a missing key makes getJSONArray throw, and any exception clears the list,
     * so callers get an empty list rather than partial data.
     */
    private List<SkinStyleItem> parseItemsJson(String filePath, boolean isAssetsFile) {
        String json = isAssetsFile ? FileUtils.readStringFromAssetsFile(context, filePath)
                : FileUtils.readStringFromFile(filePath);
        List<SkinStyleItem> lists = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray keyData = object.getJSONArray("keyData");
            if (keyData == null) {
                SkinDiyUtils.logDebug("key data invalid in json file");
            } else {
                JSONArray animData = object.getJSONArray("animData");
                if (animData == null) {
                    SkinDiyUtils.logDebug("anim data invalid in json file");
                } else {
                    JSONArray fontData = object.getJSONArray("fontData");
                    if (fontData == null) {
                        if (Logging.isDebugLogging()){
                            Logging.d("SkinDIY", "font data invalid in json file");
                        }

                    } else {
                        // 解析keyData
                        int len = keyData.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject obj = keyData.getJSONObject(i);
                            if (obj != null) {
                                SkinStyleItem item = new SkinStyleItem();
                                item.fromJson(obj);
                                item.setType(1);
                                // Entries repeated in the JSON are all kept; only the unlock state
                                // is copied from the stored match.
                                SkinStyleItem findItem = findExisting(item);
                                if (findItem == null) {
                                    lists.add(item);
                                } else {
                                    item.setUserUnlocked(findItem.isUserUnlocked());
                                    lists.add(item);
                                }
                            }
                        }
                        // 解析动画
                        len = animData.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject obj = animData.getJSONObject(i);
                            if (obj != null) {
                                SkinStyleItem item = new SkinStyleItem();
                                item.fromJson(obj);
                                item.setType(2);
                                SkinStyleItem findItem = findExisting(item);
                                if (findItem == null) {
                                    lists.add(item);
                                } else {
                                    item.setUserUnlocked(findItem.isUserUnlocked());
                                    lists.add(item);
                                }
                            }
                        }
                        // 解析字体
                        len = fontData.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject obj = fontData.getJSONObject(i);
                            if (obj != null) {
                                SkinStyleItem item = new SkinStyleItem();
                                item.fromJson(obj);
                                item.setType(3);
                                SkinStyleItem findItem = findExisting(item);
                                if (findItem == null) {
                                    lists.add(item);
                                } else {
                                    item.setUserUnlocked(findItem.isUserUnlocked());
                                    lists.add(item);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            lists.clear();
        }
        return lists;
    }

    /**
     * Linear scan of items for the first entry with the same type and skin id; returns null when
     * items is null or empty.
     */
    private SkinStyleItem findExisting(SkinStyleItem item) {
        SkinStyleItem result = null;
        if (items != null && !items.isEmpty()) {
            for (SkinStyleItem temp : items) {
                if (temp.getType() == item.getType() && temp.getSkinId().equals(item.getSkinId())) {
                    result = temp;
                    break;
                }
            }
        }
        return result;
    }
}
