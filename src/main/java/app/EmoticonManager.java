/*
 * Keeps the emoticon tab list and answers requests for it. The first request runs
 * EmoticonTabsLoader on the serial "emoticon" executor, which builds the tabs from the loaded
 * entity. The tabs may be merged with the cache through CacheLoadCallback, and are finally applied
 * by applyTabs, either directly or via message 1 in onMessage. The applied list is cached in tabs.
 * Requests made while a load runs are queued in pendingListeners and answered by the same
 * applyTabs call. Favourite emoticons, the type-10 group, are kept both in customStore and in
 * memory, and latest records, the type-100 group, in onlineStore. Import, export and online
 * install run on the executor and report back through messages 2, 3 and 4.
 */
package app;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IEmoticon;
import com.iflytek.inputmethod.service.data.interfaces.OnEmoticonChangeListener;
import com.iflytek.inputmethod.service.data.interfaces.OnLogCollectListener;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.share.ShareAppInfos;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmoticonManager extends BaseDataGetter implements EmoticonService, IEmoticon {
    static final String TAG = EmoticonManager.class.getSimpleName();
    /**
     * Source of the tab data, set by loadEntity. While it, or its value, is null, getEmoticonDatas
     * answers with null tabs.
     */
    IBusinessEntity<EmoticonTabsEntity> entity;
    /**
     * Stays null until the first applyTabs and is reset by replaceCustomItems. The save and delete
     * methods for custom emoticons do nothing in memory while it is null.
     */
    private ArrayList<EmoticonGroup> tabs;
    /**
     * Set in getEmoticonDatas before a load starts and cleared by applyTabs and
     * replaceCustomItems. Being volatile, a write on one thread is visible to readers on others.
     */
    private volatile boolean loading;
    /**
     * Created lazily for callers who arrive during a load. applyTabs answers them and then drops
     * the list.
     */
    private ArrayList<OnFinishListener<ArrayList<EmoticonGroup>>> pendingListeners;
    private int entrance;
    private String shareText;
    private Uri shareBitmapUrl;
    private ShareAppInfos shareAppInfos;
    private boolean customVisible = true;
    OnLogCollectListener logCollector;
    private OnEmoticonChangeListener changeListener;
    private EmoticonCache taskDispatcher;
    CustomEmoticonStore customStore;
    PersistentRecordCache onlineStore;

    @Override//EmoticonService
    public Object get() {
        return asEmoticon();
    }

    public EmoticonManager(Context context, DataProvider configProvider,
                           LogListenerProvider logListenerProvider, EmoticonCache taskDispatcher,
                           CustomEmoticonStore customEmoticonDao,
                           PersistentRecordCache candidateWordDao) {
        super(context, configProvider, taskDispatcher);
        logCollector = logListenerProvider.getLogListener();
        this.taskDispatcher = taskDispatcher;
        this.customStore = customEmoticonDao;
        this.onlineStore = candidateWordDao;
    }

    @Override
    protected void onMessage(int i, Message message) {
        // The message codes pair with the senders: 1 with postApplyTabs, 2 with
        // EmoticonImportTask, 3 with EmoticonExportTask, and 4 with postUpdateLatestTab.
        switch (i) {
            case 1: {
                FinishResult finish = (FinishResult) message.obj;
                OnFinishListener listener = finish.listener;
                // The success field carries the loadFromNetwork flag that postApplyTabs packed.
                applyTabs((ArrayList) finish.data, finish.success, listener);
                break;
            }
            case 2: {
                FinishResult finish = (FinishResult) message.obj;
                OnFinishListener listener = finish.listener;
                if (listener != null) {
                    listener.onFinish(false, finish.data, null);
                }
                break;
            }
            case 3: {
                FinishResult finish = (FinishResult) message.obj;
                OnFinishListener listener = finish.listener;
                if (listener != null) {
                    listener.onFinish(false, finish.data, finish.extra);
                }
                break;
            }
            // The new online group replaces the first type-100 group and goes to index 2, the slot
            // EmoticonTabsLoader gives the latest group. If no tabs are cached, the group is
            // dropped, but the change listener is still told.
            case 4: {
                FinishResult finish = (FinishResult) message.obj;
                if (finish != null && finish.data != null) {
                    ArrayList<EmoticonGroup> groups = getTabs(false);
                    if (groups != null) {
                        for (int j = 0; j < groups.size(); j++) {
                            EmoticonGroup group = groups.get(j);
                            if (group.getType() == (byte) 100) {
                                groups.remove(j);
                                groups.add(2, (EmoticonGroup) finish.data);
                                break;
                            }
                        }
                    }
                }
                if (changeListener != null) {
                    changeListener.onAllEmoticonChanged();
                    break;
                }
                break;
            }
        }
    }

    /**
     * Caches and renames the list, then calls the given listener, which must be non-null. Queued
     * listeners get the same list only while loading is set.
     */
    void applyTabs(ArrayList<EmoticonGroup> tabs, boolean loadFromNetwork, OnFinishListener<ArrayList<EmoticonGroup>> listener) {
        this.tabs = tabs;

        renameBiliEmoticons(this.tabs);
        listener.onFinish(loadFromNetwork, tabs, null);
        if (loading && pendingListeners != null) {
            Iterator<OnFinishListener<ArrayList<EmoticonGroup>>> iterator = pendingListeners.iterator();
            while (iterator.hasNext()) {
                OnFinishListener pendingListener = iterator.next();
                pendingListener.onFinish(loadFromNetwork, tabs, null);
            }
            pendingListeners = null;
        }
        // Cleared last, so a getEmoticonDatas call made after this point sees the cached tabs
        // rather than queueing.
        loading = false;
    }

    /**
     * Moves tab application onto the handler thread. The flag travels in success so that case 1 of
     * onMessage can unpack it.
     */
    final void postApplyTabs(ArrayList<EmoticonGroup> tabs, boolean loadFromNetwork, OnFinishListener<ArrayList<EmoticonGroup>> listener) {
        FinishResult finishResult = new FinishResult();
        finishResult.data = tabs;
        finishResult.success = loadFromNetwork;
        finishResult.listener = listener;
        sendMessage(1, finishResult);
    }

    /**
     * Carries only the group. Case 4 of onMessage fits it into the cached tabs and notifies the
     * change listener.
     */
    void postUpdateLatestTab(EmoticonGroup group) {
        FinishResult finishResult = new FinishResult();
        finishResult.data = group;
        sendMessage(4, finishResult);
    }

    /**
     * The argument is ignored, and the cached list is returned as is.
     */
    protected ArrayList<EmoticonGroup> getTabs(boolean loadFromNetwork) {
        return this.tabs;
    }

    @Override
    public void adjust(String path, int index) {
        taskDispatcher.adjust(path, index);
    }

    /**
     * When a type-0 tab exists, its items are merged with the cache through CacheLoadCallback
     * before the tabs are applied. direct picks a direct call (true) or a posted message (false).
     */
    void applyOrLoadTabs(ArrayList<EmoticonGroup> list, boolean loadFromNetwork, OnFinishListener<ArrayList<EmoticonGroup>> onFinishListener, boolean direct) {
        // Only the first type-0 group is merged with the cache. A null list leaves group null and
        // is applied as null.
        EmoticonGroup group = null;
        if (list != null) {
            Iterator<EmoticonGroup> it = list.iterator();
            while (it.hasNext()) {
                EmoticonGroup next = it.next();
                if (next.getType() == 0) {
                    group = next;
                    break;
                }
            }
        }

        if (group == null) {
            if (direct) {
                applyTabs(list, loadFromNetwork, onFinishListener);
            } else {
                postApplyTabs(list, loadFromNetwork, onFinishListener);
            }
        } else {
            List items = group.getItems();

            // Passes direct as the callback's fromCache flag. The callback edits the group's own
            // items list, which is also part of list.
            taskDispatcher.post(new CacheLoadCallback(this, direct, list, loadFromNetwork, onFinishListener, items));
        }
    }

    /**
     * There are four outcomes: cached tabs are re-applied at once; no entity gives null at once; a
     * load in progress queues the listener; otherwise a new load is started. Cached tabs still go
     * through applyOrLoadTabs, so the cache merge runs on every call.
     */
    @Override
    public void getEmoticonDatas(OnFinishListener<ArrayList<EmoticonGroup>> onFinishListener, boolean loadFromNetwork) {
        if (onFinishListener == null) throw new NullPointerException("mListener is null");
        ArrayList cache = getTabs(loadFromNetwork);
        if (cache != null) {
            applyOrLoadTabs(cache, loadFromNetwork, onFinishListener, true);
        } else if (this.entity == null || this.entity.get() == null) {
            applyOrLoadTabs(null, loadFromNetwork, onFinishListener, true);
        } else if (this.loading) {
            if (this.pendingListeners == null) {
                this.pendingListeners = new ArrayList();
            }
            this.pendingListeners.add(onFinishListener);
        } else {
            // Set before scheduling, so a call made before the loader finishes takes the queue
            // branch instead of starting a second load.
            this.loading = true;
            AsyncExecutor.executeSerial(new EmoticonTabsLoader(this, loadFromNetwork, onFinishListener), "emoticon");
        }
    }

    /**
     * When the package checked for is installed, each type-11 group is renamed to a string
     * resource. A fixed log event is then collected once per call, even if no type-11 group
     * exists.
     */
    void renameBiliEmoticons(ArrayList<EmoticonGroup> list) {
        if (list != null && PackageUtils.isPackageInstalled(context, "tv.danmaku.bili")) {
            for (EmoticonGroup group : list) {
                if (11 == group.getType()) {
                    group.setName(context.getString(StringRes3.emoticon_b_zhan));
                }
            }
            logCollector.collectLog("1221", 1);
        }
    }

    @Override
    public void setSelectedType(int i) {
        RunConfig.setEmoticonLastTab(i);
    }

    @Override
    public int getSelectedType() {
        return RunConfig.getEmoticonLastTab();
    }

    @Override
    public void setOnEmoticonChangeListener(OnEmoticonChangeListener listener) {
        changeListener = listener;
    }

    /**
     * The word is written to customStore before the in-memory search, so it is stored even when no
     * type-10 group is found. success is true only when the group was found.
     */
    @Override
    public void saveCustomEmoticon(String word, int rank, OnSimpleFinishListener<Boolean> listener) {
        boolean success = false;
        if (tabs != null) {
            customStore.add(word, rank);

            // 存到内存中
            for (int i = tabs.size() -1; i >= 0; i--) {
                // Scans from the end, so the last type-10 group is the one updated.
                EmoticonGroup group = tabs.get(i);
                if (group.getType() == 10) {
                    List<SymbolItem> items = group.getItems();
                    // An existing copy of the word is removed before the insert, so saving an
                    // existing word moves it to the front instead of adding a duplicate.
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).getWord().equals(word)) {
                            items.remove(j);
                            break;
                        }
                    }
                    items.add(0, new SymbolItem(word, rank));
                    success = true;
                    if (changeListener != null) {
                        changeListener.onCustomEmoticonChanged();
                    }
                    break;
                }
            }
        }
        if (listener != null) {
            listener.onFinish(success);
        }
    }

    /**
     * An empty word, or no cached tabs, returns false without touching the store. success reflects
     * only removal from the type-10 group, not the online record update.
     */
    @Override
    public void deleteCustomEmoticon(String word, OnSimpleFinishListener<Boolean> listener) {
        boolean success = false;
        if (tabs != null && !TextUtils.isEmpty(word)) {
            customStore.remove(word);

            // 从内存移除
            for (int i = tabs.size() -1; i >= 0; i--) {
                EmoticonGroup group = tabs.get(i);
                if (group.getType() == 10) {
                    List<SymbolItem> items = group.getItems();
                    for (int j = 0; j < items.size(); j++) {
                        if (word.equals(items.get(j).getWord())) {
                            items.remove(j);
                            success = true;
                            break;
                        }
                    }
                    break;
                }
            }

            if (onlineStore != null) {
                for (int i = tabs.size() -1; i >= 0; i--) {
                    EmoticonGroup group = tabs.get(i);
                    if (group.getType() == 100) {
                        List<SymbolItem> items = group.getItems();
                        for (int j = 0; j < items.size(); j++) {
                            // The cast relies on type-100 items being ContentRecord objects, which
                            // is how EmoticonTabsLoader and OnlineEmoticonInstaller build them.
                            ContentRecord candidateItem = (ContentRecord) items.get(j);
                            if (word.equals(candidateItem.getWord())) {
                                // State 0 marks the record as not favourited, and it is saved
                                // asynchronously. Only the first matching record in the last
                                // type-100 group changes.
                                candidateItem.setState(0);
                                onlineStore.updateAsync(candidateItem);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
        if (success && changeListener != null) {
            changeListener.onCustomEmoticonChanged();
        }
        if (listener != null) {
            listener.onFinish(success);
        }
    }

    @Override
    public boolean isCustomVisible() {
        return customVisible;
    }

    @Override
    public void setCustomVisible(boolean visible) {
        customVisible = visible;
    }

    @Override
    public int getEmoticonEntrance() {
        return entrance;
    }

    @Override
    public void setEmoticonEntrance(int entrance) {
        this.entrance = entrance;
    }

    @Override
    public void importEmoticon(String path, boolean replace, OnFinishListener<Integer> listener) {
        AsyncExecutor.executeSerial(new EmoticonImportTask(this, path, replace, listener), "emoticon");
    }

    @Override
    public void exportEmoticon(String filePath, OnFinishListener<Integer> listener) {
        AsyncExecutor.executeSerial(new EmoticonExportTask(this, filePath, listener), "emoticon");
    }

    @Override
    public void installOnlineEmoticon(String path) {
        if (!TextUtils.isEmpty(path)) {
            AsyncExecutor.executeSerial(new OnlineEmoticonInstaller(this, path), "emoticon");
        }
    }

    /**
     * Saves the record first, then mirrors its state in the favourites: state 1 saves it with its
     * rank, and any other state deletes it. A null record leaves the listener uncalled.
     */
    @Override
    public void updateOnlineEmoticon(ContentRecord candidateItem, OnSimpleFinishListener<Boolean> listener) {
        if (candidateItem != null) {
            onlineStore.updateAsync(candidateItem);
            if (candidateItem.getState() == 1) {
                saveCustomEmoticon(candidateItem.getWord(), candidateItem.getRank(), listener);
            } else {
                deleteCustomEmoticon(candidateItem.getWord(), listener);
            }
        }
    }

    @Override
    public String getShareText() {
        return shareText;
    }

    @Override
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public ShareAppInfos getShareAppInfos() {
        return shareAppInfos;
    }

    @Override
    public void setShareAppInfos(ShareAppInfos shareAppInfos) {
        this.shareAppInfos = shareAppInfos;
    }

    @Override
    public Uri getShareBitmapUrl() {
        return shareBitmapUrl;
    }

    @Override
    public void setShareBitmapUrl(Uri uri) {
        shareBitmapUrl = uri;
    }

    @Override
    public void loadEntity(IBusinessEntity iBusinessEntity) {
        entity = iBusinessEntity;
    }

    public IEmoticon asEmoticon() {
        return this;
    }

    @Override
    public List<CustomEmoticon> getCustomList() {
        if (customStore != null) {
            return customStore.getAll();
        } else {
            return null;
        }
    }

    /**
     * Replaces the stored favourites with the given list. Unless isNew is set, the previous local
     * favourites are kept after the restored ones. Returns false only when there is no
     * customStore.
     */
    @Override
    public boolean replaceCustomItems(List<CustomEmoticon> customEmoticons, boolean isNew) {
        boolean ret = false;

        // Dropping the cache and the loading flag makes the next getEmoticonDatas rebuild the tabs
        // from the store.
        tabs = null;
        loading = false;
        if (customStore != null) {
            List<CustomEmoticon> customDts = null;
            // The old favourites are read before clear, since clear would otherwise lose them.
            if (!isNew) {
                customDts = customStore.getAll();
            }
            customStore.clear();

            //1.存储要恢复的收藏表情
            if (customEmoticons != null && customEmoticons.size() > 0) {
                for (int i = 0; i < customEmoticons.size(); i++) {
                    CustomEmoticon customEmoticon = customEmoticons.get(i);
                    // Restored items get indices 0, -1, -2 and so on, keeping their list order.
                    customEmoticon.setIndex(-i);
                    customStore.add(customEmoticon);
                }
            }

            //2.存储本地的收藏表情
            int restoredCount = customEmoticons != null ? customEmoticons.size() : 0;
            if (customDts != null && customDts.size() > 0) {
                for (int i = 0; i < customDts.size(); i++) {
                    CustomEmoticon customEmoticon = new CustomEmoticon(customDts.get(i).getWord(), 0);
                    // Local items continue below the restored ones. With 3 restored items taking
                    // 0, -1 and -2, two local items get -3 and -4 and are re-created with rank 0.
                    customEmoticon.setIndex(-restoredCount - i);
                    customStore.add(customEmoticon);
                }
            }

            // Online record states are recomputed only when something was restored. An empty or
            // null restore list leaves them as they were.
            if (customEmoticons != null && customEmoticons.size() > 0) {
                //3.更新最新表情的状态
                if (onlineStore != null) {
                    List<ContentRecord> dataList = onlineStore.findAllOrdered();
                    if (dataList != null && dataList.size() > 0) {
                        for (ContentRecord candidateItem : dataList) {
                            int state = candidateItem.getState();
                            // Each record is reset to 0 and set to 1 only if its word is in the
                            // restored list. It is then saved only when that changed its state.
                            candidateItem.setState(0);
                            for (CustomEmoticon customEmoticon : customEmoticons) {
                                if (!TextUtils.isEmpty(candidateItem.getWord())
                                        && candidateItem.getWord().equals(customEmoticon.getWord())) {
                                    candidateItem.setState(1);
                                    break;
                                }
                            }

                            if (state != candidateItem.getState()) {
                                onlineStore.updateAsync(candidateItem);
                            }
                        }
                    }
                }
            }

            ret = true;
        }
        return ret;
    }
}
