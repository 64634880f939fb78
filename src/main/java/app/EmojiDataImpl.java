/*
 * Keeps the emoji and expression tabs of an input method: it reads tab configs from the assets
 * info.ini and from .exp archives in the sdcard download dir, unpacks archives, and merges items
 * by id and version into three lists. Background work runs as AsyncExecutor tasks, most of them on
 * the serial "emoji" queue. Results come back as numbered messages through sendMessage, and
 * onMessage applies them to the lists, the load-state fields and the two observer lists. Loaded
 * content packs are cached per id, and the selected id for each input package is saved in
 * RunConfig. loadEntity must run before regester, loadContent or any install, since those
 * dereference the loader entity.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.emoji.EmojiUtils;
import com.iflytek.inputmethod.depend.input.emoji.constants.EmojiConstants;
import com.iflytek.inputmethod.depend.input.emoji.convert.ExpressionConverter;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem.EmojiSupportItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpHistoryPictureOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;
import com.iflytek.inputmethod.service.data.interfaces.IExpressionHistory;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class EmojiDataImpl extends BaseDataGetter implements IEmoji {

    /**
     * Outer key is the expression id, which cacheContent takes as its third argument. Inner keys
     * are the package tags passed to sendLoadRequest, such as the input package,
     * "com.iflytek.smsemoji" or "com.iflytek.default". The map is created on first use, and
     * removeCache or removeItemById drop a whole id entry at once.
     */
    private HashMap<String, HashMap<String, ExpressionPack>> contentCache;
    /**
     * Maps an input package name to its selected id. Ids that are not found among the installed
     * lists are stored under the "com.iflytek.smsemoji" key instead. The map is rebuilt from
     * RunConfig in the constructor and written back as "key,value|" pairs after every change.
     */
    private HashMap<String, String> selectedIds;

    /**
     * Filled by registerItem with emoji=true, which loadGroups does on the asset path. loadGroups
     * clears it before adding group clones, so it ends up holding exactly the groups of the last
     * asset item loaded.
     */
    private ArrayList<EmojiConfigItem> installedItems;
    /**
     * Filled by registerItem with emoji=false: group clones from sdcard loads and emoji-flagged
     * items passed to loadItemList. hasInstalledItems clears it whenever the inner info dir is
     * missing.
     */
    ArrayList<EmojiConfigItem> sdcardItems;
    /**
     * Holds the non-emoji items added through registerInnerItem. Message 7 replaces the whole list
     * through setInnerItems, and that replacement may be null.
     */
    private ArrayList<EmojiConfigItem> innerItems;
    /**
     * Used when loadMode is 0. expObservers serves every other mode, and in mode 2 it also
     * receives emoji-flagged items.
     */
    private ObserverList emojiObservers = new ObserverList();
    private ObserverList expObservers = new ObserverList();

    IBusinessEntity<ExpressionLoader> entity;
    IExpressionHistory emojiHistory;
    private IExpressionHistory expressionHistory;
    private EmojiConfigItem defaultEmojiItem;
    private EmojiConfigItem defaultExpItem;

    /**
     * Written directly and through message 10. Values used here: 0 means not loaded, and regester
     * only starts an async load in that state; 2 is set once loadGroups or loadItemList has run.
     * Both fields are volatile because background tasks read them while the message handler writes
     * them.
     */
    volatile int loadState;
    /**
     * 0 lets scheduleReload queue a reload. 3 is set after a full scan (reloadAll, loadItemList),
     * and at 3 regester in the non-emoji modes reports ready at once.
     */
    volatile int groupLoadState;
    /**
     * The mode of the latest regester call. It selects the observer list for ready, loading and
     * move-tip notices, and it gates which merges are reported in onMessage cases 1, 8, 9 and 13.
     */
    private int loadMode;
    StringCallback errorCollector;
    /**
     * Set by message 14. reloadByMode re-announces it while its files still exist and drops it
     * once they are gone, and findContent returns early for it when one of its supports names the
     * input package.
     */
    private EmojiConfigItem pendingItem;
    EmojiConfigCache configStore;

    /**
     * Time of the next automatic config check, in epoch milliseconds. 0 means it has not yet been
     * read from RunConfig.
     */
    private long nextUpdateTime;

    /**
     * These pairs become the offsets and coordinates of the default emoji pack in
     * loadDefaultContent.
     */
    private static final int[] layoutSizeA = {3, 11};
    private static final int[] layoutSizeB = {4, 7};
    /**
     * Offsets used when neither the portrait nor the landscape layout gives a parsable size;
     * defaultGridSize then serves as the coordinates.
     */
    private static final int[] fallbackSize = {4, 5};
    private static final int[] defaultGridSize = {4, 4};
    private DoutuDataManager pictureData;
    private HistoryExpDataLoader doutuDbCache;

    @Override
    public Object get() {
        return getEmojiData();
    }

    /**
     * The saved selection is parsed before anything else, so getCurrentSelectId works even before
     * any load. Both load states start at 0, which lets the first regester schedule a load. The
     * history loader is built with the application context and a reference back to this object.
     */
    public EmojiDataImpl(Context appContext, DataProvider provider, EmojiConfigCache cache, ConfigSource entityFactory, EmojiConfigListener iConfigListener) {
        super(appContext, provider, cache);
        setCurrentSelectIdsfromString(RunConfig.getEmojiCurrentSelectId());
        groupLoadState = 0;
        loadState = 0;
        configStore = cache;
        doutuDbCache = new HistoryExpDataLoader(appContext.getApplicationContext(), iConfigListener, this);
        pictureData = new DoutuDataManager(entityFactory);
    }

    /**
     * Any object accepted here must return an ExpressionLoader from get(), and clearMiddle also
     * casts that result to ExpressionResourceLoader. regester throws a NullPointerException until
     * this has been called with a non-null loader.
     */
    @Override
    public void loadEntity(IBusinessEntity filesLoader) {
        entity = filesLoader;
    }

    @Override
    public Map<String, EmojiPictureInfo> getLocalMd5s() {
        return pictureData.getItemsByMd5();
    }

    public IEmoji getEmojiData() {
        return this;
    }

    /**
     * Applies the results that background tasks post through sendMessage, so list and state
     * changes happen in this handler. Codes: 1 inner item, 2 loaded content, 3 install result, 4
     * and 13 ready, 5 reload, 6 state change, 7 inner list, 8 and 9 group expansion, 10 load
     * state, 12 stored list, 14 shown item.
     */
    @Override
    protected void onMessage(int what, Message msg) {
        switch (what) {
            case 1:
                // sendItemMessage nests a Message inside msg.obj so that the item and its insert
                // index (arg1) travel together.
                Message config = (Message) msg.obj;
                EmojiConfigItem store = (EmojiConfigItem) config.obj;
                // Emoji-flagged items arriving on this path are only logged. Only non-emoji items
                // are merged into innerItems, and they are announced only when the merge changed
                // something (1 added, 2 replaced) and loadMode is 1 or 2.
                if (store != null && store.isEmoji()) {
                    if (Logging.isDebugLogging()) {
                        Logging.d("EmojiDataImpl","emoji load error!!");
                    }
                } else {
                    int state = registerInnerItem(store, config.arg1);
                    if (state != 0 && (loadMode == 2 || loadMode == 1)) {
                        notifyItem(store, state);
                    }
                }
                break;

            case 2:
                EmoticonLoadParams entry = (EmoticonLoadParams) msg.obj;
                if (entry != null) {
                    // The pack is cached before the listener runs, so a later loadContent for the
                    // same id finds it in memory. notifyItem with state 2 reports an update rather
                    // than an addition.
                    cacheContent(entry.packageName, entry.packageNickName, entry.emojiId, entry.content);
                    entry.listener.onFinish(entry.emojiId, entry.fromCache, entry.content);
                    notifyItem(findInstalled(entry.emojiId), 2);
                }
                break;

            case 3:
                ImeInstallRequest imeInstallRequest = (ImeInstallRequest) msg.obj;
                if (imeInstallRequest != null) {
                    // 15 is passed as a fixed first argument. sendInstallResult stores the package
                    // name in request.path and the file path in request.url.
                    imeInstallRequest.installListener.onImeInstallFinish(15, imeInstallRequest.path, imeInstallRequest.url, imeInstallRequest.state);
                }
                break;

            case 4:
                notifyEmojiReady();
                break;
            case 5:
                // loadAndNotify encodes showItem as 1 or 0 in arg2, which is decoded here.
                reloadByMode((String) msg.obj, msg.arg1, msg.arg2 != 0);
                break;
            case 6:
                handleSelection((EmoticonSortEntry) msg.obj);
                break;
            case 7:
                ArrayList<EmojiConfigItem> emojiConfigItems = (ArrayList<EmojiConfigItem>) msg.obj;
                if (emojiConfigItems != null) {
                    // The loop walks backward so that remove(i) never shifts an index it has yet
                    // to visit. It drops items whose id is unknown to containsItem, and
                    // emoji-flagged items. Null entries stay.
                    for (int i = emojiConfigItems.size() - 1; i >= 0; i--) {
                        EmojiConfigItem configItem = emojiConfigItems.get(i);
                        if (configItem != null && (!containsItem(configItem) || configItem.isEmoji())) {
                            emojiConfigItems.remove(i);
                        }
                    }
                }
                setInnerItems(emojiConfigItems);
                break;

            case 8:
                loadGroups((EmojiConfigItem) ((Message) msg.obj).obj, true);
                break;

            case 9:
                loadGroups((EmojiConfigItem) ((Message) msg.obj).obj, false);
                break;

            case 10:
                // sendMode(1, x) writes loadState and any other first argument writes
                // groupLoadState. For example, sendMode(2, 3) marks the full group scan as
                // finished.
                if (msg.arg1 == 1) {
                    loadState = (Integer) msg.obj;
                } else {
                    groupLoadState = (Integer) msg.obj;
                }
                break;

            case 12:
                loadItemList((List<EmojiConfigItem>) msg.obj, msg.arg1);
                break;

            case 13:
                // A ready notice posted for one mode is ignored when the user has since registered
                // for the other mode, unless the current mode is 2.
                if (loadMode == (Integer) msg.obj || loadMode == 2) {
                    notifyEmojiReady();
                }
                break;

            case 14://to show the select
                EmojiConfigItem item = (EmojiConfigItem) msg.obj;
                // The move-tips notice fires before the item is stored. The item stays as
                // pendingItem so that later reloads can announce it again.
                if (RunConfig.getShowQQExpressoinMoveTips() && item.isEmoji()) {
                    notifyObservers();
                }
                pendingItem = item;
                notifyItem(pendingItem, 1);
                break;

            default:
                break;
        }
    }

    /**
     * Expands one grouped config into one clone per group, each with id = parent id + group name;
     * for example, id "X" with groups {"a","b"} gives "Xa" and "Xb". With useAssert true the
     * clones go to installedItems as asset emoji with previews under emoji/res/. Otherwise they go
     * to sdcardItems with previews under the parent content dir. A null item leaves loadState
     * unchanged; any other item sets it to 2, even when it has no groups.
     */
    private void loadGroups(EmojiConfigItem item, boolean useAssert) {
        if (item != null) {
            if (useAssert) {
                if (hasGroups(item)) {
                    if (installedItems != null) {
                        installedItems.clear();
                    }
                    // Preview entries have the form "normal:selected". An entry without a colon
                    // leaves that clone's preview unset. Description arrays are applied only when
                    // their length equals the group count, so a partial array is ignored
                    // completely.
                    String[] groups = item.getGroups();
                    String[] previews = item.getGroupPreviews();
                    String[] zhDescs = item.getGroupsZhDesc();
                    String[] enDescs = item.getGroupsEnDesc();
                    int length = groups.length;
                    for (int i = 0; i < length; i++) {
                        EmojiConfigItem clone = item.clone();
                        clone.setId(clone.getId() + groups[i]);
                        if (previews.length > i) {
                            String[] split = previews[i].split(":");
                            if (split != null && split.length > 1) {
                                clone.setPreview(split[0]);
                                clone.setPreviewSelected(split[1]);
                                clone.addPreviewPath("emoji/res/");
                                clone.addPreviewSelectedPath("emoji/res/");
                            }
                        }
                        if (zhDescs != null && zhDescs.length == length) {
                            clone.setZhDesc(zhDescs[i]);
                        }
                        if (enDescs != null && enDescs.length == length) {
                            clone.setEnDesc(enDescs[i]);
                        }
                        clone.setIsEmoji(true);
                        // Removing the cached content first means the next loadContent for this id
                        // rebuilds its pack from the new config.
                        removeCache(clone.getId());
                        int state = registerItem(clone, -1, true);
                        if (state != 0 && (loadMode == 2 || loadMode == 0)) {
                            notifyItem(clone, state);
                        }
                    }
                } else {
                    // Type 0 tags asset failures and type 1 tags sdcard failures in the crash
                    // report that reportError raises.
                    reportError(0, "assert emoji data load error");
                }
            } else {
                if (hasGroups(item)) {
                    if (installedItems != null) {
                        installedItems.clear();
                    }
                    if (sdcardItems != null) {
                        sdcardItems.clear();
                    }
                    String[] groups = item.getGroups();
                    String[] previews = item.getGroupPreviews();
                    String[] zhDescs = item.getGroupsZhDesc();
                    String[] enDescs = item.getGroupsEnDesc();
                    int length = groups.length;
                    String basePath = item.getParentContentDir();
                    for (int i = 0; i < length; i++) {
                        EmojiConfigItem clone = item.clone();
                        clone.setAsserts(false);
                        clone.setId(clone.getId() + groups[i]);
                        if (previews.length > i) {
                            String[] split = previews[i].split(":");
                            if (split != null && split.length > 1) {
                                clone.setPreview(split[0]);
                                clone.addPreviewPath(basePath);
                                clone.setPreviewSelected(split[1]);
                                clone.addPreviewSelectedPath(basePath);
                            }
                        }
                        if (zhDescs != null && zhDescs.length == length) {
                            clone.setZhDesc(zhDescs[i]);
                        }
                        if (enDescs != null && enDescs.length == length) {
                            clone.setEnDesc(enDescs[i]);
                        }
                        removeCache(clone.getId());
                        int state = registerItem(clone, -1, false);
                        if (state != 0 && (loadMode == 2 || loadMode == 0)) {
                            notifyItem(clone, state);
                        }
                    }
                } else {
                    reportError(1, "sdcard emoji data load error");
                }
            }
            loadState = 2;
        }
    }

    /**
     * Registers items read back from the config store. The item with id
     * 175e11a0-948c-11e3-baa8-0800200c9a66 is skipped. Emoji items go to sdcardItems and the rest
     * to innerItems. If any item matches the requested type (type 0: emoji, other types:
     * non-emoji), the lists are replayed for the first item's package. Both load states are marked
     * finished even for a null or empty list.
     */
    void loadItemList(List<EmojiConfigItem> array, int type) {
        if (array != null && array.size() > 0) {
            boolean loadEmoji = false;
            EmojiConfigItem temporary;
            for (int i = 0; i < array.size(); i++) {
                temporary = array.get(i);
                if ("175e11a0-948c-11e3-baa8-0800200c9a66".equals(temporary.getId())) {
                    continue;
                }
                if (temporary.isEmoji()) {
                    if (type == 0) {
                        loadEmoji = true;
                    }
                    registerItem(temporary, -1, false);
                } else {
                    if (type != 0) {
                        loadEmoji = true;
                    }
                    registerInnerItem(temporary, -1);
                }
            }
            if (loadEmoji) {
                reloadByMode(array.get(0).getInputPackageName(), type, false);
            }
        }
        loadState = 2;
        groupLoadState = 3;
    }

    private boolean hasGroups(EmojiConfigItem item) {
        return item != null && item.getGroups() != null && item.getGroups().length > 0;
    }

    private synchronized void setInnerItems(ArrayList<EmojiConfigItem> list) {
        innerItems = list;
    }

    /**
     * Only installedItems and innerItems are searched; sdcardItems is not. Matching is by id
     * alone.
     */
    private synchronized boolean containsItem(EmojiConfigItem item) {
        if (installedItems != null && !installedItems.isEmpty()) {
            for (EmojiConfigItem filter : installedItems) {
                if (filter.getId().equals(item.getId())) {
                    return true;
                }
            }
        }
        if (innerItems != null && !innerItems.isEmpty()) {
            for (EmojiConfigItem filter : innerItems) {
                if (filter.getId().equals(item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns 0 for no change (null item or id, or an existing entry whose version is equal or
     * higher), 1 for added and 2 for replaced. When insertIndex is -1 the item is appended or
     * replaced in place; otherwise, when the size reaches insertIndex, it moves to the front
     * marked first. Example: [A v1, B v1], new B v2 with insertIndex 0: size 2, 2-1 >= 0, so B is
     * removed and the list becomes [B v2, A v1].
     */
    private int mergeItem(ArrayList<EmojiConfigItem> items, EmojiConfigItem item, int insertIndex) {
        if (item != null && item.getId() != null) {
            int index = items.size(), i = 0;
            while (i < index) {
                EmojiConfigItem store = items.get(i);
                if (!store.getId().equals(item.getId())) {
                    i++;
                    continue;
                }
                if (store.getVersion() >= item.getVersion()) {
                    return 0;
                }
                // An entry with the id ae298850-5704-11e3-949a-0800200c9a66 is only replaced in
                // place and never moved to the front.
                if (!item.getId().equals("ae298850-5704-11e3-949a-0800200c9a66")) {
                    if (index - 1 >= insertIndex && insertIndex != -1) {
                        items.remove(i);
                        item.setFirst(true);
                        items.add(0, item);
                    } else {
                        items.set(i, item);
                    }
                } else {
                    items.set(i, item);
                }
                // After a replacement, the cached pack and the loader's intermediate data for that
                // id are cleared, so the newer version is parsed fresh.
                removeCache(item.getId());
                clearItemMiddleData(item);
                return 2;
            }
            if (index >= insertIndex && insertIndex != -1) {
                item.setFirst(true);
                items.add(0, item);
            } else {
                items.add(item);
            }
            return 1;
        }
        return 0;
    }

    /**
     * The method is synchronized on this object, like the other list readers and writers, and
     * ensureLists runs first so the target list is never null.
     */
    private synchronized int registerItem(EmojiConfigItem item, int index, boolean emoji) {
        int state = 0;
        if (item != null && item.getId() != null) {
            ensureLists(item.getInputPackageName());
            if (emoji) {
                state = mergeItem(installedItems, item, index);
            } else {
                state = mergeItem(sdcardItems, item, index);
            }
        }
        return state;
    }

    private synchronized int registerInnerItem(EmojiConfigItem item, int index) {
        int state = 0;
        if (item != null && item.getId() != null) {
            ensureLists(item.getInputPackageName());
            state = mergeItem(innerItems, item, index);
        }
        return state;
    }

    /**
     * Creates the lists on first use. The two default history tabs are built only once the history
     * implementations have been set, and they take the package name from the first call that
     * reaches this point.
     */
    private void ensureLists(String packageName) {
        if (installedItems == null) {
            installedItems = new ArrayList<>();
        }
        if (sdcardItems == null) {
            sdcardItems = new ArrayList<>();
        }
        if (defaultEmojiItem == null && emojiHistory != null) {
            defaultEmojiItem = new EmojiConfigItem();
            defaultEmojiItem.setInputPackageName(packageName);
            defaultEmojiItem.setAsserts(true);
            defaultEmojiItem.setId(emojiHistory.getId());
            defaultEmojiItem.setPreview("preview0.png");
            defaultEmojiItem.setPreviewSelected("preview0_s.png");
            defaultEmojiItem.addPreviewPath("emoji/res/");
            defaultEmojiItem.addPreviewSelectedPath("emoji/res/");
            defaultEmojiItem.setIsEmoji(true);
        }
        if (innerItems == null) {
            innerItems = new ArrayList<>();
        }
        if (defaultExpItem == null && expressionHistory != null) {
            defaultExpItem = new EmojiConfigItem();
            defaultExpItem.setInputPackageName(packageName);
            defaultExpItem.setAsserts(true);
            defaultExpItem.setId(expressionHistory.getId());
            defaultExpItem.setPreview("preview0.png");
            defaultExpItem.setPreviewSelected("preview0_s.png");
            defaultExpItem.addPreviewPath("emoji/res/");
            defaultExpItem.addPreviewSelectedPath("emoji/res/");
            defaultExpItem.setIsEmoji(false);
        }
    }

    /**
     * Parameter names do not match their use: sendLoadRequest's handler passes (packageName,
     * packageNickName, emojiId, pack), so the third argument is the outer key. Example:
     * ("com.iflytek.smsemoji", "com.iflytek.default", "X", p) stores p under both tags inside
     * contentCache["X"].
     */
    private void cacheContent(String id, String baseId, String inputPackage, ExpressionPack content) {
        if (contentCache == null) {
            contentCache = new HashMap<>();
        }
        HashMap<String, ExpressionPack> pack = contentCache.get(inputPackage);
        if (pack == null) {
            pack = new HashMap<>();
        }
        pack.put(id, content);
        if (!TextUtils.isEmpty(baseId)) {
            pack.put(baseId, content);
        }
        contentCache.put(inputPackage, pack);
    }

    private void removeCache(String id) {
        if (contentCache != null && !contentCache.isEmpty()) {
            contentCache.remove(id);
        }
    }

    /**
     * Does nothing until an entity whose get() is non-null has been loaded.
     */
    private void clearMiddle(String path) {
        if (entity != null && entity.get() != null) {
            ((ExpressionResourceLoader) entity.get()).clearMiddleData(path);
        }
    }

    /**
     * Clears cached parse data for the portrait expression.ini and image.ini and for the landscape
     * expression.ini. Example: parent "/d/X/" and base "b" give "/d/X/b/layout/expression.ini".
     */
    void clearItemMiddleData(EmojiConfigItem item) {
        if (item != null && item.getParentContentDir() != null && item.getBaseContentDir() != null) {
            String path = item.getParentContentDir() + item.getBaseContentDir();
            String layout = buildExpDir(path, false);
            String landLayout = buildExpDir(path, true);
            if (path != null) {
                clearMiddle(layout + "expression.ini");
                clearMiddle(layout + "image.ini");
            }
            if (landLayout != null) {
                clearMiddle(landLayout + "expression.ini");
            }
        }
    }

    /**
     * Lookup order: no cache or no entry for the id gives null. For id
     * ae298850-5704-11e3-949a-0800200c9a66, the default tag is returned. Otherwise the exact input
     * package tag is tried. If that misses and an installed or inner item with this id lists a
     * support for the package, null is returned so the caller loads that package's variant. A
     * matching pendingItem returns the exact result, even null. After that come the smsemoji tag
     * and then the default tag.
     */
    private synchronized ExpressionPack findContent(String id, String inputPackage) {
        ExpressionPack pack = null;
        if (contentCache != null && !contentCache.isEmpty()) {
            HashMap<String, ExpressionPack> item = contentCache.get(id);
            if (item == null) {
                return null;
            }
            if (id.equals("ae298850-5704-11e3-949a-0800200c9a66")) {
                return item.get("com.iflytek.default");
            }
            pack = item.get(inputPackage);
            if (pack == null && installedItems != null && !installedItems.isEmpty()) {
                for (EmojiConfigItem filter : installedItems) {
                    if (filter.getId().equals(id)) {
                        ArrayList<EmojiSupportItem> supports = filter.getSupport();
                        if (supports != null && !supports.isEmpty()) {
                            for (EmojiSupportItem support : supports) {
                                if (support.getSupportPackageName() != null && inputPackage != null && support.getSupportPackageName().equals(inputPackage)) {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
            if (pack == null && innerItems != null && !innerItems.isEmpty()) {
                for (EmojiConfigItem filter : innerItems) {
                    if (filter.getId().equals(id)) {
                        ArrayList<EmojiSupportItem> supports = filter.getSupport();
                        if (supports != null && !supports.isEmpty()) {
                            for (EmojiSupportItem support : supports) {
                                if (support.getSupportPackageName() != null && inputPackage != null && support.getSupportPackageName().equals(inputPackage)) {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
            if (pendingItem != null && pendingItem.getId().equals(id)) {
                ArrayList<EmojiSupportItem> supports = pendingItem.getSupport();
                if (supports != null && !supports.isEmpty()) {
                    for (EmojiSupportItem support : supports) {
                        if (support.getSupportPackageName() != null && inputPackage != null && support.getSupportPackageName().equals(inputPackage)) {
                            return pack;
                        }
                    }
                }
            }
            if (pack == null) {
                pack = item.get("com.iflytek.smsemoji");
                if (pack == null) {
                    return item.get("com.iflytek.default");
                }
            }
        }
        return pack;
    }

    /**
     * Throws a NullPointerException when the listener or the loader entity is missing. Mode 0 adds
     * the listener to the emoji list and any other mode to the expression list, and every call
     * overwrites loadMode. The current lists are replayed first, then a load is started only when
     * the current state needs one. A full sdcard reload needs both a mounted card and write
     * permission.
     */
    @Override
    public void regester(String packageName, OnEmojiOperationListener listener, int mode, boolean showItem) {
        if (listener == null) {
            throw new NullPointerException("regester EmojiRegesterListener is null");
        }

        if (entity == null || entity.get() == null) {
            throw new NullPointerException("Emoji entity is null");
        }

        if (mode == 0) {
            if (!emojiObservers.isRegistered(listener)) {
                emojiObservers.registerObserver(listener);
            }
        } else {
            if (!expObservers.isRegistered(listener)) {
                expObservers.registerObserver(listener);
            }
        }
        loadMode = mode;
        boolean sdcard = SdCardUtils.checkSDCardStatus();
        boolean grant = RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The copy task is queued only when write permission is granted and RunConfig asks for a
        // copy.
        if (grant && RunConfig.isNeedCopyExpression()) {
            AsyncExecutor.execute(new ExpressionCopyTask(this));
        }
        // On the UI thread the replay and the ready notice run inline; from any other thread they
        // are posted as messages.
        boolean uiThread = ThreadUtils.isUiThread();
        loadAndNotify(packageName, uiThread, mode, showItem);
        if (mode == 0) {
            // In emoji mode with data already loaded, ready is reported now. A sdcard reload is
            // queued only if the group scan has never run.
            if (loadState == 2 && (installedItems != null && installedItems.size() > 0 || hasInstalledItems())) {
                notifyLoaded(uiThread);
                if (groupLoadState == 0 && sdcard && grant) {
                    notifyUpdate();
                    loadData(packageName, mode, showItem);
                }
                return;
            } else if (loadState != 0 && (installedItems == null || installedItems.size() == 0)) {
                loadState = 0;
                notifyUpdate();
                loadDataAsync(packageName, mode, sdcard, 2);
                return;
            }
        } else {
            // In the non-emoji modes, a finished scan or missing storage or permission ends the
            // call with a ready notice.
            if (groupLoadState == 3 || !sdcard || !grant) {
                notifyLoaded(uiThread);
                return;
            }
        }
        if (sdcard && grant) {
            notifyUpdate();
            loadData(packageName, mode, showItem);
        } else if (mode == 0) {
            notifyUpdate();
            loadDataAsync(packageName, mode, false, 2);
        } else {
            notifyLoaded(uiThread);
        }
    }

    /**
     * Reads the saved time lazily, then returns while that time is still ahead. Otherwise it
     * stores now + 604800000 ms (7 × 24 × 3600 × 1000) and queues a config check. The call comes
     * from every ready notice, so the check runs at most about once per week.
     */
    private void scheduleAutoUpdate() {
        if (nextUpdateTime == 0) {
            nextUpdateTime = RunConfig.getEmojiNextUpdateTime();
        }
        if (nextUpdateTime != 0 && System.currentTimeMillis() < nextUpdateTime) {
            if (Logging.isDebugLogging()) {
                Logging.i("EmojiDataImpl", "unReach the emoji update time");
            }
            return;
        }
        // check again in a week
        nextUpdateTime = System.currentTimeMillis() + 604800000L;
        RunConfig.setEmojiNextUpdateTime(nextUpdateTime);
        if (Logging.isDebugLogging()) {
            Logging.i("EmojiDataImpl", "begine to check emojiAutoUpdate");
        }
        AsyncExecutor.execute(new LoadConfigTask(this));
    }

    private boolean hasInnerExpInfo() {
        String innerExpInfoDir = EmojiConstants.getInnerExpInfoDir(context);
        return FileUtils.isExist(innerExpInfoDir);
    }

    /**
     * Queues a load only while loadState is 0. Using the serial "emoji" queue keeps it ordered
     * after install and delete tasks.
     */
    private void loadDataAsync(final String packageName, final int mode, final boolean hasSdcard, final int groupLoadState) {
        if (loadState == 0) {
            AsyncExecutor.executeSerial(new LoadExpressionTask(this, packageName, groupLoadState), "emoji");
        }
    }

    private void loadData(String packageName, int mode, boolean showItem) {
        scheduleReload(packageName, mode);
    }

    /**
     * True when the download dir cannot be listed, contains no matching files, or backupCount is
     * at least the match count. For example, backupCount 2 with 2 files gives true.
     */
    boolean hasNoSdcardFiles(int backupCount) {
        String sdcardExpressions = EmojiConstants.getSdcardExpDownloadDir();
        File dir = new File(sdcardExpressions);
        File[] files = dir.listFiles(new ExpFileFilter(this));
        return (files == null || files.length == 0 || backupCount >= files.length);
    }

    /**
     * Queues a reload only while groupLoadState is 0. reloadAll later sets it to 0 or 3, which is
     * what decides whether a later regester reloads again.
     */
    private void scheduleReload(String packageName, int mode) {
        if (groupLoadState == 0) {
            AsyncExecutor.executeSerial(new ReloadExpressionsTask(this, packageName, mode), "emoji");
        }
    }

    /**
     * A null item falls back to the downloaded archive for id
     * 175e11a0-948c-11e3-baa8-0800200c9a66. The updated flag becomes the item's emoji flag before
     * message 14 shows it.
     */
    void showItem(EmojiConfigItem item, boolean updated) {
        if (item == null) {
            item = loadDownloadedEmoji();
        }
        if (item != null) {
            item.setIsEmoji(updated);
            sendMessage(14, item);
        }
    }

    /**
     * For emoji items, everything from "emoji" onward is cut off, as long as "emoji" does not
     * start the id; for example, "abcemoji2" is checked as "abc". The two fixed ids are looked up
     * in the inner info dir and all others in the sdcard info dir. Only the existence of that path
     * is checked.
     */
    boolean isItemInstalled(EmojiConfigItem item) {
        String id = item.getId();
        if (item.isEmoji()) {
            int index = id.indexOf("emoji");
            if (index > 0) {
                id = id.substring(0, index);
            }
        }
        String sdcardId;
        if (StringUtils.isEquals(id, "175e11a0-948c-11e3-baa8-0800200c9a66") || StringUtils.isEquals(id, "ae298850-5704-11e3-949a-0800200c9a66")) {
            sdcardId = EmojiConstants.getInnerExpInfoDir(id, context);
        } else {
            sdcardId = EmojiConstants.getgetSdcardExpInfoDir(id);
        }
        return FileUtils.isExist(sdcardId);
    }

    final List<EmojiConfigItem> getItemsFromStore() {
        return configStore.loadAll();
    }

    /**
     * The updated flag carries the caller's on-UI-thread test. When it is true the observers are
     * told at once; otherwise message 4 tells them from the handler.
     */
    protected void notifyLoaded(boolean updated) {
        if (updated) {
            notifyEmojiReady();
        } else {
            sendMessage(4, null);
        }
    }

    protected void notifyLoadedMode(boolean updated, int mode) {
        if (updated) {
            if (loadMode == mode || loadMode == 2) {
                notifyEmojiReady();
            }
        } else {
            sendMessage(13, Integer.valueOf(mode));
        }
    }

    /**
     * Off the current thread, message 5 carries mode in arg1, showItem as 1 or 0 in arg2, and the
     * package in obj.
     */
    private void loadAndNotify(String inputPkg, boolean loadInCurrentThread, int mode, boolean autoUpdate) {
        if (loadInCurrentThread) {
            reloadByMode(inputPkg, mode, autoUpdate);
        } else {
            int show = 0;
            if (autoUpdate) {
                show = 1;
            }
            sendMessageWithArgs(5, mode, show, inputPkg);
        }
    }

    /**
     * Looks for "<download dir>175e11a0-948c-11e3-baa8-0800200c9a66.exp". It reads the config,
     * unpacks the archive and marks the item as emoji, and addGroupItems writes its group clones
     * to the store. Returns null when the file is missing, the config cannot be read or unpacking
     * fails.
     */
    private EmojiConfigItem loadDownloadedEmoji() {
        String lastId = EmojiConstants.getSdcardExpDownloadDir() + "175e11a0-948c-11e3-baa8-0800200c9a66" + ".exp";
        if (FileUtils.isExist(lastId)) {
            EmojiConfigItem item = entity.get().loadConfig(lastId, false);
            if (item != null) {
                String dataPath = resolveInstallDir(lastId, item.getId());
                if (TextUtils.isEmpty(dataPath)) {
                    return null;
                }
                item.setParentContentDir(dataPath);
                item.addPreviewPath(dataPath);
                item.setAsserts(false);
                item.setIsEmoji(true);
                addGroupItems(item);
                return item;
            }
        }
        return null;
    }

    /**
     * Loads each archive that the filter accepts. updateTime is 0, -1, -2 and so on in listing
     * order, so earlier files get later times. Each item is saved through addGroupItems and posted
     * as message 1 with insert index -1. A file that fails to unpack is skipped. Returns true if
     * at least one item was loaded.
     */
    private boolean scanSdcardExpressions(String packageName, int mode) {
        File dir = new File(EmojiConstants.getSdcardExpDownloadDir());
        if (dir != null && dir.exists() && dir.isDirectory()) {
            //查询exp文件
            File[] files = dir.listFiles(new ExpFileFilterExcludeInner(this));
            if (files != null && files.length > 0) {
                //load exps
                int updateTime = 0;
                boolean hasLoad = false;
                for (File file : files) {
                    String path = file.getAbsolutePath();
                    EmojiConfigItem item = entity.get().loadConfig(path, false);
                    if (item != null) {
                        path = resolveInstallDir(path, item.getId());
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        } else {
                            item.setParentContentDir(path);
                        }
                        item.setIsEmoji(false);
                        item.setAsserts(false);
                        item.setParentContentDir(path);
                        item.addPreviewPath(path);
                        item.setFirst(false);
                        item.setInputPackageName(packageName);
                        item.setUpdateTime(-updateTime++);
                        addGroupItems(item);
                        sendItemMessage(item, -1, mode);
                        hasLoad = true;
                    }
                }
                return hasLoad;
            }
        }
        return false;
    }

    /**
     * Despite the variable name, the return value is the scan result: true only if some sdcard
     * archive loaded. Without a valid info.ini, ready is posted and groupLoadState goes back to 0,
     * so a later regester can retry. Otherwise ready is posted for mode 0, then the scan runs,
     * then ready for mode 1, and groupLoadState becomes 3.
     */
    boolean reloadAll(String packageName, int loadMode) {
        boolean hasNoSdcardFiles = false;
        if (!loadInfoIni(packageName)) {
            notifyLoaded(false);
            sendMode(2, 0);
        } else {
            notifyLoadedMode(false, 0);
            hasNoSdcardFiles = scanSdcardExpressions(packageName, loadMode);
            notifyLoadedMode(false, 1);
            sendMode(2, 3);
        }
        return hasNoSdcardFiles;
    }

    /**
     * Configs below version 2.0 count as failures: loadState is posted back to 0 and false is
     * returned. A valid config is expanded on the asset path (message 8).
     */
    protected boolean loadInfoIni(final String inputString) {
        boolean hasLoaded = true;
        EmojiConfigItem item = entity.get().loadConfig("emoji/info.ini", true);
        if (item != null && !(item.getVersion() < 2.0f)) {
            sendShowMessage(item, true);
        } else {
            sendMode(1, 0);
            hasLoaded = false;
        }
        return hasLoaded;
    }

    /**
     * An item with groups is never stored itself: each group clone, with id parent + group and
     * previews under the parent content dir, is passed back into this method. Only items without
     * groups reach saveOrUpdate.
     */
    protected void addGroupItems(EmojiConfigItem item) {
        if (hasGroups(item)) {
            String[] groups = item.getGroups();
            String[] previews = item.getGroupPreviews();
            int length = groups.length;
            String basePath = item.getParentContentDir();
            for (int i = 0; i < length; i++) {
                EmojiConfigItem clone = item.clone();
                clone.setAsserts(false);
                clone.setId(clone.getId() + groups[i]);
                if (previews != null && previews.length > i) {
                    String[] split = previews[i].split(":");
                    if (split != null && split.length > 1) {
                        clone.setPreview(split[0]);
                        clone.addPreviewPath(basePath);
                        clone.setPreviewSelected(split[1]);
                        clone.addPreviewSelectedPath(basePath);
                    }
                }
                addGroupItems(clone);
            }
        } else {
            configStore.saveOrUpdate(item);
        }
    }

    protected void updateConfigList(ArrayList<EmojiConfigItem> list) {
        configStore.updateAllItems(list);
    }

    /**
     * The two fixed ids unpack under the inner expression dir and all other ids under the sdcard
     * expression dir, as "<dir>/<id>/". Returns that target dir when unpacking yields a non-empty
     * top-level name, and null otherwise, including for an empty id.
     */
    protected String resolveInstallDir(String packagePath, String id) {
        long startTime = 0;
        if (Logging.isDebugLogging()) {
            startTime = System.currentTimeMillis();
        }
        String path = null;
        if (!TextUtils.isEmpty(id)) {
            if (StringUtils.isEquals(id, "175e11a0-948c-11e3-baa8-0800200c9a66") || StringUtils.isEquals(id, "ae298850-5704-11e3-949a-0800200c9a66")) {
                path = EmojiConstants.getInnerExpDir(context) + File.separator + id + File.separator;
            } else {
                path = EmojiConstants.getSdcardExpDir() + File.separator + id + File.separator;
            }
        }
        String unzipped = unzipPackage(packagePath, path);
        if (TextUtils.isEmpty(unzipped)) {
            return null;
        }
        if (Logging.isDebugLogging()) {
            Logging.i("EmojiDataImpl", "install expression mId|time:  " + id + "    " + (System.currentTimeMillis() - startTime));
        }
        return path;
    }

    /**
     * The listener is removed from whichever list holds it. The error callback is dropped and
     * pending messages are cancelled on every call with a non-null listener, even if other
     * listeners remain.
     */
    @Override
    public void unregester(OnEmojiOperationListener listener) {
        if (listener != null) {
            Logging.i("EmojiDataImpl", "unregester");
            if (emojiObservers.isRegistered(listener)) {
                emojiObservers.unregisterObserver(listener);
            }

            if (expObservers.isRegistered(listener)) {
                expObservers.unregisterObserver(listener);
            }
            errorCollector = null;
            cancelMessages();
        }
    }

    /**
     * The second argument travels in arg1, which onMessage case 1 uses as the insert index for
     * mergeItem; the third rides in arg2.
     */
    private void sendItemMessage(EmojiConfigItem stateOrItem, int mode, int def) {
        Message message = Message.obtain();
        message.obj = stateOrItem;
        message.arg1 = mode;
        message.arg2 = def;
        sendMessage(1, message);
    }

    /**
     * true posts message 8 (asset expansion into installedItems) and false posts message 9 (sdcard
     * expansion into sdcardItems).
     */
    private void sendShowMessage(EmojiConfigItem config, boolean append) {
        Message message = Message.obtain();
        message.obj = config;
        if (append) {
            sendMessage(8, message);
        } else {
            sendMessage(9, message);
        }
    }

    /**
     * The two history ids are handed to their history objects. Otherwise a cached pack is returned
     * only when its visible flag equals loadInCurrentThread; on a mismatch that id is dropped from
     * the cache. A missing loader entity gives onFinish with null content. Anything else is loaded
     * by an EmoticonUpdateCheck task, whose result comes back through message 2.
     */
    @Override
    public void loadContent(String id, String inputPackage, boolean loadInCurrentThread, boolean updated, OnIdFinishListener<ExpressionPack> mListener) {
        if (mListener == null) {
            throw new NullPointerException("emoji data mListener is null");
        }

        if (!TextUtils.isEmpty(id)) {
            if (emojiHistory != null && id.equals(emojiHistory.getId())) {
                emojiHistory.loadContent(inputPackage, updated, mListener);
                return;
            } else if (expressionHistory != null && id.equals(expressionHistory.getId())) {
                expressionHistory.loadContent(inputPackage, updated, mListener);
                return;
            }
        }
        ExpressionPack content = findContent(id, inputPackage);
        if (Logging.isDebugLogging()) {
            Logging.i("EmojiDataImpl", "loadContent: " + id + " ,mPackagename: " + inputPackage + " memcontent: " + content);
        }
        if (content != null) {
            if (content.isVisible() == loadInCurrentThread) {
                mListener.onFinish(id, updated, content);
                return;
            } else {
                removeCache(id);
            }
        }
        if (entity == null || entity.get() == null) {
            mListener.onFinish(id, updated, null);
        } else {
            AsyncExecutor.execute(new EmoticonUpdateCheck(this, id, inputPackage, updated, mListener));
        }
    }

    @Override
    public void setErrorCollector(StringCallback errorCollector) {
        this.errorCollector = errorCollector;
    }

    @Override
    public void setHistoryImpl(IExpressionHistory emoji, IExpressionHistory exp) {
        emojiHistory = emoji;
        expressionHistory = exp;
    }

    /**
     * The id 175e11a0-948c-11e3-baa8-0800200c9a66 is never written to either history, and nothing
     * is written while the matching history object is null.
     */
    @Override
    public void addHistory(boolean emoji, String id, ExpressionFrame exp, List<EmojiSupportItem> support, int position) {
        if (emoji) {
            if (!"175e11a0-948c-11e3-baa8-0800200c9a66".equals(id) && emojiHistory != null) {
                emojiHistory.addHistory(id, exp, support, position);
            }
        } else {
            if (!"175e11a0-948c-11e3-baa8-0800200c9a66".equals(id) && expressionHistory != null) {
                expressionHistory.addHistory(id, exp, support, position);
            }
        }
    }

    @Override
    public List<EmojiPictureInfo> getExpPictureItemList() {
        return pictureData.getInstalledItems();
    }

    @Override
    public List<ExpPictureData> getOldDoutuShopData() {
        return pictureData.getPictureList();
    }

    @Override
    public void addOldDoutuShopData(List<ExpPictureData> picList) {
        pictureData.addPictures(picList);
    }

    @Override
    public List<ExpPictureData> getLatestDoutuShopData() {
        return pictureData.getPendingPictures();
    }

    @Override
    public void setLatestDoutuShopData(List<ExpPictureData> picList) {
        pictureData.setPendingPictures(picList);
    }

    @Override
    public void processDoutuShopDataWhenEnd() {
        pictureData.flushPendingPictures();
    }

    @Override
    public HistoryExpDataLoader getDoutuUsedDbCache() {
        return doutuDbCache;
    }

    /**
     * Only apps that EmojiUtils.isSpecialApp accepts are version-checked. Every other id passes.
     */
    private boolean isAppVersionOk(String id, int baseVersion) {
        if (EmojiUtils.isSpecialApp(id) && PackageUtils.getAppVersionCode(id, context) < baseVersion) {
            return false;
        }
        return true;
    }

    /**
     * Picks the support entry for the input package with the highest supported version. Otherwise
     * it uses the entry with an empty package or a dir equal to the base content dir, tagged
     * "com.iflytek.smsemoji". If no such entry exists, the item's base content dir is used.
     */
    void loadSupportedContent(EmojiConfigItem item, String id, String inputPackage, boolean loadInCurrentThread, OnIdFinishListener<ExpressionPack> mListener, int mState) {
        ArrayList<EmojiSupportItem> supports = item.getSupport();
        String basePath = item.getParentContentDir() + item.getBaseContentDir();
        String in = buildExpDir(basePath, false);
        String defaultPackage = null;
        // The item version is copied into the built pack so later checks can compare it.
        float minVersion = item.getVersion();
        EmojiSupportItem fallbackSupport = null;
        boolean isSupporte = false;
        ExpressionPack supportedContent = null;
        String contentPacakge;
        if (supports != null && !supports.isEmpty()) {
            EmojiSupportItem filter = null;
            for (EmojiSupportItem support : supports) {
                String supportPackageName = support.getSupportPackageName();
                // An entry without a package, or whose dir equals the base content dir, becomes
                // the fallback filter. When several qualify, the last one wins.
                if (TextUtils.isEmpty(supportPackageName) || item.getBaseContentDir().equals(support.getDir())) {
                    defaultPackage = "com.iflytek.default";
                    filter = support;
                }
                // Among entries naming the input package with an acceptable app version, the one
                // with the highest supportVersion wins. For example, with entries for versions 3
                // and 5 that both pass, version 5 is used.
                if (!TextUtils.isEmpty(supportPackageName) && supportPackageName.equals(inputPackage)
                        && isAppVersionOk(inputPackage, support.getSupportVersion())
                        && (fallbackSupport == null || support.getSupportVersion() > fallbackSupport.getSupportVersion())) {
                    isSupporte = true;
                    fallbackSupport = support;
                }
            }
            String filterDir;
            if (isSupporte) {
                defaultPackage = null;
                contentPacakge = fallbackSupport.getSupportPackageName();
                if (!TextUtils.isEmpty(fallbackSupport.getDir())) {
                    filterDir = fallbackSupport.getDir();
                } else {
                    // A matched support entry without its own dir borrows the fallback filter's
                    // dir, or the base dir when there is no filter.
                    filterDir = filter != null ? filter.getDir() : item.getBaseContentDir();
                }
            } else {
                contentPacakge = "com.iflytek.smsemoji";
                filterDir = filter != null ? filter.getDir() : item.getBaseContentDir();
            }
            String layout = buildExpDir(item.getParentContentDir() + filterDir, false);
            String landLayout = buildExpDir(item.getParentContentDir() + filterDir, true);
            // If the portrait pack cannot be loaded, the default emoji content is served from
            // assets instead, and this method returns without sending anything itself.
            supportedContent = fetchContent(layout, in);
            if (supportedContent == null) {
                loadDefaultContent(id, inputPackage, loadInCurrentThread, mListener, true, null);
                return;
            }
            supportedContent.setTitle(buildResDir(basePath));
            supportedContent.setSupportItems(supports);
            supportedContent.setKind(mState);
            supportedContent.setBaseDir(id);
            supportedContent.setVisible(false);
            supportedContent.setVersion(minVersion);
            // Sizes come from the "WxH" strings of each layout. Example: portrait "3x8" with
            // landscape "2x12" gives coordinates {3,8} and offsets {2,12}. With only portrait,
            // both are {3,8}. With neither, offsets are {4,5} and coordinates {4,4}.
            int[] portSize = getSizeOf(supportedContent, false);
            int[] landSize = getSizeOf(fetchContent(landLayout, in), true);
            if (portSize == null) {
                if (landSize == null) {
                    supportedContent.setOffsets(fallbackSize);
                } else {
                    supportedContent.setOffsets(landSize);
                }
                supportedContent.setCoordinates(defaultGridSize);
            } else {
                if (landSize == null) {
                    supportedContent.setOffsets(portSize);
                } else {
                    supportedContent.setOffsets(landSize);
                }
                supportedContent.setCoordinates(portSize);
            }
        } else {
            defaultPackage = null;
            contentPacakge = null;
        }

        // supportedContent is null here only when the item lists no supports; a null pack is then
        // sent with null tags, and the error callback is told.
        if (supportedContent == null) {
            sendLoadRequest(contentPacakge, defaultPackage, id, inputPackage, null, loadInCurrentThread, mListener);
            if (errorCollector != null) {
                errorCollector.onSelected("can not load expression content!");
            }
        } else {
            sendLoadRequest(contentPacakge, defaultPackage, id, inputPackage, supportedContent, loadInCurrentThread, mListener);
        }
    }

    /**
     * Any characters after the length of the id ae298850-5704-11e3-949a-0800200c9a66 form a skin
     * suffix. Example: suffix "abc" tries "emoji/abc+.ini" on Android O and later, then
     * "emoji/abc.ini" when that asset is missing or empty; with inCurrentThread false, sdcardPath
     * replaces "emoji/". Before Android O the path stays empty, so the plain .ini name is used.
     */
    void loadDefaultContent(String id, String inputPacakge, boolean loadInCurrentThread, OnIdFinishListener<ExpressionPack> mListener, boolean inCurrentThread, String sdcardPath) {
        ExpressionPack supports = new ExpressionPack();
        String infoPath = "emoji/emoji.ini";
        if (id.length() > "ae298850-5704-11e3-949a-0800200c9a66".length()) {
            String skinId = id.substring("ae298850-5704-11e3-949a-0800200c9a66".length(), id.length());
            if (inCurrentThread) {
                infoPath = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    infoPath = "emoji/" + skinId + "+.ini";
                }
                if (!assetExists(infoPath)) {
                    infoPath = "emoji/" + skinId + ".ini";
                }
            } else {
                infoPath = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    infoPath = sdcardPath + skinId + "+.ini";
                }
                if (!FileUtils.isExist(infoPath)) {
                    infoPath = sdcardPath + skinId + ".ini";
                }
            }
        }
        ArrayList<ExpressionFrame> results = fetchList(infoPath, inCurrentThread);
        // When no frames load, the request falls back to the plain default id with null content,
        // and the error callback is told.
        if (results == null || results.isEmpty()) {
            sendLoadRequest("com.iflytek.default", null, "ae298850-5704-11e3-949a-0800200c9a66", inputPacakge, null, loadInCurrentThread, mListener);
            if (errorCollector != null)
                errorCollector.onSelected("can not find emoji data from asset");
            return;
        }
        // The pack's visible flag records whether it came from assets (true) or the sdcard.
        // loadContent later compares that flag with loadInCurrentThread to decide whether the
        // cached copy can be reused.
        supports.setType(3);
        supports.setBaseDir(id);
        supports.setChildren(results);
        supports.setVisible(inCurrentThread);
        if (inCurrentThread) {
            supports.setTitle("emoji/res/");
        } else {
            supports.setTitle(buildResDir(sdcardPath));
        }
        supports.setOffsets(layoutSizeA);
        supports.setCoordinates(layoutSizeB);
        supports.setKind(1);
        sendLoadRequest("com.iflytek.default", null, id, inputPacakge, supports, loadInCurrentThread, mListener);
    }

    /**
     * An asset that opens but reports zero available bytes counts as missing, and so does an empty
     * path that cannot be opened.
     */
    private boolean assetExists(String infoPath) {
        boolean exist = false;
        InputStream in = null;
        try {
            in = context.getAssets().open(infoPath);
            if (in.available() > 0) {
                exist = true;
            }
        } catch (IOException e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return exist;
    }

    /**
     * Parses the pack's size string on 'x'; for example, "4x7" gives {4,7}. Null content, a
     * missing size, or a split result other than two parts gives null.
     */
    private int[] getSizeOf(ExpressionPack content, boolean isLand) {
        if (content == null) {
            return null;
        }
        String size;
        size = content.getSize();
        if (size != null) {
            int[] gridSize = StringUtils.splitInt(size, 'x');
            if (gridSize != null && gridSize.length == 2) {
                return gridSize;
            }
        }
        return null;
    }

    /**
     * Reports sdcard items only while the inner info dir exists. Otherwise sdcardItems is cleared
     * as a side effect, so later reads see no sdcard tabs.
     */
    private boolean hasInstalledItems() {
        if (sdcardItems != null && sdcardItems.size() > 0 && hasInnerExpInfo()) {
            return true;
        } else {
            if (sdcardItems != null) {
                sdcardItems.clear();
            }
        }
        return false;
    }

    /**
     * Replays the lists to the observers for the chosen mode. Mode 0 sends the default emoji tab,
     * the pending item if still present, then sdcard or asset emoji tabs. Mode 1 sends the default
     * expression tab and the inner items. Mode 2 sends the first emoji tab, the pending item as
     * non-emoji, then the inner items. A pending item whose files are gone is dropped.
     */
    private synchronized void reloadByMode(String packageName, int mode, boolean showItem) {
        ensureLists(packageName);
        if (mode == 0) {
            if (showItem) {
                notifyItem(defaultEmojiItem, 1);
            }
            if (pendingItem != null) {
                if (isItemInstalled(pendingItem)) {
                    pendingItem.setIsEmoji(true);
                    notifyItem(pendingItem, 1);
                } else {
                    pendingItem = null;
                }
            }
            if (hasInstalledItems()) {
                loadList(packageName, sdcardItems);
            } else {
                loadList(packageName, installedItems);
            }
        } else if (mode == 1) {
            if (showItem) {
                notifyItem(defaultExpItem, 1);
            }
            loadList(packageName, innerItems);
        } else if (mode == 2) {
            if (hasInstalledItems()) {
                notifyItem(sdcardItems.get(0), 1);
            } else if (installedItems != null && installedItems.size() > 0) {
                notifyItem(installedItems.get(0), 1);
            } else {
                if (errorCollector != null) {
                    errorCollector.onSelected("must load emoji first");
                }
            }
            if (pendingItem != null) {
                if (isItemInstalled(pendingItem)) {
                    pendingItem.setIsEmoji(false);
                    notifyItem(pendingItem, 1);
                } else {
                    pendingItem = null;
                }
            }
            loadList(packageName, innerItems);
        }
    }

    /**
     * Announces each asset item or item whose files still exist, with its selection flag set for
     * this package. The ids of the others are gathered first, because removeItemById edits this
     * same list and would break the index loop. Their files are then deleted on the serial queue.
     */
    private void loadList(String inputPackage, ArrayList<EmojiConfigItem> items) {
        if (items != null && !items.isEmpty()) {
            ArrayList<String> needRemoved = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                EmojiConfigItem item = items.get(i);
                String id = item.getId();
                if (item.isAsserts() || isItemInstalled(item)) {
                    item.setInputPackageName(inputPackage);
                    if (isSelected(id, inputPackage)) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                    notifyItem(item, 1);
                } else {
                    needRemoved.add(id);
                }
            }
            for (int j = 0; j < needRemoved.size(); j++) {
                String path = needRemoved.get(j);
                removeItemById(path);
                AsyncExecutor.executeSerial(new EmoticonFileDeleter(this, path), "emoji");
            }
        }
    }

    /**
     * With no saved selections, only the id ae298850-5704-11e3-949a-0800200c9a66 counts as
     * selected. Otherwise the item is selected when the map value for this package equals its id.
     */
    private boolean isSelected(String mEmojiPackageName, String packageName) {
        boolean selected = false;
        if (selectedIds == null || selectedIds.isEmpty()) {
            if (mEmojiPackageName.equals("ae298850-5704-11e3-949a-0800200c9a66")) {
                selected = true;
            }
        } else if (packageName != null && selectedIds.get(packageName) != null && selectedIds.get(packageName).equals(mEmojiPackageName)) {
            selected = true;
        }
        return selected;
    }

    private void notifyObservers() {
        ObserverList observers = loadMode == 0 ? emojiObservers : expObservers;
        observers.notifyMoveTips();
    }

    /**
     * Emoji items go to the emoji list except in mode 2. Non-emoji items always go to the
     * expression list. State 1 reports an addition and any other state an update.
     */
    private void notifyItem(EmojiConfigItem item, int state) {
        if (item != null) {
            ObserverList observers;
            if (item.isEmoji()) {
                if (loadMode == 2) {
                    observers = expObservers;
                } else {
                    observers = emojiObservers;
                }
            } else {
                observers = expObservers;
            }
            if (state == 1) {
                observers.notifyAdded(item);
            } else {
                observers.notifyUpdated(item);
            }
        }
    }

    private void notifyEmojiReady() {
        ObserverList observers = loadMode == 0 ? emojiObservers : expObservers;
        observers.notifyLoadFinish();
        scheduleAutoUpdate();
    }

    /**
     * Runs once, while the RunConfig flag is set. Each of the two fixed-id dirs found on the
     * sdcard is copied to the inner dir, the matching store rows get their paths rewritten, and
     * the sdcard copy is deleted. The flag is cleared even when nothing was moved.
     */
    void removeLocalEmoji(List<EmojiConfigItem> storeItems, EmojiConfigItem item) {
        if (RunConfig.isNeedRemoveEmoji()) {
            if (item != null && FileUtils.isExist(EmojiConstants.getSdcardExpDir() + File.separator + "175e11a0-948c-11e3-baa8-0800200c9a66")) {
                FileUtils.copyFile(EmojiConstants.getSdcardExpDir() + File.separator + "175e11a0-948c-11e3-baa8-0800200c9a66", EmojiConstants.getInnerExpDir(context) + File.separator + "175e11a0-948c-11e3-baa8-0800200c9a66", true);
                replaceDirPaths(item);
                configStore.updateItem(item);
                FileUtils.deleteFile(EmojiConstants.getSdcardExpDir() + File.separator + "175e11a0-948c-11e3-baa8-0800200c9a66");
            }
            if (storeItems != null && FileUtils.isExist(EmojiConstants.getSdcardExpDir() + File.separator + "ae298850-5704-11e3-949a-0800200c9a66")) {
                FileUtils.copyFile(EmojiConstants.getSdcardExpDir() + File.separator + "ae298850-5704-11e3-949a-0800200c9a66", EmojiConstants.getInnerExpDir(context) + File.separator + "ae298850-5704-11e3-949a-0800200c9a66", true);
                Iterator<EmojiConfigItem> iterator = storeItems.iterator();
                while (iterator.hasNext()) {
                    EmojiConfigItem temporary = iterator.next();
                    if (temporary.isEmoji() && !temporary.getId().equals("175e11a0-948c-11e3-baa8-0800200c9a66")) {
                        replaceDirPaths(temporary);
                        configStore.updateItem(temporary);
                    }
                }
                FileUtils.deleteFile(EmojiConstants.getSdcardExpDir() + File.separator + "ae298850-5704-11e3-949a-0800200c9a66");
            }
            RunConfig.setNeedRemoveEmoji(false);
        }
    }

    /**
     * Replaces the sdcard dir prefix with the inner dir in the content and preview paths. Both
     * dirs must be non-empty, so an empty pattern is never passed to replace.
     */
    private void replaceDirPaths(EmojiConfigItem item) {
        String sdcardPath = EmojiConstants.getSdcardExpDir();
        String newPath = EmojiConstants.getInnerExpDir(context);
        boolean validPath = !TextUtils.isEmpty(sdcardPath) && !TextUtils.isEmpty(newPath);
        if (validPath) {
            if (!TextUtils.isEmpty(item.getParentContentDir())) {
                item.setParentContentDir(item.getParentContentDir().replace(sdcardPath, newPath));
            }
            if (!TextUtils.isEmpty(item.getPreviewPath())) {
                item.setPreview(item.getPreviewPath().replace(sdcardPath, newPath));
            }
            if (!TextUtils.isEmpty(item.getPreviewSelectedPath())) {
                item.setPreviewSelected(item.getPreviewSelectedPath().replace(sdcardPath, newPath));
            }
        }
    }

    private void notifyUpdate() {
        ObserverList observers = loadMode == 0 ? emojiObservers : expObservers;
        observers.setLoading(true);
    }

    /**
     * Searches the in-memory lists first and the config store only when they miss.
     */
    EmojiConfigItem findItem(String id) {
        EmojiConfigItem item = findInstalled(id);
        return item == null ? findInStore(id) : item;
    }

    private EmojiConfigItem findInStore(String opratation) {
        return configStore.findById(opratation);
    }

    private synchronized EmojiConfigItem findInstalled(String opratation) {
        if (installedItems != null) {
            for (EmojiConfigItem filter : installedItems) {
                if (opratation.equals(filter.getId())) {
                    return filter;
                }
            }
        }
        if (innerItems != null) {
            for (EmojiConfigItem filter : innerItems) {
                if (opratation.equals(filter.getId())) {
                    return filter;
                }
            }
        }
        return null;
    }

    /**
     * The loadInCurrentThread value of callers arrives as fromCache. Message 2 then caches the
     * pack, calls the listener and reports the item as updated.
     */
    protected void sendLoadRequest(String packageName, String packageNickName, String emojiId, String inputString, ExpressionPack content, boolean fromCache, OnIdFinishListener<ExpressionPack> listener) {
        EmoticonLoadParams emoticonLoadParams = new EmoticonLoadParams(this);
        emoticonLoadParams.content = content;
        emoticonLoadParams.inputString = inputString;
        emoticonLoadParams.emojiId = emojiId;
        emoticonLoadParams.fromCache = fromCache;
        emoticonLoadParams.packageName = packageName;
        emoticonLoadParams.packageNickName = packageNickName;
        emoticonLoadParams.listener = listener;
        sendMessage(2, emoticonLoadParams);
    }

    void sendMode(int mode, int state) {
        sendMessageWithArg(10, mode, Integer.valueOf(state));
    }

    private void sendList(List<EmojiConfigItem> item, int state) {
        sendMessageWithArgs(12, state, 0, item);
    }

    /**
     * Example: "/d/X/b" with isLand false gives "/d/X/b/layout/", and with true gives
     * "/d/X/b/layout_land/".
     */
    private String buildExpDir(String layout, boolean isLand) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(layout);
        buffer.append(File.separator);
        if (isLand) {
            buffer.append("layout_land");
        } else {
            buffer.append("layout");
        }
        buffer.append(File.separator);
        return buffer.toString();
    }

    private String buildResDir(String basePath) {
        return basePath + File.separator + "res" + File.separator;
    }

    /**
     * Fallback chain: the package's own selection, then the "com.iflytek.smsemoji" entry, then the
     * id ae298850-5704-11e3-949a-0800200c9a66.
     */
    @Override
    public String getCurrentSelectId(String packageName) {
        String installId;
        if (selectedIds == null) {
            installId = "ae298850-5704-11e3-949a-0800200c9a66";
        } else {
            installId = selectedIds.get(packageName);
            if (installId == null) {
                installId = selectedIds.get("com.iflytek.smsemoji");
                if (installId == null) {
                    installId = "ae298850-5704-11e3-949a-0800200c9a66";
                }
            }
        }
        return installId;
    }

    /**
     * Only items whose isMatch() is true are recorded. An installed id is stored under the item's
     * input package; any other id is stored under the shared "com.iflytek.smsemoji" key. The whole
     * map is saved after each change.
     */
    @Override
    public void setCurrentSelectEmoji(EmojiConfigItem item) {
        if (item.isMatch()) {
            if (selectedIds == null) {
                selectedIds = new HashMap<>();
            }
            String installId = item.getId();
            if (findInstalled(installId) != null) {
                selectedIds.put(item.getInputPackageName(), item.getId());
            } else {
                selectedIds.put("com.iflytek.smsemoji", installId);
            }
            RunConfig.setEmojiCurrentSelectId(serializeSelectIds());
        }
    }

    /**
     * Example: {"pkgA" → "X"} gives "pkgA,X|". An empty or null map gives null.
     */
    private String serializeSelectIds() {
        if (selectedIds == null || selectedIds.isEmpty()) {
            return null;
        }
        StringBuilder buffer = new StringBuilder();
        for (Map.Entry<String, String> entry : selectedIds.entrySet()) {
            buffer.append(entry.getKey());
            buffer.append(",");
            buffer.append(entry.getValue());
            buffer.append("|");
        }
        return buffer.toString();
    }

    /**
     * Pairs that do not split into exactly two parts are skipped, so one bad entry does not lose
     * the rest.
     */
    private void setCurrentSelectIdsfromString(String ids) {
        if (!TextUtils.isEmpty(ids)) {
            String[] split = StringUtils.splitString(ids, "|");
            if (split == null || split.length == 0) {
                return;
            }
            for (String id : split) {
                if (!TextUtils.isEmpty(id)) {
                    String[] keyValuePair = StringUtils.splitString(id, ",");
                    if (keyValuePair != null && keyValuePair.length == 2) {
                        if (selectedIds == null) {
                            selectedIds = new HashMap<>();
                        }
                        selectedIds.put(keyValuePair[0], keyValuePair[1]);
                    }
                }
            }
        }
    }

    // Extracts the archive into the target dir and returns the name of its top-level entry.
    private String unzipPackage(String zipPath, String targetDir) {
        if (zipPath == null || targetDir == null) {
            return null;
        }
        // A trailing separator is required because entry names are appended to the dir string
        // directly.
        if (!targetDir.endsWith(File.separator)) {
            targetDir = targetDir + File.separator;
        }
        ZipFile zipFile = null;
        boolean versionChecked = false;
        byte[] buffer = new byte[8192];
        String resultPakage = null;
        try {
            File baseDir = new File(targetDir);
            zipFile = new ZipFile(new File(zipPath));
            for (Enumeration<? extends ZipEntry> enumeration = zipFile.entries(); enumeration.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) enumeration.nextElement();
                String entryName = entry.getName();
                int index = entryName.indexOf(File.separator);
                // Only the first entry sets the returned top-level name. Every later entry loses
                // everything up to and including its first separator; for example,
                // "pack/res/a.png" is written as "res/a.png", and a name without a separator stays
                // whole because indexOf gives -1.
                if (!versionChecked) {
                    if (index >= 0) {
                        resultPakage = entryName.substring(0, index);
                    } else {
                        resultPakage = entryName;
                    }
                    versionChecked = true;
                    if (FileUtils.isHasSuffix(entryName)) {
                        entryName = entryName.substring(index + 1, entryName.length());
                    }
                } else {
                    entryName = entryName.substring(index + 1, entryName.length());
                }
                if (entry.isDirectory()) {
                    File desFile = new File(targetDir + "" + entryName);
                    // An entry whose canonical path leaves the target dir, for example through
                    // "..", stops extraction and returns null. Files already written stay on disk.
                    if (!isInsideDir(baseDir, desFile)) {
                        return null;
                    }
                    if (!desFile.exists()) {
                        desFile.mkdirs();
                    }
                } else {
                    File desFile;
                    // Entry names that have a suffix and that FileUtils.isImageFileName accepts
                    // are written under the name FileUtils.cutSuffix returns.
                    if (FileUtils.isHasSuffix(entryName) && FileUtils.isImageFileName(entryName)) {
                        desFile = new File(targetDir + "" + FileUtils.cutSuffix(entryName));
                    } else {
                        desFile = new File(targetDir + "" + entryName);
                    }
                    if (!isInsideDir(baseDir, desFile)) {
                        return null;
                    }
                    if (!desFile.getParentFile().exists()) {
                        desFile.getParentFile().mkdirs();
                    }
                    // One failed copy stops the whole extraction and returns null; the zip file is
                    // still closed in finally.
                    if (!copyZipEntry(desFile, zipFile, entry, buffer)) {
                        return null;
                    }
                }
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {

                }
            }
        }
        return resultPakage;
    }

    /**
     * The base gets a trailing separator before the prefix test, so "/a/bc" is not accepted as
     * inside "/a/b". The base path itself is accepted.
     */
    private boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Copies in chunks through the shared 8192-byte buffer. Any exception gives false, and each
     * stream is closed separately so that one failed close does not skip the others.
     */
    private boolean copyZipEntry(File desFile, ZipFile zipFile, ZipEntry zipEntry, byte[] buffer) {
        InputStream zipFileInput = null;
        OutputStream output = null;
        BufferedOutputStream bufferOutput = null;
        int count;
        try {
            output = new FileOutputStream(desFile);
            bufferOutput = new BufferedOutputStream(output, 8192);
            zipFileInput = zipFile.getInputStream(zipEntry);
            while ((count = zipFileInput.read(buffer)) > 0) {
                bufferOutput.write(buffer, 0, count);
            }
            bufferOutput.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (zipFileInput != null) {
                try {
                    zipFileInput.close();
                } catch (IOException e) {
                }
            }
            if (bufferOutput != null) {
                try {
                    bufferOutput.close();
                } catch (IOException e) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public List<EmojiConfigItem> getEmojiConfigItems() {
        return configStore.loadAll();
    }

    /**
     * Checks the asset emoji and inner lists, then the picture data. sdcardItems is not searched.
     */
    @Override
    public synchronized boolean isInstall(String id) {
        if (installedItems != null) {
            for (EmojiConfigItem item : installedItems) {
                if (item != null && item.getId().equals(id)) {
                    return true;
                }
            }
        }
        if (innerItems != null) {
            for (EmojiConfigItem item : innerItems) {
                if (item != null && item.getId().equals(id)) {
                    return true;
                }
            }
        }
        return pictureData.hasPicture(id);
    }

    @Override
    public void update(ArrayList<EmojiConfigItem> list) {
        AsyncExecutor.executeSerial(new EmoticonListNotifier(this, list), "emoji");
    }

    /**
     * Both loader calls are synchronized on this object, so only one parse through the entity runs
     * at a time.
     */
    private synchronized ExpressionPack fetchContent(String layoutDir, String baseLayoutDir) {
        return entity.get().loadPack(layoutDir, baseLayoutDir);
    }

    private synchronized ArrayList<ExpressionFrame> fetchList(String infoPath, boolean fromAsset) {
        return entity.get().loadFrameList(infoPath, fromAsset);
    }

    /**
     * Runs the install on the caller's thread with no listener, so no result message is posted.
     * Returns true when an id comes back.
     */
    @Override
    public boolean syncInstall(String path) {
        return !TextUtils.isEmpty(installPackage(null, path, null, null));
    }

    @Override
    public void install(String packageName, String path, DownloadExtraBundle extra, ImeInstallResultListener listener) {
        AsyncExecutor.executeSerial(new SetTabSelectTask(this, packageName, path, extra, listener), "emoji");
    }

    /**
     * Result codes sent to the listener: 255 when the config cannot be read, when the id is
     * ae298850-5704-11e3-949a-0800200c9a66, or when unpacking fails; 254 when the copy to
     * "<download dir><id>.exp" fails; 0 on success. A .zip with network-expression extras is
     * converted first. On success the source file is deleted and the installed id is returned.
     */
    String installPackage(String packageName, String path, DownloadExtraBundle extra, ImeInstallResultListener listener) {
        if (isZipFile(path)) {
            String converted = convertNetExpression(path, extra);
            if (converted != null) {
                path = converted;
            }
        }
        EmojiConfigItem item = entity.get().loadConfig(path, false);
        String installId;
        if (item != null) {
            if ("ae298850-5704-11e3-949a-0800200c9a66".equals(item.getId())) {
                sendInstallResult(packageName, path, listener, 255);
                installId = null;
            } else if (!FileUtils.copyFile(path, EmojiConstants.getSdcardExpDownloadDir() + item.getId() + ".exp", true)) {
                FileUtils.deleteFile(path);
                sendInstallResult(packageName, path, listener, 254);
                installId = null;
            } else {
                String installDir = resolveInstallDir(path, item.getId());
                if (TextUtils.isEmpty(installDir)) {
                    FileUtils.deleteFile(path);
                    sendInstallResult(packageName, path, listener, 255);
                    installId = null;
                } else {
                    FileUtils.deleteFile(path);
                    item.setParentContentDir(installDir);
                    item.addPreviewPath(installDir);
                    item.setAsserts(false);
                    item.setUpdateTime(System.currentTimeMillis());
                    if ("ae298850-5704-11e3-949a-0800200c9a66".equals(item.getId())) {
                        if (!(item.getVersion() < 2.0F) && !(item.getVersion() > 3.0F)) {
                            sendInstallResult(packageName, EmojiConstants.getSdcardExpDownloadDir() + item.getId() + ".exp", listener, 0);
                            item.setIsEmoji(true);
                            addGroupItems(item);
                            sendShowMessage(item, false);
                            installId = "ae298850-5704-11e3-949a-0800200c9a66";
                        } else {
                            sendInstallResult(packageName, EmojiConstants.getSdcardExpDownloadDir() + item.getId() + ".exp", listener, 5);
                            installId = null;
                        }
                    } else {
                        item.setIsEmoji(false);
                        addGroupItems(item);
                        sendInstallResult(packageName, EmojiConstants.getSdcardExpDownloadDir() + item.getId() + ".exp", listener, 0);
                        // The id 175e11a0-948c-11e3-baa8-0800200c9a66 is shown through message 14.
                        // Other items go out as message 1 with insert index 0, which places them
                        // first in innerItems.
                        if ("175e11a0-948c-11e3-baa8-0800200c9a66".equals(item.getId())) {
                            showItem(item, false);
                        } else {
                            sendItemMessage(item, 0, item.isEmoji() ? 0 : 1);
                        }
                        installId = item.getId();
                    }
                }
            }
        } else {
            sendInstallResult(packageName, path, listener, 255);
            installId = null;
        }
        return installId;
    }

    private boolean isZipFile(String path) {
        return path.endsWith(".zip");
    }

    /**
     * Works only when the extras carry JSON under "net_expression_item_extra". The zip is unpacked
     * into a "migu" dir inside the download dir, and ExpressionConverter writes the result there.
     * The source zip is deleted only when conversion returns a path, and the temporary dir is
     * deleted in both cases.
     */
    private String convertNetExpression(String path, DownloadExtraBundle extra) {
        String result = null;
        if (extra != null) {
            String json = extra.getString("net_expression_item_extra");
            NetExpressionInfoItem info;
            if (!TextUtils.isEmpty(json)) {
                info = new NetExpressionInfoItem();
                info.fromJson(json);
            } else {
                info = null;
            }
            if (info != null) {
                String downloadDir = EmojiConstants.getSdcardExpDownloadDir();
                ZipUtils.unZip(path, downloadDir + File.separator + "migu");
                NetExpressionSource source = new NetExpressionSource();
                source.setInfoItem(info);
                result = new ExpressionConverter(context, source)
                        .convert(downloadDir + "migu", downloadDir, downloadDir);
                if (result != null) {
                    FileUtils.deleteFile(path);
                }
                FileUtils.deleteFile(downloadDir + "migu");
            }
        }
        return result;
    }

    /**
     * Without a listener nothing is posted. The request stores the package name in path and the
     * file path in url, which message 3 passes on in that order.
     */
    protected void sendInstallResult(String packageName, String filePath, ImeInstallResultListener listener, int resultCode) {
        if (listener != null) {
            ImeInstallRequest request = new ImeInstallRequest();
            request.path = packageName;
            request.url = filePath;
            request.installListener = listener;
            request.state = resultCode;
            sendMessage(3, request);
        }
    }

    @Override
    public void uninstall(String id) {
        AsyncExecutor.executeSerial(new DeleteExpressionTask(this, id), "emoji");
    }

    final boolean removeFromStore(String id) {
        return configStore.deleteById(id);
    }

    /**
     * A stored tab that is not installed is deleted from the store; true when it was there.
     */
    final boolean isRemovable(String id) {
        return removeFromStore(id);
    }

    @Override
    public void uninstall(List<EmojiConfigItem> list) {
        AsyncExecutor.executeSerial(new DeleteExpressionListTask(this, list), "emoji");
    }

    protected void sendSelection(String id, int state) {
        EmoticonSortEntry sortInfoStruct = new EmoticonSortEntry(this);
        sortInfoStruct.id = id;
        sortInfoStruct.state = state;
        sendMessage(6, sortInfoStruct);
    }

    /**
     * State 0 removes the item from the lists, cache and selections. The expression observers hear
     * about every state change.
     */
    private void handleSelection(EmoticonSortEntry entry) {
        int state = entry.state;
        if (state == 0) {
            removeItemById(entry.id);
        }
        expObservers.notifyStateChanged(entry.id, state);
    }

    /**
     * Saved selections that point at the removed id are dropped and the result is saved. The first
     * matching installed item is removed, and innerItems is searched only if none matched;
     * sdcardItems is left alone. The cached content for the id is removed as well.
     */
    synchronized void removeItemById(String packId) {
        if (selectedIds != null && !selectedIds.isEmpty()) {
            HashMap<String, String> tempSelectedIds = new HashMap<>();
            for (Map.Entry<String, String> entry : selectedIds.entrySet()) {
                String id = entry.getValue();
                if (!id.equals(packId)) {
                    tempSelectedIds.put(entry.getKey(), id);
                }
            }
            selectedIds = tempSelectedIds;
            RunConfig.setEmojiCurrentSelectId(serializeSelectIds());
        }
        boolean removed = false;
        if (installedItems != null) {
            int size = installedItems.size();
            for (int i = 0; i < size; i++) {
                if (installedItems.get(i).getId().equals(packId)) {
                    installedItems.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        if (!removed && innerItems != null) {
            int size = innerItems.size();
            for (int i = 0; i < size; i++) {
                if (innerItems.get(i).getId().equals(packId)) {
                    innerItems.remove(i);
                    break;
                }
            }
        }
        if (contentCache != null && !contentCache.isEmpty()) {
            contentCache.remove(packId);
        }
    }

    /**
     * When crash collection and error recording are on, the detail is raised as a caught exception
     * and counted. Otherwise it goes to the error callback, if one is set.
     */
    private void reportError(int type, String assertEmojiDataLoadError) {
        if (CrashHelper.isCrashCollectOpen() && RunConfig.isNeedExpressionErrorRecord()) {
            CrashHelper.throwCatchException(new RuntimeException("type:" + type + ", detail:" + assertEmojiDataLoadError));
            RunConfig.addExpressionErrorTimes();
        } else if (errorCollector != null) {
            errorCollector.onSelected(assertEmojiDataLoadError);
        }
    }

    /**
     * Picture packs are handled entirely by the picture data manager and never touch the tab
     * lists.
     */
    @Override
    public void emojiPictureinstall(final String packageName, final String imeInstallFile, final boolean cancel, final DownloadExtraBundle extra, final ImeInstallResultListener listener) {
        pictureData.addPicture(packageName, imeInstallFile, cancel, extra, listener);
    }

    @Override
    public void emojiPictureUninstall(List<ExpPictureData> emojiItems) {
        pictureData.removePictures(emojiItems);
    }

    @Override
    public void registerPictureListener(OnExpPictureOperationListener expListener) {
        pictureData.registerListener(expListener);
    }

    @Override
    public void unregisterPictureListener(OnExpPictureOperationListener expListener) {
        pictureData.unregisterListener(expListener);
    }

    @Override
    public void registerHistoryPictureListener(OnExpHistoryPictureOperationListener expHistoryListener) {
    }

    @Override
    public void unregisterHistoryPictureListener(OnExpHistoryPictureOperationListener expHistoryListener) {
    }
}
