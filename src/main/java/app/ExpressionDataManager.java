/*
 * Holds the in-memory state for emoji configurations, locally stored expression pictures, and
 * expression packages and pictures fetched from the network, and relays every change to keyed
 * listeners. onStart binds the main and assist process services through the bundle context, and
 * the emoji and picture callbacks on this class then keep emojiConfigItems and pictureCache in
 * step and notify the listener maps. Network pages are requested through requestExpressions, and
 * each request id is stored in requestTargets with its category id (100 for the picture shop) so
 * that onRequestResult can merge the reply into netPictureList and banners or netExpressionInfos.
 * Download methods first pass checkDownloadEnvironment, which creates downloadHelper. onStop
 * unbinds the services, releases the helpers and clears the caches and listener maps.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.ExpressionBanner;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.blc.StatisticsHelper;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.ExpressionRequestManager;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadProcessor;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpClassifyData;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.wxapi.WXPublicAccountLauncher;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as install listener for the AppInstallWatcher built in onStart, and as the emoji and
 * picture data listener that onStop detaches from the main process service.
 */
public class ExpressionDataManager extends AppModelBase implements AppInstallListener, OnEmojiOperationListener, OnExpPictureOperationListener {

    /**
     * Download listeners that onPackageAdded notifies; null until the first addListener and again
     * after onStop. addListener never stores the same listener twice.
     */
    List<DownloadListener3> listeners;
    private BundleContext bundleContext;
    Context context;
    /**
     * Main process service, null until bound; uninstallEmojis, updateEmojis and
     * checkStoragePermission call it without a null check, so they need it bound.
     */
    IMainProcess mainProcess;
    /**
     * Assist process service; the download helpers and AppDownloadProcessor are built from it, so
     * downloads need it bound.
     */
    AssistProcessService assistService;
    /**
     * Created in onStart with this class as its listener, which is how package-install events
     * reach onPackageAdded.
     */
    AppInstallWatcher expressionHelper;
    /**
     * Set by onLoadFinish and cleared by reloadEmojis and onStop; notifyEmojiListener delivers
     * nothing while it is false.
     */
    private boolean emojiLoaded = false;
    /**
     * Set by onExpPictureLoadFinish and cleared by reloadEmojiPictures and onStop; loadPictures
     * and notifyPictureListener check it.
     */
    private boolean pictureLoaded = false;
    private WXPublicAccountLauncher wxLauncher;
    /**
     * Emoji configurations with at most one entry per id, kept that way by the lookup through
     * indexOfEmojiId before each add.
     */
    private List<EmojiConfigItem> emojiConfigItems;
    /**
     * Locally installed pictures from the main process; addNetPicture keeps at most one entry per
     * preview URL.
     */
    private ArrayList<ExpPictureData> pictureCache;
    DownloadHelper downloadHelper;
    private AppDownloadProcessor appDownloadProcessor;
    /**
     * Emoji listeners by caller key; a second registration under the same key replaces the first.
     */
    private Map<String, EmojiConfigListener2> emojiListeners;
    private Map<String, ExpPictureListener2> pictureListeners;
    /**
     * Package listeners are looked up with String.valueOf(cid), so callers must register under the
     * decimal text of the category id.
     */
    private Map<String, NetExpressionListener2> packageListeners;
    private ExpressionBannerListener pictureCallback;
    /**
     * For each category, the resId of a first-page request that is still pending ("0");
     * onRequestResult removes the entry, which lets loadNetPackages request again.
     */
    private LongSparseArray<String> packageResIds;
    /**
     * Page cursor of the pending picture-shop request; "0" means the first page. It is set before
     * the request and reset to null when the result arrives, so repeated calls while a request is
     * pending send nothing.
     */
    private String picResId;
    private ArrayList<ExpClassifyData> classifyDataList;
    private ArrayList<ExpPictureData> netPictureList;
    private ArrayList<ExpressionBanner> banners;
    /**
     * Accumulated network info per category id; later pages are merged into the stored entry
     * rather than replacing it.
     */
    private Map<Long, NetExpressionInfo> netExpressionInfos;
    /**
     * Maps each pending request id to the category it was sent for (100 for the picture shop);
     * onRequestResult ignores replies whose id is missing here.
     */
    private Map<Long, Long> requestTargets;
    /**
     * Running total per category of items dropped by removeItemsByType, summed over all pages
     * received.
     */
    private Map<Long, Integer> removedCounts;
    /**
     * Total count reported with the first picture page; later pages do not change it.
     */
    private int netPictureCount = 0;
    private boolean netPictureHasMore = false;
    /**
     * Within this class it is only cleared, in onStop.
     */
    private ExpMarkerListener pendingCallback;
    ArrayList<ExpPictureData> localPictures;
    ExpPictureData currentPicture;
    /**
     * Version code of the host package, read in onStart.
     */
    private int appVersionCode;
    /**
     * Statistics URL per category from the most recent browse result; key 100 holds the
     * picture-shop URL that reportPictureState reads.
     */
    private LongSparseArray<String> statsResIds = new LongSparseArray<>();

    private BundleServiceListener mainServiceListener = new MainServiceListener4(this);
    private BundleServiceListener assistServiceListener = new AssistServiceListener11(this);
    /**
     * Observer for download progress; onStop unbinds it from downloadHelper before the helper is
     * destroyed.
     */
    DownloadTaskCallBack downloadCallback = new DownloadTaskObserver2(this);
    DownloadStatusListener2 expressionCallback;

    public AppDownloadProcessor getAppDownloadProcessor() {
        return appDownloadProcessor;
    }

    /**
     * Creates the list lazily and skips a listener that is already present, so each listener is
     * notified once per event.
     */
    public void addListener(DownloadListener3 listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener3 listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void setExpressionCallback(DownloadStatusListener2 listener) {
        this.expressionCallback = listener;
    }

    /**
     * Keeps at most one picture per client id; data.mId must be non-null because equals is called
     * on it. A null argument is ignored.
     */
    public void addLocalPicture(ExpPictureData data) {
        if (data == null) {
            return;
        }
        if (localPictures == null) {
            localPictures = new ArrayList<>();
        }
        boolean canAdd = true;
        int count = localPictures.size();
        for (int i = 0; i < count; i++) {
            ExpPictureData temp = localPictures.get(i);
            if (data.mId.equals(temp.mId)) {
                canAdd = false;
                break;
            }
        }
        if (canAdd) {
            localPictures.add(data);
        }
    }
    /**
     * Created on the first call to requestExpressions and reused for every later request.
     */
    ExpressionRequestManager requestManager;

    public ExpressionDataManager(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
    }

    @Override
    protected void onStart(Context paramContext) {
        // Context is stored first because the version lookup below and the later toasts and string
        // lookups all use this field.
        this.context = paramContext;
        bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);

        // Version code comes from the context's own package name.
        appVersionCode = PackageUtils.getAppVersionCode(context.getPackageName(), context);
        expressionHelper = new AppInstallWatcher(context);
        expressionHelper.setListener(this);
    }

