/*
 * Keeps the in-memory custom candidate list and loads it from packaged defaults and the user file
 * cand.ud. It merges or reselects entries, saves them back, and loads their drawables through its
 * own IDrawableLoader methods. Blocking work goes through AsyncExecutor's serial "skin" queue as
 * CustomCandLoadTask, CustomCandSaveTask and CustomCandApplyTask. Results reach the UI as numbered
 * messages on the supplied Handler. The in-memory list and the resolution caches are read and
 * written under the instance lock, while drawableCache and resolutionDir are plain fields that the
 * tasks and getters share. A typical cycle is loadCustomCandData, which reads synchronously and
 * applies asynchronously, then later getMatchRes and get calls for drawing.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.MapUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandInfo;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.service.data.DataUtils;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.ICustomCand;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class CustomCandManager implements CustomCandController, ICustomCand, IDrawableLoader {
    /**
     * Stores the listener from the last load call; nothing in this class reads it back.
     */
    public OnSimpleFinishListener<CustomCandList> loadListener;
    public AssistProcessService assistService;
    /**
     * Created on first use by loadDefaultCustomCandData and reset by clearCache, but never set
     * back to null.
     */
    public CustomCandParseFrame candLoader;
    /**
     * Read and written only through the synchronized getMemCustomCandData and
     * setMemCustomCandData.
     */
    public CustomCandList customCandData;
    /**
     * Resolution match without ratio matching, computed lazily by getMatchRes and cleared by
     * clearResCache.
     */
    public ResData matchRes;
    /**
     * Ratio-matching counterpart of matchRes, which takes its macthed_ratio_drawable from
     * matchRes.
     */
    public ResData alternateMatchRes;
    /**
     * Drawables keyed by id, filled by put and read by get; set to null by releaseDrawableCache,
     * after which put creates a new one.
     */
    public SparseArray<AbsDrawable> drawableCache;
    /**
     * Resolution folder name, set to "720" or the matched dir on each default load; getResPath and
     * the png branch of getDir build paths from it.
     */
    public String resolutionDir;
    /**
     * Holds the readUserData flag of the last applyCustomCandData call, written on the load path
     * and read by isSupportCustom from other threads.
     */
    public volatile boolean supportCustom;
    /**
     * Sent as the extra of messages 21 and 22 so the handler side can report list and entry
     * changes back to this manager.
     */
    public CandUpdateListener itemCallback = new CustomCandCallback(this);
    public Context context;
    public DataProvider emojiSettings;
    public PluginChecker pluginChecker;
    public Handler handler;
    public ITheme theme;
    public CustomCandNoticeManager customCandHelper;

    /**
     * Supplied by the caller to tell whether custom candidates are allowed at all and whether a
     * plugin's data is present.
     */
    public interface PluginChecker {
        boolean isSupportCustomCand();

        float getThemeVersion();

        boolean hasPluginData(String packageName);
    }

    @Override
    @Nullable
    public AbsDrawable convert(@Nullable AbsDrawable absDrawable) {
        // Performs no conversion and returns null for every input.
        return null;
    }

    /**
     * emojiSettings must be non-null because its setting manager is read here, so customCandHelper
     * is never null after construction.
     */
    public CustomCandManager(Context context, DataProvider emojiSettings, PluginChecker pluginChecker, ITheme iTheme, Handler handler) {
        this.context = context;
        this.emojiSettings = emojiSettings;
        this.pluginChecker = pluginChecker;
        this.handler = handler;
        this.theme = iTheme;
        this.customCandHelper = new CustomCandNoticeManager(this.context, this, this.handler, this.emojiSettings.getSettingManager());
    }

    @Override
    public void onNoticeReady(boolean enabled) {
        if (this.customCandHelper != null) {
            if (enabled) {
                this.customCandHelper.showCustomCandByType();
            } else {
                this.customCandHelper.sendCandRefresh(false);
            }
        }
    }

    public void sendUpdateMessage() {
        // Message 8 is the refresh signal that the save task and CustomCandCallback also use after
        // changing the list.
        this.handler.obtainMessage(8).sendToTarget();
    }

    /**
     * Merges newCand into the in-memory list. Entries present in both keep the in-memory object
     * but take the new selection state, new-only entries stay where they are, and in-memory-only
     * entries are put back near their old index. The result is then saved. Every early exit
     * reports the current in-memory list, unchanged, to the listener.
     */
    public void mergeCustomCand(CustomCandList newCand, OnSimpleFinishListener<CustomCandList> onSimpleFinishListener) {
        CustomCandList memCustomCandData = getMemCustomCandData();
        if (newCand == null || !this.pluginChecker.isSupportCustomCand()) {
            if (onSimpleFinishListener != null) {
                onSimpleFinishListener.onFinish(memCustomCandData);
            }
        } else if (newCand.isEmpty() || memCustomCandData == null || memCustomCandData.isEmpty()) {
            if (onSimpleFinishListener != null) {
                onSimpleFinishListener.onFinish(memCustomCandData);
            }
        } else {
            // The list returned by newCand.getItems() is modified in place with set and add and
            // then installed as the in-memory item list.
            List<CustomCandEntry> newItems = newCand.getItems();
            List<CustomCandEntry> memItems = memCustomCandData.getItems();
            int memCount = memItems.size();
            int newCount = newItems.size();
            boolean noticeUnselected = false;
            boolean noticeWasSelected = false;
            List<Integer> mergedIds = new ArrayList<>();
            for (int i = 0; i < newCount; i++) {
                CustomCandEntry newItem = newItems.get(i);
                int id = newItem.getKeyId();
                CustomCandEntry memItem = findItem(memCustomCandData, id);
                // Marks a key id 3999 entry that arrives unselected; together with
                // noticeWasSelected this triggers the op log below.
                if (newItem.getKeyId() == 3999 && !newItem.isSelected()) {
                    noticeUnselected = true;
                }
                if (memItem != null) {
                    if (memItem.getKeyId() == 3999 && memItem.isSelected()) {
                        noticeWasSelected = true;
                    }
                    memItem.setSelected(newItem.isSelected());
                    // Replaces the incoming entry with the in-memory object so its loaded state is
                    // kept, and records the id so the second loop skips it.
                    newItems.set(i, memItem);
                    mergedIds.add(Integer.valueOf(id));
                }
            }
            // Reinserts in-memory entries the new list lacks at their old index, or at the end
            // when that index is past the end. Example: memory [A,B,C] and new [C,A] give merged
            // ids C and A; B at index 1 is inserted at 1, giving [C,B,A].
            for (int i2 = 0; i2 < memCount; i2++) {
                CustomCandEntry memItem = memItems.get(i2);
                if (!mergedIds.contains(Integer.valueOf(memItem.getKeyId()))) {
                    int newSize = newItems.size();
                    if (i2 > newSize) {
                        newItems.add(newSize, memItem);
                    } else {
                        newItems.add(i2, memItem);
                    }
                }
            }
            memCustomCandData.setItems(newItems);
            // Serialised after setItems so the saved file matches the merged order.
            String content = memCustomCandData.toJson();
            // The notice entry was selected before and has now been switched off
            if (noticeWasSelected && noticeUnselected) {
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("opcode", "FT99006");
                int lastCustomCandNoticeID = RunConfig.getLastCustomCandNoticeID();
                // Values above 1000000 are logged as a plan id with the offset removed, for
                // example 1000025 gives d_planid "25"; smaller values are logged unchanged as
                // d_noticeid.
                if (lastCustomCandNoticeID > 1000000) {
                    treeMap.put("d_planid", String.valueOf(lastCustomCandNoticeID - 1000000));
                } else {
                    treeMap.put("d_noticeid", String.valueOf(lastCustomCandNoticeID));
                }
                LogAgent.collectOpLog(treeMap, "oplog_settle");
            }
            saveCustomCand(content, memCustomCandData, onSimpleFinishListener);
        }
    }

    /**
     * The file write, drawable load, update message and listener callback all happen later on the
     * serial "skin" queue, not on the caller's thread.
     */
    public void saveCustomCand(String content, CustomCandList candList, OnSimpleFinishListener<CustomCandList> onSimpleFinishListener) {
        AsyncExecutor.executeSerial(new CustomCandSaveTask(this, content, candList, onSimpleFinishListener), "skin", Priority.IMMEDIATE);
    }

    /**
     * Clears every in-memory selection and then selects each in-memory entry whose key id matches
     * a CustomCandEntry in list. Other element types and ids missing from memory are ignored. The
     * result is saved, so an empty or null list, or an unsupported checker, skips both the
     * clearing and the save.
     */
    public void applySelectedItems(List list, OnSimpleFinishListener<CustomCandList> onSimpleFinishListener) {
        CustomCandList memCustomCandData = getMemCustomCandData();
        if (list == null || list.isEmpty() || !this.pluginChecker.isSupportCustomCand()) {
            if (onSimpleFinishListener != null) {
                onSimpleFinishListener.onFinish(memCustomCandData);
            }
        } else if (memCustomCandData == null || memCustomCandData.isEmpty()) {
            if (onSimpleFinishListener != null) {
                onSimpleFinishListener.onFinish(memCustomCandData);
            }
        } else {
            List<CustomCandEntry> items = memCustomCandData.getItems();
            for (CustomCandEntry item : items) {
                item.setSelected(false);
            }
            int i = 0;
            while (i < list.size()) {
                Object entry = list.get(i);
                if (entry instanceof CustomCandEntry) {
                    int id = ((CustomCandEntry) entry).getKeyId();
                    for (CustomCandEntry customCandItem : items) {
                        if (id == customCandItem.getKeyId()) {
                            customCandItem.setSelected(true);
                            break;
                        }
                    }
                }
                i++;
            }
            saveCustomCand(memCustomCandData.toJson(), memCustomCandData, onSimpleFinishListener);
        }
    }

    /**
     * Linear search returning the first entry with this key id, or null; candList must be
     * non-null.
     */
    public CustomCandEntry findItem(CustomCandList candList, int id) {
        for (CustomCandEntry customCandItem : candList.getItems()) {
            if (id == customCandItem.getKeyId()) {
                return customCandItem;
            }
        }
        return null;
    }

    @Override
    public boolean update(CustomCandList candList, OnSimpleFinishListener<CustomCandList> callback) {
        SimpleFinishResult popRequest = new SimpleFinishResult<>();
        popRequest.data = candList;
        popRequest.listener = callback;
        this.handler.obtainMessage(14, popRequest).sendToTarget();
        return true;
    }

    @Override
    public CustomCandNoticeManager getCustomCandHelper() {
        return this.customCandHelper;
    }

    @Override
    public void deleteUnValid() {
        CustomCandList memCustomCandData = getMemCustomCandData();
        if (memCustomCandData != null && !memCustomCandData.isEmpty() && memCustomCandData.isKeySelected(-1376)) {
            List<CustomCandEntry> items = memCustomCandData.getValidItems();
            if (items != null) {
                // The bound comes from getValidItemCount rather than items.size(), and the first
                // null entry ends the scan.
                for (int i = 0; i < memCustomCandData.getValidItemCount(); i++) {
                    CustomCandEntry customCandItem = items.get(i);
                    if (customCandItem == null) {
                        break;
                    } else if (customCandItem.getKeyId() == 3999 && customCandItem.getContent() == null) {
                        SimpleFinishResult popRequest = new SimpleFinishResult<>();
                        popRequest.data = customCandItem;
                        popRequest.extra = this.itemCallback;
                        this.handler.obtainMessage(22, popRequest).sendToTarget();
                    }
                }
            }
        }
    }

    @Override
    public void setAssistService(AssistProcessService assistProcessService) {
        this.assistService = assistProcessService;
        // customCandHelper is set in the constructor, so it is not null-checked here.
        this.customCandHelper.setAssistService(assistProcessService);
    }

    @Override
    public AbsDrawable getGreetingsDrawableInTools() {
        return this.customCandHelper != null ? this.customCandHelper.getGreetingsIcon() : null;
    }

    /**
     * Empties the drawable map but keeps the object, and also resets the parse frame;
     * releaseDrawableCache instead drops the map and leaves the loader alone.
     */
    public void clearCache() {
        if (this.drawableCache != null) {
            this.drawableCache.clear();
        }
        if (this.candLoader != null) {
            this.candLoader.reset();
        }
    }

    public void releaseDrawableCache() {
        if (this.drawableCache != null) {
            this.drawableCache.clear();
            this.drawableCache = null;
        }
    }

    @Override
    public synchronized CustomCandList getMemCustomCandData() {
        return this.customCandData;
    }

    @Override
    public void recoverSelectItems(List selectedItems, OnSimpleFinishListener<CustomCandList> listener) {
        SimpleFinishResult popRequest = new SimpleFinishResult<>();
        popRequest.extra = selectedItems;
        popRequest.listener = listener;
        this.handler.obtainMessage(24, popRequest).sendToTarget();
    }

    public synchronized void setMemCustomCandData(CustomCandList candList) {
        this.customCandData = candList;
        // The helper is refreshed while the lock is still held, so a concurrent
        // getMemCustomCandData waits until this finishes.
        if (this.customCandHelper != null) {
            this.customCandHelper.refreshCustomCand(candList);
        }
    }

    public void reload(boolean readUserData, boolean matchRatio) {
        // Same as loadCustomCandData but drops the returned list.
        loadCustomCandData(readUserData, matchRatio);
    }

    public CustomCandList loadCustomCandData(boolean readUserData, boolean matchRatio) {
        // The cache is released first so drawables cached for the old list cannot be returned
        // while the new list is read. The list is returned before its drawables are loaded,
        // because applyCustomCandData only queues that work.
        releaseDrawableCache();
        CustomCandList data = readCustomCandData(readUserData, matchRatio);
        applyCustomCandData(data, readUserData, matchRatio);
        return data;
    }

    public void applyCustomCandData(CustomCandList candList, boolean supportCustom, boolean matchRatio) {
        // The flag is updated even when candList is null and no task is queued.
        this.supportCustom = supportCustom;
        if (candList != null) {
            AsyncExecutor.executeSerial(new CustomCandApplyTask(this, candList, matchRatio), "skin", Priority.IMMEDIATE);
        }
    }

    /**
     * Always starts from the packaged default. Without user data, the default goes through
     * filterSupportedItems, and an empty CustomCandList stands in when no default exists. With
     * user data, cand.ud is parsed as UTF-8 JSON, the default is merged in, and its cand info is
     * kept. If the file is missing or unreadable, or parsing throws, the unfiltered default is
     * returned, which can be null.
     */
    public CustomCandList readCustomCandData(boolean readUserData, boolean matchRatio) {
        CustomCandList data = loadDefaultCustomCandData(matchRatio);
        if (!readUserData) {
            if (data == null) {
                data = loadDefaultCustomCandData(matchRatio);
                if (data == null) {
                    return new CustomCandList();
                }
            }
            data = filterSupportedItems(data);
        } else {
            String path = getCustomDirPath(this.context) + "cand.ud";
            if (FileUtils.isExist(path)) {
                byte[] bytes = (byte[]) FileUtils.readByteArrayFromFile(path);
                if (bytes != null) {
                    try {
                        String content = new String(bytes, "utf-8");
                        CustomCandList userData = new CustomCandList();
                        userData.fromJson(content);
                        userData.mergeFrom(data);
                        if (data != null) {
                            userData.setCandInfo(data.getCandInfo());
                        }
                        data = userData;
                    } catch (Exception e) {
                        // keep the default data
                    }
                }
            }
        }
        return data;
    }

    public CustomCandList filterSupportedItems(CustomCandList candList) {
        // Builds a new list holding the same entry objects, keeping only key ids that
        // CandItemFilter accepts, together with the original cand info.
        CustomCandList filteredData = new CustomCandList();
        filteredData.setCandInfo(candList.getCandInfo());
        List<CustomCandEntry> items = new ArrayList<>();
        filteredData.setItems(items);
        for (CustomCandEntry customCandItem : candList.getItems()) {
            if (CandItemFilter.isSupported(customCandItem.getKeyId())) {
                items.add(customCandItem);
            }
        }
        return filteredData;
    }

    public ResData getResData(int width, int height, String[] resolutions, boolean matchRatio) {
        // Thin wrapper over DataUtils.getResData with null as the third argument.
        return DataUtils.getResData(width, height, null, resolutions, matchRatio);
    }

    public CustomCandList loadDefaultCustomCandData(boolean matchRatio) {
        // The parse frame is created only once per manager and then reused.
        if (this.candLoader == null) {
            this.candLoader = new CustomCandParseFrame(this.context);
        }
        CustomCandInfo info = this.candLoader.getConfig();
        // Reset on every call, so a missing config always falls back to "720" rather than keeping
        // a previous match.
        this.resolutionDir = "720";
        if (info != null) {
            int[] screenSize = new int[2];
            PhoneInfoUtils.getScreenResolution(this.context, screenSize);
            this.resolutionDir = getResData(screenSize[0], screenSize[1], info.getResolution(), matchRatio).matched_dir;
        }
        CustomCandList data = this.candLoader.loadStyle(this.resolutionDir);
        // Null, not an empty list, signals a missing or empty style, so callers can fall back.
        if (data == null || data.isEmpty()) {
            return null;
        }
        data.setCandInfo(info);
        return data;
    }

    /**
     * Adjusts entries in place. Plugin entries are enabled or disabled by plugin data, key 4009 is
     * disabled and unselected when one-handed mode is unsupported, and key 4017 is always
     * disabled. It records where keys 4000 to 4003 sit and then may move the edit entry ahead of
     * the speech entry.
     */
    public void adjustItems(CustomCandList data) {
        if (data != null && !data.isEmpty()) {
            int emojiIndex = -1;
            int editIndex = -1;
            int speechIndex = -1;
            int menuIndex = -1;
            CustomCandEntry editItem = null;
            CustomCandEntry speechItem = null;
            // Iterates from the end, so with duplicate ids the recorded index is the lowest one.
            for (int index = data.getItemCount() - 1; index >= 0; index--) {
                CustomCandEntry item = data.getItem(index);
                if (item == null) {
                    continue;
                }
                int id = item.getKeyId();
                String pluginId = item.getPluginId();
                // Plugin ids other than the two listed literals go through checkPlugin, and such
                // entries skip every key id branch below.
                if (!TextUtils.isEmpty(pluginId) && !"08734f88-c932-11e4-8830-0800200c9a66".equals(pluginId)
                        && !"1234567".equals(pluginId)) {
                    checkPlugin(item, pluginId);
                } else if (id == 4009) {
                    if (!DisplayUtils.isSupportSingleHand(this.context)) {
                        item.setEnabled(false);
                        item.setSelected(false);
                    }
                } else if (id == 4017) {
                    BlcConfig.getConfigValue("110238");
                    BlcConfig.getConfigValue("010214");
                    item.setEnabled(false);
                } else if (id == 4000) {
                    menuIndex = index;
                } else if (id == 4001) {
                    speechIndex = index;
                    speechItem = item;
                } else if (id == 4002) {
                    editIndex = index;
                    editItem = item;
                } else if (id == 4003) {
                    emojiIndex = index;
                }
            }
            boolean isUserDefined = RunConfig.getBoolean("user_has_defined_custom_cand", false);
            getCustomDirPath(this.context).concat("cand.ud");
            boolean isAiButtonShow = BlcConfig.getConfigValue("010214") == 1;
            boolean hasSwitched = RunConfig.getBoolean("switch_speech_and_edit_customcand", false);
            if (Logging.isDebugLogging()) {
                Logging.d("CustomCandManager", "Settings.isFlyPocketEntranceOpen() = " + Settings.isFlyPocketEntranceOpen() + ",editIndex = " + editIndex + ",speechIndex=" + speechIndex + ",menuIndex = " + menuIndex + ",emojiIndex=" + emojiIndex + ",isAiButtonShow = " + isAiButtonShow + ",hasSwitch's RunConfig= " + hasSwitched + ",isUserDefined = " + isUserDefined);
            }
            // With the default layout, move the edit entry before the speech entry
            if (((isAiButtonShow && Settings.isFlyPocketEntranceOpen()) || hasSwitched) && editIndex == 2 && speechIndex == 1 && menuIndex == 0 && emojiIndex == 3 && speechItem != null && editItem != null && !isUserDefined) {
                data.removeItem(speechItem);
                data.removeItem(editItem);
                data.insertItem(1, editItem);
                data.insertItem(2, speechItem);
                // The op log and the stored flag are written only the first time; after that
                // hasSwitched alone makes later loads repeat the swap.
                if (!hasSwitched) {
                    LogAgent.collectOpLog(MapUtils.create().append("opcode", "FT89084").map(), "oplog_settle");
                    RunConfig.setBoolean("switch_speech_and_edit_customcand", true);
                    if (Logging.isDebugLogging()) {
                        Logging.d("CustomCandManager", "setBoolean SWITCH_SPEECH_AND_EDIT_CUSTOMCAND = true");
                    }
                }
            }
        }
    }

    /**
     * A selected entry whose plugin data is missing is disabled, unselected and marked
     * uninstalled. An unselected entry without data is only disabled. Whenever the data exists,
     * the entry is enabled and its selection is left as it was.
     */
    public void checkPlugin(CustomCandEntry customCandItem, String pluginId) {
        if (Logging.isDebugLogging()) {
            Logging.i("CustomCandManager", "checkPlugin 1: " + customCandItem.isEnabled() + "  " + customCandItem.isSelected() + " " + customCandItem.getPluginId() + " " + customCandItem.getName());
        }
        if (customCandItem.isSelected()) {
            if (!this.pluginChecker.hasPluginData(pluginId)) {
                customCandItem.setEnabled(false);
                customCandItem.setSelected(false);
                customCandItem.setPluginUninstalled(true);
            } else {
                customCandItem.setEnabled(true);
            }
        } else if (!this.pluginChecker.hasPluginData(pluginId)) {
            customCandItem.setEnabled(false);
        } else {
            customCandItem.setEnabled(true);
        }
        if (Logging.isDebugLogging()) {
            Logging.i("CustomCandManager", "checkPlugin 2: " + customCandItem.isEnabled() + "  " + customCandItem.isSelected() + " " + customCandItem.getPluginId() + " " + customCandItem.getName());
        }
    }

    @Override
    public boolean isSupportCustom() {
        return this.supportCustom;
    }

    @Override
    public boolean isAsserts(int from) {
        boolean inAssets = true;
        if (1 == from) {
            inAssets = this.theme.isInAssets();
        }
        return inAssets;
    }

    @Override
    public String getDir(IResConfig.ResDataType resDataType, boolean alternate, int from) {
        if (1 == from) {
            return this.theme.getDir(resDataType, alternate);
        }
        String dir;
        switch (resDataType) {
            case ttf:
                dir = "custom/cand/";
                break;
            case png:
                dir = "custom/cand/" + getResPath("res") + File.separator;
                break;
            default:
                dir = null;
                break;
        }
        return dir;
    }

    public String getResPath(String name) {
        return this.resolutionDir + File.separator + name;
    }

    @Override
    public AbsDrawable get(int id, int type, boolean scaled, int from) {
        if (this.drawableCache == null || this.drawableCache.size() == 0) {
            return null;
        }
        return this.drawableCache.get(id);
    }

    @Override
    public void put(AbsDrawable absDrawable, int id, int type, boolean scaled, int from) {
        if (absDrawable != null) {
            if (this.drawableCache == null) {
                this.drawableCache = new SparseArray<>();
            }
            this.drawableCache.put(id, absDrawable);
            this.emojiSettings.getFont().getFontDrawableManager().putDrawable(absDrawable);
        }
    }

    @Override
    public synchronized ResData getMatchRes(boolean matchRatio) {
        ResData resData;
        resData = matchRatio ? this.alternateMatchRes : this.matchRes;
        if (resData == null) {
            CustomCandList memCustomCandData = getMemCustomCandData();
            if (memCustomCandData == null) {
                resData = null;
            } else {
                int[] screenSize = new int[2];
                PhoneInfoUtils.getScreenResolution(this.context, screenSize);
                int shortSide = screenSize[0] > screenSize[1] ? screenSize[1] : screenSize[0];
                int longSide = screenSize[0] > screenSize[1] ? screenSize[0] : screenSize[1];
                CustomCandInfo info = memCustomCandData.getCandInfo();
                // Used only when the list has no cand info.
                String[] resolutions = new String[]{"1280", "720"};
                if (info != null) {
                    resolutions = info.getResolution();
                }
                if (matchRatio) {
                    resData = DataUtils.getResData(shortSide, longSide, null, resolutions, matchRatio);
                    // The ratio result needs the non-ratio match for its macthed_ratio_drawable,
                    // so that match is computed here if missing.
                    if (this.matchRes == null) {
                        this.matchRes = getResData(shortSide, longSide, resolutions, false);
                    }
                    resData.macthed_ratio_drawable = this.matchRes.macthed_ratio_drawable;
                    this.alternateMatchRes = resData;
                } else {
                    resData = DataUtils.getResData(shortSide, longSide, null, resolutions, matchRatio);
                    this.matchRes = resData;
                }
            }
        }
        return resData;
    }

    @Override
    public int getStyleFrom() {
        // Constant source code for this style provider.
        return 2;
    }

    @Override
    public void load(OnSimpleFinishListener<CustomCandList> onSimpleFinishListener) {
        this.loadListener = onSimpleFinishListener;
        CustomCandList memCustomCandData = getMemCustomCandData();
        AsyncExecutor.executeSerial(new CustomCandLoadTask(this, memCustomCandData, onSimpleFinishListener), "skin", Priority.IMMEDIATE);
    }

    /**
     * Sends the list to the listener and the notice helper. With sync true, everything runs on the
     * calling thread with the listener first, and the listener must be non-null. Otherwise
     * messages 7, then optionally 15 and then 21 are posted; 7 and 21 share one request object
     * whose extra is set to itemCallback between the two sends.
     */
    public void dispatchCustomCandData(CustomCandList candList, boolean setMemData, OnSimpleFinishListener<CustomCandList> onSimpleFinishListener, boolean sync) {
        this.customCandHelper.replaceGreetingsIcon(candList);
        if (sync) {
            onSimpleFinishListener.onFinish(candList);
            if (setMemData) {
                setMemCustomCandData(candList);
            }
            this.customCandHelper.refreshCustomCand(candList);
            this.customCandHelper.loadCustomCandNotice();
            return;
        }
        SimpleFinishResult popRequest = new SimpleFinishResult<>();
        popRequest.data = candList;
        popRequest.listener = onSimpleFinishListener;
        this.handler.obtainMessage(7, popRequest).sendToTarget();
        if (setMemData) {
            this.handler.obtainMessage(15, candList).sendToTarget();
        }
        popRequest.extra = this.itemCallback;
        this.handler.obtainMessage(21, popRequest).sendToTarget();
    }

    @Override
    public boolean isPluginCustonShow(String pluginId) {
        CustomCandList memCustomCandData = getMemCustomCandData();
        if (memCustomCandData != null) {
            for (int index = memCustomCandData.getItemCount() - 1; index >= 0; index--) {
                CustomCandEntry item = memCustomCandData.getItem(index);
                if (item != null) {
                    String itemPluginId = item.getPluginId();
                    if (!TextUtils.isEmpty(itemPluginId) && pluginId.equals(itemPluginId) && item.isSelected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isValidCustom(int i) {
        // False when there is no in-memory list; otherwise defers to isKeySelected.
        CustomCandList memCustomCandData = getMemCustomCandData();
        return memCustomCandData == null ? false : memCustomCandData.isKeySelected(i);
    }

    public String getCustomDirPath(Context context) {
        // Ends with a separator, so callers append "cand.ud" directly.
        return FileUtils.getFilesDir(context).getAbsolutePath() + File.separator + "custom" + File.separator;
    }

    public synchronized void clearResCache() {
        // Forces getMatchRes to compute both matches again on its next calls.
        this.alternateMatchRes = null;
        this.matchRes = null;
    }
}