    /**
     * Tears down in an order where the download observer is unbound before the helper is
     * destroyed, and the main process listeners are removed before the service is unbound.
     */
    @Override
    protected void onStop() {
        if (downloadHelper != null) {
            downloadHelper.unBindObserver(downloadCallback);
            downloadHelper.destory();
            downloadHelper = null;
        }
        if (mainProcess != null) {
            mainProcess.removeOnEmojiDataListener(this);
            mainProcess.removeOnEmojiPictureDataListener(this);
        }
        bundleContext.unBindService(mainServiceListener);
        bundleContext.unBindService(assistServiceListener);
        // Dropping requestTargets means replies to requests still in flight find no target and are
        // ignored by onRequestResult.
        if (requestTargets != null) {
            requestTargets.clear();
            requestTargets = null;
        }
        if (netExpressionInfos != null) {
            netExpressionInfos.clear();
            netExpressionInfos = null;
        }
        if (emojiConfigItems != null) {
            emojiConfigItems.clear();
            emojiConfigItems = null;
        }
        if (pictureCache != null) {
            pictureCache.clear();
            pictureCache = null;
        }
        if (classifyDataList != null) {
            classifyDataList.clear();
            classifyDataList = null;
        }
        if (netPictureList != null) {
            netPictureList.clear();
            netPictureList = null;
        }
        if (emojiListeners != null) {
            emojiListeners.clear();
            emojiListeners = null;
        }
        if (pictureListeners != null) {
            pictureListeners.clear();
            pictureListeners = null;
        }
        if (packageListeners != null) {
            packageListeners.clear();
            packageListeners = null;
        }
        if (pictureCallback != null) {
            pictureCallback = null;
        }
        if (pendingCallback != null) {
            pendingCallback = null;
        }
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        if (expressionHelper != null) {
            expressionHelper.release();
            expressionHelper = null;
        }
        // Both flags go back to false, so notify methods stay silent until a fresh load finishes.
        emojiLoaded = false;
        pictureLoaded = false;
        if (wxLauncher!=null) {
            wxLauncher.release();
        }
    }

    public void onResume() {
    }

    /**
     * Returns the statistics URL stored by the last browse result for this category, or null when
     * none has arrived yet.
     */
    public String getStateResId(long cid) {
        return statsResIds.get(cid);
    }

    /**
     * Returns true only when the item was appended. When the id exists and the incoming version is
     * higher, for example stored 3 and incoming 5, the item is handed to onEmojiUpdate, which
     * replaces and notifies, and false is returned so onEmojiAdd does not also report it as added;
     * an equal or lower version is ignored.
     */
    private boolean addEmojiConfigItem(EmojiConfigItem item) {
        boolean success = false;
        if (item == null) {
        } else if (emojiConfigItems == null) {
            emojiConfigItems = new ArrayList<>();
            success = emojiConfigItems.add(item);
        } else {
            int index = indexOfEmojiId(item.getId());
            if (index < 0) {
                success = emojiConfigItems.add(item);
            } else {
                EmojiConfigItem temp = emojiConfigItems.get(index);
                if (temp != null && temp.getVersion() < item.getVersion()) {
                    onEmojiUpdate(item);
                }
            }
        }
        return success;
    }

    /**
     * The cache is created even for a null argument, so it is non-null afterwards. Duplicates are
     * found by preview URL with TextUtils.equals, so two pictures with null preview URLs count as
     * the same.
     */
    private void addNetPicture(ExpPictureData data) {
        if (pictureCache == null) {
            pictureCache = new ArrayList<>();
        }
        if (data == null) {
            return;
        }
        boolean canAdd = true;
        int count = pictureCache.size();
        for (int i = 0; i < count; i++) {
            ExpPictureData temp = pictureCache.get(i);
            if (TextUtils.equals(data.mPreUrl, temp.mPreUrl)) {
                canAdd = false;
                break;
            }
        }
        if (canAdd) {
            pictureCache.add(data);
        }
    }

    /**
     * If the list does not exist yet, the item becomes its first entry and counts as success;
     * otherwise only an existing id is replaced, and an unknown id returns false.
     */
    private boolean updateEmojiConfigItem(EmojiConfigItem item) {
        boolean success = false;
        if (item != null) {
            if (emojiConfigItems == null) {
                emojiConfigItems = new ArrayList<>();
                success = emojiConfigItems.add(item);
            } else {
                int index = indexOfEmojiId(item.getId());
                if (index >= 0 && index < emojiConfigItems.size()) {
                    emojiConfigItems.set(index, item);
                    success = true;
                }
            }
        }
        return success;
    }

    /**
     * Linear search by id returning the first match or -1; emojiConfigItems and id must both be
     * non-null.
     */
    private int indexOfEmojiId(String id) {
        int index = -1;
        int length = emojiConfigItems.size();
        for (int i = 0; i < length; i++) {
            EmojiConfigItem temp = emojiConfigItems.get(i);
            if (id.equals(temp.getId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void uninstallEmojis(List<EmojiConfigItem> items) {
        mainProcess.uninstallEmoji(items);
    }

    /**
     * Each given item first replaces its stored entry through onEmojiUpdate. The list is then
     * rebuilt as the given items with every stored emoji item pushed in front one by one, so those
     * emoji items end up in reverse order: stored [E1, A, E2] with E1 and E2 emoji, and argument
     * [A'] gives [E2, E1, A']. Stored non-emoji items absent from the argument are left out of the
     * new list, which is then sent to the main process.
     */
    public void updateEmojis(List<EmojiConfigItem> items) {
        int length = items.size();
        for (int i = 0; i < length; i++) {
            EmojiConfigItem item = items.get(i);
            onEmojiUpdate(item);
        }
        LinkedList<EmojiConfigItem> temps = new LinkedList<>(items);
        length = emojiConfigItems.size();
        for (int i = 0; i < length; i++) {
            EmojiConfigItem item = emojiConfigItems.get(i);
            if (item.isEmoji()) {
                temps.addFirst(item);
            }
        }
        emojiConfigItems = new ArrayList<>(temps);
        mainProcess.updateEmoji(emojiConfigItems);
    }

    /**
     * Removes the first entry with the id and reports whether one was removed; emojiConfigItems
     * must be non-null.
     */
    private boolean removeEmojiConfigItem(String id) {
        boolean success = false;
        int index = indexOfEmojiId(id);
        if (index >= 0 && index < emojiConfigItems.size()) {
            success = emojiConfigItems.remove(index) != null;
        }
        return success;
    }

    /**
     * Does nothing while the main process is unbound; results arrive later through the emoji
     * callbacks.
     */
    final void loadEmoji() {
        if (mainProcess != null) {
            mainProcess.loadEmoji();
        }
    }

    final void loadEmojiPicture() {
        if (mainProcess != null) {
            mainProcess.loadEmojiPicture();
        }
    }

    /**
     * The flag is cleared before the request, so notifyEmojiListener stays silent until
     * onLoadFinish sets it again; nothing happens while unbound.
     */
    public void reloadEmojis() {
        if (mainProcess != null) {
            emojiLoaded = false;
            mainProcess.loadEmoji();
        }
    }

    public void reloadAll() {
        reloadEmojis();
        reloadEmojiPictures();
    }

    public void reloadEmojiPictures() {
        if (mainProcess != null) {
            pictureLoaded = false;
            mainProcess.loadEmojiPicture();
        }
    }

    /**
     * Delivers the current list only to the listener under this key, and only after a load has
     * finished.
     */
    public void notifyEmojiListener(String key) {
        if (emojiLoaded) {
            if (emojiListeners != null) {
                EmojiConfigListener2 callback = emojiListeners.get(key);
                if (callback != null) {
                    callback.onConfigListLoaded(emojiConfigItems);
                }
            }
        }
    }

    /**
     * The main process's data service (settings values and emoji data), null until it binds.
     */
    public IMainProcess getDataService() {
        return mainProcess;
    }

    /**
     * The main process's expression picture store, null until it binds.
     */
    public IMainProcess getExpPictureService() {
        return mainProcess;
    }

    /**
     * The picture the user last acted on (e.g. before a permission request).
     */
    public void setCurrentPicture(ExpPictureData data) {
        currentPicture = data;
    }

    /**
     * Hands the pictures to the listener registered under the key: at once when they are loaded,
     * else once the load asked for here has finished.
     */
    public void loadPictures(String key) {
        if (pictureLoaded) {
            notifyPictureListener(key);
        } else {
            // If the main process is unbound no load starts, so the listener receives nothing.
            loadEmojiPicture();
        }
    }

    /**
     * Sends the whole picture cache to the keyed listener through onPicturesRemoved, but only once
     * a load has finished.
     */
    public void notifyPictureListener(String key) {
        if (pictureLoaded) {
            if (pictureListeners != null) {
                ExpPictureListener2 callback = pictureListeners.get(key);
                if (callback != null) {
                    callback.onPicturesRemoved(pictureCache);
                }
            }
        }
    }

    /**
     * Requests the next page of a category, using the resId of the last cached item as the cursor.
     * It needs a cached info with at least one item, and returns early when packageResIds already
     * holds that same resId for the category. The request id is stored in requestTargets so
     * onRequestResult knows which category the reply is for.
     */
    public void loadMoreNetPackages(long cid) {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "loadMoreNetExpPackageDatas");
        }

        NetExpressionInfo info = null;
        if (this.netExpressionInfos != null) {
            info = this.netExpressionInfos.get(cid);
        }

        if ((info != null) && (info.mNetExpressionInfoItems != null)) {
            int count = info.mNetExpressionInfoItems.size();

            if (count > 0) {
                NetExpressionInfoItem item = info.mNetExpressionInfoItems.get(count - 1);

                if (item != null) {
                    String resId = item.mResId;
                    if (this.packageResIds == null) {
                        this.packageResIds = new LongSparseArray<>();
                    } else {
                        String temp = this.packageResIds.get(cid);
                        if ((temp != null) && (temp.equals(resId))) {
                            return;
                        }
                    }
                    long id = requestExpressions(String.valueOf(cid), resId, null, null, null, null, this.netRequestListener);
                    if (this.requestTargets == null) {
                        this.requestTargets = new HashMap<>();
                    }
                    this.requestTargets.put(id, cid);
                }
            }
        }
    }

    /**
     * Wraps the expression request and returns the id from RequestManager.addRequest; callers must
     * put that id into requestTargets, or the reply is dropped. Every call here passes null for
     * the remaining parameters.
     */
    private long requestExpressions(String cid, String resId, String sv, String imgType, String tip, String packageName, RequestListener<GetExpProtos.ExpressionResponse> listener) {
        if (requestManager == null) {
            requestManager = new ExpressionRequestManager();
        }
        return RequestManager.addRequest(requestManager.getExpressions(cid, resId, sv, imgType, tip, packageName, listener));
    }

    /**
     * Uses the resId of the last loaded picture as the page cursor. With last resId "r42",
     * picResId becomes "r42" and a request for category "100" is sent; a second call before the
     * reply sees the same cursor and returns. Nothing is sent before the first page has arrived.
     */
    public void loadMoreNetPictures() {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "loadMoreNetExpPictureDatas");
        }

        if ((this.netPictureList == null) || (this.netPictureList.isEmpty())) {
            return;
        }

        int count = this.netPictureList.size();
        if (count > 0) {
            ExpPictureData data = this.netPictureList.get(count - 1);
            if (data != null) {
                String resId = data.mResId;
                if (this.picResId != null) {
                    if (this.picResId.equals(resId)) {
                        return;
                    }
                }
                this.picResId = resId;
                long id = requestExpressions(String.valueOf(100L), this.picResId, null, null, null, null, this.netRequestListener);
                if (this.requestTargets == null) {
                    this.requestTargets = new HashMap<>();
                }
                this.requestTargets.put(id, 100L);
            }
        }
    }

    /**
     * Serves a category from netExpressionInfos when it already holds items; otherwise requests
     * the first page with cursor "0". When "0" is already recorded for the category, that request
     * is pending and nothing is sent. Example: the first call for cid 5 records "0", sends request
     * r1 and stores r1 → 5.
     */
    public void loadNetPackages(long cid) {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "loadNetExpPackageDatas");
        }
        NetExpressionInfo info = null;
        if (this.netExpressionInfos != null) {
            if (this.netExpressionInfos.size() > 0) {
                info = this.netExpressionInfos.get(cid);
            }
        }
        if ((info == null) || (info.mNetExpressionInfoItems == null) || (info.mNetExpressionInfoItems.size() <= 0)) {
            if (packageResIds == null) {
                packageResIds = new LongSparseArray<>();
            }
            String temp = packageResIds.get(cid);
            if ((temp == null) || (!temp.equals("0"))) {
                packageResIds.put(cid, "0");
                long reqId = requestExpressions(String.valueOf(cid), "0", null, null, null, null, this.netRequestListener);
                if (requestTargets == null) {
                    requestTargets = new HashMap<>();
                }
                requestTargets.put(reqId, cid);
            }
        } else {
            if (packageListeners != null) {
                if (packageListeners.get(String.valueOf(cid)) != null) {
                    // Cached data goes to the listener at once with the stored has-more flag,
                    // without a network request.
                    packageListeners.get(String.valueOf(cid)).onExpressionInfoUpdated(netExpressionInfos.get(cid), info.mHasMore);
                }
            }
        }
    }

    /**
     * Requests the first picture-shop page unless one is already pending (picResId "0"); with
     * pictures already loaded, the cached list, banners and has-more flag are handed to
     * pictureCallback instead.
     */
    public void loadNetPictures() {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "loadNetExpPictureDatas");
        }
        if ((this.netPictureList == null) || (this.netPictureList.size() <= 0)) {
            if (!("0".equals(this.picResId))) {
                picResId = "0";
                long id = requestExpressions(String.valueOf(100l), picResId, null, null, null, null, this.netRequestListener);
                if (requestTargets == null) {
                    requestTargets = new HashMap<>();
                }
                requestTargets.put(id, 100l);
            }
        } else {
            if (pictureCallback != null) {
                pictureCallback.onExpressionsUpdated(this.netPictureList, this.banners, this.netPictureHasMore);
            }
        }
    }

    /**
     * Returns true as soon as the main process is bound, whatever the install result; data must be
     * non-null. The extras carry the picture's resId and client id for the install.
     */
    public boolean installExpPicture(String path, String name, ExpPictureData data) {
        boolean success = false;
        if (mainProcess != null) {
            success = true;
            DownloadExtraBundle extra = new DownloadExtraBundle();
            extra.putString("NET_EXPRESSION_PICTURE_ITEM_EXTRA", data.mResId);
            extra.putString("net_expression_picture_item_client_id", data.mId);

            mainProcess.installExpPictureData(path, name, extra);
        }
        return success;
    }

    /**
     * Returns true only when checkDownloadEnvironment passes and the item has a link URL; a
     * missing name falls back to a string resource. The item is stored in the extras as JSON.
     * downloadHelper is used without a null check because a passing environment check has just
     * created it, and assistService must be bound.
     */
    public boolean downloadNetExpression(Context paramContext, NetExpressionInfoItem paramNetExpressionInfoItem, String statUrl) {
        boolean success = false;
        boolean mapped = checkDownloadEnvironment(paramContext);
        if (mapped) {
            String url = paramNetExpressionInfoItem.mLinkUrl;
            if (url != null) {
                String name = paramNetExpressionInfoItem.mName;
                String desc = paramNetExpressionInfoItem.mDesc;
                if (name == null) {
                    name = paramContext.getString(StringRes.setting_particular_recommend);
                }
                success = true;
                DownloadExtraBundle extra = new DownloadExtraBundle();
                extra.putString("net_expression_item_extra", paramNetExpressionInfoItem.toJson().toString());
                extra.putString("backup_link_url", paramNetExpressionInfoItem.mBackupLinkUrl);
                downloadHelper.setDownloadDisplay(new DownloadDisplayDialog(paramContext, downloadHelper));
                downloadHelper.setIRemoteDownloadManager(assistService.getDownloadHelper());
                downloadHelper.download(15, name, desc, url, DownloadUtils.getDownloadPath(), extra, 2490378);
                // The download statistic is sent only when the caller passes a statistics URL.
                if (statUrl != null) {
                    this.collectState(statUrl, "download", String.valueOf(16), null, paramNetExpressionInfoItem.mResId, null);
                }
            }
        }
        return success;
    }

    /**
     * Same flow as downloadNetExpression for a single picture, with a null picture counting as
     * failure; the statistic goes through reportPictureState, so it is posted only after a
     * picture-shop browse result has stored its URL.
     */
    public boolean downloadExpPicture(Context paramContext, ExpPictureData paramExpPictureData) {
        boolean success = false;
        boolean mapped = checkDownloadEnvironment(paramContext);
        if ((mapped) && (paramExpPictureData != null)) {
            String url = paramExpPictureData.mLinkUrl;
            if (url != null) {
                String name = paramExpPictureData.mName;
                String desc = paramExpPictureData.mDesc;
                if (name == null) {
                    name = paramContext.getString(StringRes.downloadType_expression_picture);
                }
                success = true;
                DownloadExtraBundle extra = new DownloadExtraBundle();
                extra.putString("NET_EXPRESSION_PICTURE_ITEM_EXTRA", paramExpPictureData.mResId);
                extra.putString("net_expression_picture_item_client_id", paramExpPictureData.mId);
                extra.putString("backup_link_url", paramExpPictureData.mBackupLinkUrl);
                downloadHelper.setIRemoteDownloadManager(assistService.getDownloadHelper());
                downloadHelper.download(22, name, desc, url, DownloadUtils.getDownloadPath(), extra, 262158);

                reportPictureState(paramExpPictureData, "download");
            }
        }
        return success;
    }

    /**
     * Returns null for an empty URL or while no download helper exists, that is before the first
     * successful environment check or after onStop.
     */
    public DownloadObserverInfo getDownloadInfo(String paramString) {
        DownloadObserverInfo info = null;
        if (!(TextUtils.isEmpty(paramString))) {
            if (downloadHelper != null) {
                info = downloadHelper.getDownloadInfo(paramString);
            }
        }
        return info;
    }

    /**
     * Posts nothing for a null picture or before a picture-shop browse result has stored the URL
     * under key 100.
     */
    public void reportPictureState(ExpPictureData data, String action) {
        if (data != null) {
            String statUrl = statsResIds.get(100l);
            if (statUrl != null) {
                collectState(statUrl, action, String.valueOf(1601), null, data.mResId, null);
            }
        }
    }

    public void reportState(String statUrl, String action, String clientId) {
        if (statUrl != null) {
            collectState(statUrl, action, String.valueOf(16), clientId, null, null);
        }
    }

    /**
     * Does not download directly: the parameters go to AppDownloadProcessor.showToastDialog, which
     * is created on first use with the context passed in then, and true is returned once the
     * dialog is requested. A missing name or description falls back to string resources, and the
     * statistics URL travels in the extras.
     */
    public boolean downloadAppExpression(Context paramContext, NetExpressionInfoItem paramNetExpressionInfoItem, String statsUrl) {
        boolean success = false;
        boolean mapped = this.checkDownloadEnvironment(paramContext);
        if (mapped) {
            String linkUrl = paramNetExpressionInfoItem.mLinkUrl;
            if (linkUrl != null) {
                String name = paramNetExpressionInfoItem.mName;
                String desc = paramNetExpressionInfoItem.mDesc;
                String packageName = paramNetExpressionInfoItem.mPackageName;
                String source = paramNetExpressionInfoItem.mSource;

                if (name == null) {
                    name = paramContext.getString(StringRes.downloadType_mmp_application);
                }
                if (desc == null) {
                    desc = paramContext.getString(StringRes.downloadType_mmp_application_desc);
                }

                String size = paramNetExpressionInfoItem.mSize;
                if (appDownloadProcessor == null) {
                    appDownloadProcessor = new AppDownloadProcessor(paramContext, assistService);
                }

                DownloadExtraBundle extra = new DownloadExtraBundle();
                extra.putString("app_download_area", "4");
                extra.putString("app_name", paramNetExpressionInfoItem.mName);
                extra.putString("res_id", paramNetExpressionInfoItem.mAppId);
                extra.putString("backup_link_url", paramNetExpressionInfoItem.mBackupLinkUrl);
                extra.putString("package_name", packageName);
                extra.putString("source", source);
                extra.putString("scene", "3");
                extra.putString("gid", String.valueOf(1008));
                extra.putString("state_url", statsUrl);

                appDownloadProcessor.showToastDialog(size, 8, name, desc, linkUrl, DownloadUtils.getDownloadPath(), extra);
                success = true;
            }
        }
        return success;
    }

    /**
     * Returns false with no toast when storage permission is missing, because
     * checkStoragePermission has started a permission request instead. The storage and network
     * check and its toasts use the context stored in onStart, not the argument: result 720 shows
     * the invalid-storage message, 900 the no-network message, and any other value creates
     * downloadHelper if needed and returns true.
     */
    public boolean checkDownloadEnvironment(Context paramContext) {
        boolean mapped = false;
        boolean permitted = checkStoragePermission(paramContext);
        if (permitted) {
            switch (DownloadUtils.checkSdAndNet(context)) {
                case 720:
                    String errorMessage = context.getString(StringRes.error_sdcard_invalid);
                    ToastUtils.show(context, errorMessage, true);
                    break;
                case 900:
                    String errorMessage2 = context.getString(StringRes.tip_suggestion_send_no_net);
                    ToastUtils.show(context, errorMessage2, true);
                    break;
                default:
                    if (downloadHelper == null) {
                        downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
                    }
                    mapped = true;
                    break;
            }
        }
        return mapped;
    }

    /**
     * Returns true only when permission is already granted. Otherwise it starts the request and
     * returns false, so the caller has to try again after the user answers. On that path
     * paramContext must be an Activity because of the cast, and mainProcess must be bound because
     * a setting is read from it.
     */
    private boolean checkStoragePermission(Context paramContext) {
        boolean authorized = false;
        boolean permitted = RequestPermissionUtil.checkPermission(paramContext, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permitted) {
            authorized = true;
        } else {
            // show dialog.
            RequestPermissionHelper.requestExternalStoragePermission((Activity) paramContext,
                    context.getString(StringRes.request_external_storage_permission_title),
                    context.getString(StringRes.request_external_storage_permission_again_content),
                    context.getString(StringRes.request_permission_button_positive_text),
                    context.getString(StringRes.request_external_storage_permission_backup_dict_again),
                    11,
                    mainProcess.getInt(4135),
                    null);
        }
        return authorized;
    }

    /**
     * A later registration under the same key replaces the earlier callback.
     */
    public void addEmojiListener(String key, EmojiConfigListener2 callback) {
        if (emojiListeners == null) {
            emojiListeners = new HashMap<>();
        }
        emojiListeners.put(key, callback);
    }

    public void addPictureListener(String key, ExpPictureListener2 callback) {
        if (pictureListeners == null) {
            pictureListeners = new HashMap<>();
        }
        pictureListeners.put(key, callback);
    }

    public void addPackageListener(String key, NetExpressionListener2 callback) {
        if (packageListeners == null) {
            packageListeners = new HashMap<>();
        }
        packageListeners.put(key, callback);
    }

    /**
     * Only one picture-shop callback is held; setting a new one replaces the old.
     */
    public void setPictureCallback(ExpressionBannerListener callback) {
        this.pictureCallback = callback;
    }

    public void clearPictureCallback() {
        this.pictureCallback = null;
    }

    public void removeEmojiListener(String key) {
        if (emojiListeners != null) {
            emojiListeners.remove(key);
        }
    }

    public void removePictureListener(String key) {
        if (pictureListeners != null) {
            pictureListeners.remove(key);
        }
    }

    public void removePackageListener(String key) {
        if (packageListeners != null) {
            packageListeners.remove(key);
        }
    }

    /**
     * The item goes into the cache, which is skipped for a duplicate preview URL, but every
     * listener is told about it in either case.
     */
    @Override
    public void onExpPictureAdd(ExpPictureData item) {
        addNetPicture(item);
        if (pictureListeners != null) {
            for (ExpPictureListener2 callback : pictureListeners.values()) {
                if (callback != null) {
                    callback.onPictureAdded(item);
                }
            }
        }
    }

    @Override
    public void onQQExpressionLoaded() {

    }

    /**
     * After removing the deleted pictures, every listener receives the whole remaining cache
     * through onPicturesLoaded.
     */
    @Override
    public void onExpPictureDelete(List<ExpPictureData> items, int retCode) {
        removeNetPictures(items);
        if (pictureListeners != null) {
            for (ExpPictureListener2 callback : pictureListeners.values()) {
                callback.onPicturesLoaded(pictureCache);
            }
        }
    }

    /**
     * For each deleted picture, removes the first cached picture with the same preview URL;
     * iterating with the iterator allows removal during the loop.
     */
    private void removeNetPictures(List<ExpPictureData> list) {
        if (pictureCache == null) {
            return;
        }
        if (pictureCache.isEmpty()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }

        for (ExpPictureData deleted : list) {
            Iterator<ExpPictureData> iterator = pictureCache.iterator();
            while (iterator.hasNext()) {
                ExpPictureData cached = iterator.next();
                if (TextUtils.equals(deleted.mPreUrl, cached.mPreUrl)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * The given list is kept as the cache without a copy, so later adds and removals change it in
     * place; it must be an ArrayList because of the cast. A null list becomes an empty cache.
     * Every listener then receives the cache through onPicturesRemoved.
     */
    @Override
    public void onExpPictureLoadFinish(List<ExpPictureData> items) {
        pictureLoaded = true;
        if (items == null) {
            pictureCache = new ArrayList<>();
        } else {
            pictureCache = (ArrayList<ExpPictureData>) items;
        }
        if (pictureListeners != null) {
            for (ExpPictureListener2 callback : pictureListeners.values()) {
                callback.onPicturesRemoved(pictureCache);
            }
        }
    }

    /**
     * One fixed id is skipped. For an emoji item the id is cut at the first "emoji" found after
     * position 0, so "abcemoji" becomes "abc" while "emojiX" (index 0) stays as it is. Listeners
     * hear of the item only when it was appended; a newer version of a known id is handled as an
     * update inside addEmojiConfigItem.
     */
    @Override
    public void onEmojiAdd(EmojiConfigItem item) {
        if (item == null) {
            return;
        }
        if ("E4BCD583-4520-45D7-94B0-89CB620A37BF".equals(item.getId())) {
            return;
        }
        if ((item != null) && (item.isEmoji())) {
            String oldId = item.getId();
            if (!(TextUtils.isEmpty(oldId))) {
                int index = oldId.indexOf("emoji");
                if (index > 0) {
                    item.setId(oldId.substring(0, index));
                }
            }
        }
        boolean success = addEmojiConfigItem(item);
        if (success) {
            if (emojiListeners != null) {
                for (EmojiConfigListener2 callback : emojiListeners.values()) {
                    if (callback != null) {
                        callback.onConfigItemAdded(item);
                    }
                }
            }
        }
    }

    /**
     * Replaces the stored entry and, only when one was replaced or the list was just created,
     * notifies each listener through onConfigItemRemoved. item must be non-null when debug logging
     * is on, since its id is logged.
     */
    @Override
    public void onEmojiUpdate(EmojiConfigItem item) {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "update expression " + item.getId());
        }
        boolean success = updateEmojiConfigItem(item);
        if (success) {
            if (emojiListeners != null) {
                for (EmojiConfigListener2 callback : emojiListeners.values()) {
                    if (callback != null) {
                        callback.onConfigItemRemoved(item);
                    }
                }
            }
        }
    }

    @Override
    public void onStatus(boolean success) {

    }

    /**
     * Marks emoji data loaded and sends the current list to every listener; that list is null if
     * no item has been added yet.
     */
    @Override
    public void onLoadFinish() {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "expression load finish");
        }
        emojiLoaded = true;
        if (emojiListeners != null) {
            for (EmojiConfigListener2 callback : emojiListeners.values()) {
                if (callback != null) {
                    callback.onConfigListLoaded(emojiConfigItems);
                }
            }
        }
    }

    /**
     * Listeners are notified only when an entry with that id was actually removed.
     */
    @Override
    public void onEmojiDelete(String id, int retCode) {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "delete expression " + id);
        }
        boolean success = removeEmojiConfigItem(id);
        if (success) {
            if (emojiListeners != null) {
                for (EmojiConfigListener2 callback : emojiListeners.values()) {
                    if (callback != null) {
                        callback.onConfigKeyRemoved(id);
                    }
                }
            }
        }
    }

    /**
     * Each item goes through the single-item path, so the id filtering, id trimming and duplicate
     * handling apply to every entry.
     */
    @Override
    public void onEmojiAdd(List<EmojiConfigItem> items) {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "add expressions: ");
            for (EmojiConfigItem item : items) {
                Logging.d("ExpDataManager", item.getName() + ": " + item.getId());
            }
        }
        if (items == null) {
            return;
        }
        if (items.isEmpty()) {
            return;
        }
        int length = items.size();
        for (int i = 0; i < length; i++) {
            EmojiConfigItem item = items.get(i);
            onEmojiAdd(item);
        }
    }
	
	/**
	 * The prefix skipped is "package".length() + 1 = 8 characters, so "package:com.example.app"
	 * yields "com.example.app"; each download listener receives that name through
	 * onDownloadCancelled.
	 */
	@Override
	public void onPackageAdded(Intent intent) {
        // data string has the form "package:<name>"
        String name = intent.getDataString().substring("package".length() + 1);
        if (listeners != null) {
            for (DownloadListener3 listener : listeners) {
                listener.onDownloadCancelled(name);
            }
        }
    }
	
	/**
	 * Walks the list from the end so that removing an item does not shift entries not yet visited,
	 * and removes items of the given type in place. The number removed is added to the running
	 * total for the category: with 2 of 5 items removed and an earlier total of 3, the total
	 * becomes 5. Returns the same list, or null for a null or empty input.
	 */
	private ArrayList<NetExpressionInfoItem> removeItemsByType(long cid, ArrayList<NetExpressionInfoItem> paramArrayList, int type) {
        ArrayList<NetExpressionInfoItem> list = null;

        if ((paramArrayList != null) && (!(paramArrayList.isEmpty()))) {
            int count = 0;
            for (int i = paramArrayList.size() - 1; i >= 0; --i) {
                NetExpressionInfoItem item = paramArrayList.get(i);
                if (item.mType == type) {
                    count += 1;
                    paramArrayList.remove(item);
                }
            }

            if (removedCounts == null) {
                removedCounts = new HashMap<>();
            }
            if (removedCounts.containsKey(cid)) {
                count += removedCounts.get(cid);
            }
            removedCounts.put(cid, count);

            list = paramArrayList;
        }

        return list;
    }

    /**
     * Removes, in place and walking backwards, every item with one fixed id; returns the same
     * list, or null for a null or empty input.
     */
    private ArrayList<NetExpressionInfoItem> removeBlockedItems(ArrayList<NetExpressionInfoItem> paramArrayList) {
        ArrayList<NetExpressionInfoItem> list = null;

        if ((paramArrayList != null) && (!(paramArrayList.isEmpty()))) {
            int i = paramArrayList.size() - 1;
            while (i >= 0) {
                NetExpressionInfoItem item = paramArrayList.get(i);
                if ("ae298850-5704-11e3-949a-0800200c9a66".equals(item.mId)) {
                    paramArrayList.remove(item);
                }
                i -= 1;
            }

            list = paramArrayList;
        }
        return list;
    }

    public IMainProcess getMainProcess() {
        return mainProcess;
    }

    public AssistProcessService getAssistService() {
        return assistService;
    }

    /**
     * Copies the fields one by one into a new picture object; reference-typed fields such as the
     * image URL list are shared, not copied. Returns null for a null item.
     */
    private ExpPictureData toPictureData(NetExpressionInfoItem paramNetExpressionInfoItem) {
        ExpPictureData expPictureData = null;
        if (paramNetExpressionInfoItem != null) {
            expPictureData = new ExpPictureData();
            expPictureData.mLinkUrl = paramNetExpressionInfoItem.mLinkUrl;
            expPictureData.mPreUrl = paramNetExpressionInfoItem.mPreUrl;
            expPictureData.mResId = paramNetExpressionInfoItem.mResId;
            expPictureData.mAttritype = paramNetExpressionInfoItem.mAttritype;
            expPictureData.mAuthor = paramNetExpressionInfoItem.mAuthor;
            expPictureData.mAuthorUrl = paramNetExpressionInfoItem.mAuthorUrl;
            expPictureData.mDesc = paramNetExpressionInfoItem.mDesc;
            expPictureData.mDetail = paramNetExpressionInfoItem.mDetail;
            expPictureData.mDownCount = paramNetExpressionInfoItem.mDownCount;
            expPictureData.mId = paramNetExpressionInfoItem.mId;
            expPictureData.mImgUrls = paramNetExpressionInfoItem.mImgUrls;
            expPictureData.mImgUrlType = paramNetExpressionInfoItem.mImgUrlType;
            expPictureData.mName = paramNetExpressionInfoItem.mName;
            expPictureData.mPackageName = paramNetExpressionInfoItem.mPackageName;
            expPictureData.mScore = paramNetExpressionInfoItem.mScore;
            expPictureData.mShareImageUrl = paramNetExpressionInfoItem.mShareImageUrl;
            expPictureData.mShareText = paramNetExpressionInfoItem.mShareText;
            expPictureData.mSize = paramNetExpressionInfoItem.mSize;
            expPictureData.mShareUrl = paramNetExpressionInfoItem.mShareUrl;
            expPictureData.mType = paramNetExpressionInfoItem.mType;
            expPictureData.mUptime = paramNetExpressionInfoItem.mUptime;
            expPictureData.mVersion = paramNetExpressionInfoItem.mVersion;
        }
        return expPictureData;
    }

    /**
     * Appends each new banner whose mBannerId is not among the old ones. oldLength is read before
     * appending, so banners added in this call are not compared with each other and repeated ids
     * within newList are all appended. An empty old list merges nothing, which is why callers
     * replace an empty list instead.
     */
    public void mergeBanners(ArrayList<ExpressionBanner> oldList, ArrayList<ExpressionBanner> newList) {
        if ((oldList == null) || (oldList.size() <= 0) || (newList == null) || (newList.size() <= 0)) {
            return;
        }
        int oldLength = oldList.size();
        int newLength = newList.size();
        for (int i = 0; i < newLength; ++i) {
            ExpressionBanner obj2 = newList.get(i);
            if (obj2 != null) {
                boolean hasList = true;
                for (int j = 0; j < oldLength; ++j) {
                    ExpressionBanner obj1 = oldList.get(j);
                    if (obj2.mBannerId == obj1.mBannerId) {
                        hasList = false;
                        break;
                    }
                }
                if (hasList) {
                    oldList.add(obj2);
                }
            }
        }
    }

    /**
     * Collects the old ids into a set and appends each new item whose id is non-empty and not in
     * that set; new items with an empty id are dropped. The set is not updated while appending, so
     * an id repeated within newList is appended each time. Example: old ids {a, b} and new ids [b,
     * c, c] give old ids [a, b, c, c].
     */
    public void mergeNetItems(ArrayList<NetExpressionInfoItem> oldList, ArrayList<NetExpressionInfoItem> newList) {
        if ((oldList == null) || (oldList.size() <= 0) || (newList == null) || (newList.size() <= 0)) {
            return;
        }
        Set<String> ids = new HashSet<>();
        int oldLength = oldList.size();
        for (int i = 0; i < oldLength; ++i) {
            NetExpressionInfoItem item = oldList.get(i);
            if ((item != null) && (!(TextUtils.isEmpty(item.mId)))) {
                ids.add(item.mId);
            }
        }
        int newLength = newList.size();
        for (int i = 0; i < newLength; ++i) {
            NetExpressionInfoItem item2 = newList.get(i);
            if ((item2 != null) && (!(TextUtils.isEmpty(item2.mId)))) {
                if (!(ids.contains(item2.mId))) {
                    oldList.add(item2);
                }
            }
        }
    }

    /**
     * Appends every non-null new picture without checking for duplicates; an empty old list
     * receives nothing.
     */
    public void mergePictures(ArrayList<ExpPictureData> oldList, ArrayList<ExpPictureData> newList) {
        if ((oldList == null) || (oldList.size() <= 0) || (newList == null) || (newList.size() <= 0)) {
            return;
        }
        int newLength = newList.size();
        for (int i = 0; i < newLength; ++i) {
            ExpPictureData obj = newList.get(i);
            if (obj != null) {
                oldList.add(obj);
            }
        }
    }

    /**
     * Returns the first cached picture whose client id equals markerId, or null when the id is
     * null, the cache is missing or empty, or nothing matches.
     */
    public ExpPictureData findPictureById(String markerId) {
        if (markerId == null) {
            return null;
        }
        if (pictureCache == null) {
            return null;
        }
        if (pictureCache.isEmpty()) {
            return null;
        }
        for (int i = 0; i < pictureCache.size(); i++) {
            ExpPictureData data = pictureCache.get(i);
            String clientId = data.mId;
            if ((clientId != null) && (clientId.equals(markerId))) {
                return data;
            }
        }
        return null;
    }

    /**
     * Looks the item up in the cache by client id and returns the cached preview URL, not the
     * item's own; null when there is no match.
     */
    public String getPreUrlById(ExpPictureData item) {
        if (item == null) {
            return null;
        }
        if (pictureCache == null) {
            return null;
        }
        if (pictureCache.size() > 0) {
            for (int i = 0; i < pictureCache.size(); i++) {
                String id = pictureCache.get(i).mId;
                if ((id != null) && (id.equals(item.mId))) {
                    return pictureCache.get(i).mPreUrl;
                }
            }
        }
        return null;
    }

    /**
     * True only when the config value is exactly 1.
     */
    public boolean isFeatureEnabled() {
        boolean result = false;
        if (BlcConfig.getConfigValue("010039") == 1) {
            result = true;
        }
        return result;
    }

    /**
     * Dispatches finished network requests; only type 44 is handled, and the target category is
     * looked up from requestTargets by request id, so every request must be registered there
     * before its result arrives. A result whose request id is not in the map is ignored.
     */
    public void onRequestResult(int status, Object value, long reqId, int type) {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "onResult requestType = " + type);
        }
        switch (type) {
            case 44:
                if (requestTargets != null) {
                    Long target = requestTargets.get(reqId);
                    if (target == null) {
                        break;
                    }
                    // A request id found here has a known category; 100 selects the picture-shop
                    // branch, any other value the package branch.
                    long cid = target;
                    long inputResId = 100l;
                    if (cid == inputResId) {
                        NetExpressionInfo info = (NetExpressionInfo) value;
                        // A page counts as successful only with status 0, a non-null response and
                        // a non-null item list.
                        if (status == 0 && info != null && info.mNetExpressionInfoItems != null) {
                            collectPictureBrowse(info.getStatUrl(), "browse");

                            if (banners == null) {
                                banners = new ArrayList<>();
                            }

                            // The first page replaces the banner list outright, since mergeBanners
                            // does nothing for an empty old list; later pages are merged by banner
                            // id.
                            if (banners.size() <= 0) {
                                banners = info.mExpressionBanners;
                            } else {
                                mergeBanners(banners, info.mExpressionBanners);
                            }

                            ArrayList<ExpPictureData> items = new ArrayList<>();
                            for (int i = 0; i < info.mNetExpressionInfoItems.size(); ++i) {
                                items.add(toPictureData(info.mNetExpressionInfoItems.get(i)));
                            }

                            if (netPictureList == null) {
                                netPictureList = new ArrayList<>();
                            }

                            // The first page replaces the list and takes the total count from the
                            // response; later pages are appended without deduplication.
                            if (netPictureList.size() <= 0) {
                                netPictureList = items;
                                netPictureCount = info.mCount;
                            } else {
                                mergePictures(netPictureList, items);
                            }
                            netPictureHasMore = info.mHasMore;

                            if (pictureCallback != null) {
                                pictureCallback.onExpressionsUpdated(netPictureList, banners, netPictureHasMore);
                            }
                        } else {
                            // On failure the listener receives what is already loaded, so an
                            // earlier page stays visible.
                            if (pictureCallback != null) {
                                pictureCallback.onExpressionsLoaded(netPictureList, banners);
                            }
                        }

                        // Cleared on success and on failure alike, so the next load or load-more
                        // call can send a request again.
                        this.picResId = null;
                    } else {
                        NetExpressionInfo info = (NetExpressionInfo) value;
                        // Package branch: the same status check, but a null item list is allowed
                        // here and handled below.
                        if (status == 0 && info != null) {
                            collectPackageBrowse(info.getStatUrl(), "browse", cid);

                            if (netExpressionInfos == null) {
                                netExpressionInfos = new HashMap<>();
                            }
                            NetExpressionInfo temp = netExpressionInfos.get(cid);
                            ArrayList<NetExpressionInfoItem> items = null;
                            if (temp == null) {
                                // With no cached info and no items in the response, the load is
                                // reported as failed and the request keys are released.
                                if (info.mNetExpressionInfoItems == null) {
                                    if (packageListeners != null) {
                                        NetExpressionListener2 listener = packageListeners.get(String.valueOf(cid));
                                        if (listener != null) {
                                            listener.onExpressionInfoLoaded(null);
                                        }
                                    }
                                    packageResIds.remove(cid);
                                    requestTargets.remove(reqId);
                                    return;
                                }

                                // Items of type 1 are kept only when all three config checks pass;
                                // otherwise they are removed and counted in removedCounts.
                                boolean showAppExpression = BlcConfig.getConfigValue("110137") != 0 && BlcConfig.getConfigValue("110105") != 0 && BlcConfig.getConfigValue("110087") == 1;
                                if (!showAppExpression) {
                                    items = removeItemsByType(cid, info.mNetExpressionInfoItems, 1);
                                    info.mNetExpressionInfoItems = items;
                                }
                                info.mNetExpressionInfoItems = removeBlockedItems(info.mNetExpressionInfoItems);
                                netExpressionInfos.put(cid, info);
                            } else {
                                boolean showAppExpression = BlcConfig.getConfigValue("110137") != 0 && BlcConfig.getConfigValue("110105") != 0 && BlcConfig.getConfigValue("110087") == 1;
                                if (!showAppExpression) {
                                    items = removeItemsByType(cid, info.mNetExpressionInfoItems, 1);
                                    info.mNetExpressionInfoItems = items;
                                }
                                info.mNetExpressionInfoItems = removeBlockedItems(info.mNetExpressionInfoItems);

                                // Later pages are merged into the stored info, the has-more flag
                                // is taken from the newest response, and info is pointed at the
                                // stored object so the listener receives the merged data.
                                mergeNetItems(temp.mNetExpressionInfoItems, info.mNetExpressionInfoItems);
                                mergeBanners(temp.mExpressionBanners, info.mExpressionBanners);
                                temp.mHasMore = info.mHasMore;
                                info = temp;
                                netExpressionInfos.put(cid, info);
                            }

                            if (packageListeners != null) {
                                NetExpressionListener2 listener = packageListeners.get(String.valueOf(cid));
                                if (listener != null) {
                                    listener.onExpressionInfoUpdated(netExpressionInfos.get(cid), info.mHasMore);
                                }
                            }
                        } else {
                            // On failure the listener gets onExpressionInfoLoaded(null).
                            if (packageListeners != null) {
                                NetExpressionListener2 listener = packageListeners.get(String.valueOf(cid));
                                if (listener != null) {
                                    listener.onExpressionInfoLoaded(null);
                                }
                            }
                        }
                        // Releasing the pending "0" marker lets loadNetPackages request the
                        // category again.
                        packageResIds.remove(cid);
                    }
                    // The request id is dropped once handled, so a repeated reply with the same id
                    // is ignored.
                    requestTargets.remove(reqId);
                }
                break;
            default:
                break;
        }
    }

    private RequestListener<GetExpProtos.ExpressionResponse> netRequestListener = new ExpressionRequestListener2(this);

    /**
     * Same value as the literal 100 used as the picture-shop category elsewhere in this class.
     */
    private static final int INPUT_RES_ID = 100;

    /**
     * Stores the statistics URL under the picture-shop key, which reportPictureState later reads,
     * before posting the browse event.
     */
    private void collectPictureBrowse(String statsUrl, String action) {
        statsResIds.put((long) INPUT_RES_ID, statsUrl);
        collectState(statsUrl, action, String.valueOf(1601), String.valueOf(100), null, "picture_from_shop_page_view");
    }

    /**
     * Stores the statistics URL per category, which getStateResId returns, and posts the browse
     * event with the category as content id.
     */
    private void collectPackageBrowse(String statsUrl, String action, long cid) {
        statsResIds.put(cid, statsUrl);
        collectState(statsUrl, action, String.valueOf(16), String.valueOf(cid), null, "package_from_recommend_view");
    }

    /**
     * Builds "url?gid=G&" plus optional cid, rid and ex parameters, each skipped when empty, then
     * "a=action", and posts it; an empty URL posts nothing. Example: URL "u", gid 16, content id
     * "5" and action "browse" give "u?gid=16&cid=5&a=browse".
     */
    private void collectState(String statUrl, String action, String gid, String contentId, String resId, String expName) {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "collectState");
        }
        if (!TextUtils.isEmpty(statUrl)) {
            StringBuilder builder = new StringBuilder();
            builder.append(statUrl).append("?");
            builder.append("gid=").append(gid).append("&");
            if (!TextUtils.isEmpty(contentId)) {
                builder.append("cid=").append(contentId).append("&");
            }
            if (!TextUtils.isEmpty(resId)) {
                builder.append("rid=").append(resId).append("&");
            }
            if (!TextUtils.isEmpty(expName)) {
                builder.append("ex=").append("d_src").append(":").append(expName).append("&");
            }
            builder.append("a=").append(action);
            StatisticsHelper.postStatistics(builder.toString());
        }
    }
}
