/*
 * Coordinates bundle updates. applyBundleInfos takes parsed server bundles, keeps only compatible
 * ones that are newer than the installed ones, prunes stale download tasks, saves the result in
 * BundleInfoCache and starts the missing downloads. Once every cached bundle has a file, it passes
 * them to FIGI.updateBundle. The download service binds asynchronously, so mDownloadManager stays
 * null until BundleServiceConnection sets it, and the download steps return early until then.
 * After the binder arrives, ServiceConnectedTask reruns the same steps from the cache.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.osgi.ProtocolVersion;
import com.iflytek.inputmethod.assist.bundleupdate.BundleUpdateManagerImpl$3;
import com.iflytek.inputmethod.blc.pb.OnPbResultListener;
import com.iflytek.inputmethod.depend.assist.bundleupdate.BundleUpdateManager;
import com.iflytek.inputmethod.depend.datacollect.BizLogger;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.download.interfaces.DownloadBinderManager;
import com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组件管理器
 */
public class BundleUpdateManagerImpl implements BundleUpdateManager {

    private static final int INITED = 0;


    private static final int UPDATING = 2;

    /**
     * Only INITED and UPDATING are used here. The status is set to UPDATING just before
     * FIGI.updateBundle; handleUpdateBundles and ServiceConnectedTask read it to skip work while
     * an install runs.
     */
    private int status = INITED;

    private BundleContext mBundleContext;

    private Context mContext;

    /**
     * Package-visible so ServiceConnectedTask can reach the cached records.
     */
    BundleInfoCache mInfoCache;

    /**
     * Null until the download service connects, and null again after a disconnect or destroy; each
     * download step checks it first.
     */
    DownloadBinderManager mDownloadManager;

    /**
     * Read through isDestroyed by BundleServiceConnection to drop connections that arrive after
     * destroy.
     */
    private boolean destroyed;

    private AssistHandler2 mChecker;

    BizLogger mBizLogger;

    private BundleServiceListener mServiceListener = new BundleServiceConnection(this);

    private OnPbResultListener mPbResultListener = new BundleUpdateResponseListener(this);

    /**
     * Registered on the download manager when the service connects; unregistered on disconnect or
     * destroy.
     */
    IDownloadTaskListener mDownloadTaskListener = new BundleUpdateManagerImpl$3(this);

    private BundleUpdateEnableManager enableManager;

    public static boolean isDestroyed(BundleUpdateManagerImpl manager) {
        return manager.destroyed;
    }

    public BundleUpdateManagerImpl(Context context, BundleContext bundleContext, BizLogger bizLogger) {
        this.mContext = context;
        this.mBizLogger = bizLogger;
        this.mBundleContext = bundleContext;

        mInfoCache = new BundleInfoCache(mContext);
        enableManager = new BundleUpdateEnableManager(mContext);
        // The screen receiver stays registered for the manager's lifetime; destroy unregisters it.
        enableManager.register();
        // 绑定下载服务
        mBundleContext.bindService(DownloadBinderManager.class.getName(), mServiceListener);
    }

    public void setUpdateChecker(AssistHandler2 checker) {
        this.mChecker = checker;
    }

    public OnPbResultListener getPbResultListener() {
        return mPbResultListener;
    }

    @Override
    public void onStartInput(String pn) {
        enableManager.setFrontPackage(pn);
    }

    @Override
    public void onStartInputView() {
        // Each input view start triggers update and degrade checks. It also marks the IME in use,
        // which makes EnableCheckTask skip ending the process.
        UpdateChecker.checkUpdate();
        DegradeChecker.checkDegrade();
        enableManager.markImeInUse();
    }

    @Override
    public void onFinishInputView() {
        enableManager.markImeIdle();
    }

    /**
     * 检查组件更新
     */
    @Override
    public void checkUpdate() {
        if (Logging.isDebugLogging()) {
            Logging.d("BundleUpdateManager", "getBundleUpdate() from version update check" + System.currentTimeMillis());
        }
        // 请求获取组件信息
        mChecker.requestBundleUpdate(true, false);
    }

    /**
     * 判断是否组件文件的信息是否兼容，兼容才可以升级
     *
     * @param bundles 需要判断的组件信息
     * @return true 全部兼容
     */
    private boolean isCompatible(Map<String, BundleUpdateInfo2> bundles) {
        // 获取支持的库版本
        ProtocolVersion coreVersion = FIGI.getLibVersion();
        // 获取当前的API版本
        Map<String, ProtocolVersion> currentAPIs = FIGI.getAPIVersions();
        // 依次判断每个组件的版本是否兼容
        for (Map.Entry<String, BundleUpdateInfo2> entry : bundles.entrySet()) {
            // One incompatible bundle rejects the whole set. A missing library version counts as
            // incompatible, while a missing API version or dependency list skips that check.
            BundleUpdateInfo2 bundle = entry.getValue();
            // 组件库版本是否兼容当前框架版本
            if (bundle.getLibVersion() == null
                    || !BundleInfoUtils.isCompatible(coreVersion, bundle.getLibVersion())) {
                return false;
            }
            // 对比组件需要的API版本
            if (bundle.getApiVersion() != null) {
                // 当前API版本
                ProtocolVersion api = currentAPIs.get(bundle.getApiVersion().getName());
                // 当前API版本是否存在并且与组件版本相同
                if (null == api || !BundleInfoUtils.isSameVersion(api, bundle.getApiVersion())) {
                    return false;
                }
            }
            // 组件依赖的API
            List<ProtocolVersion> dependAPIs = bundle.getDependApis();
            // Every dependency is checked even after a miss; isMatch only records whether any of
            // them failed.
            if (dependAPIs != null) {
                boolean isMatch = true;
                for (ProtocolVersion dependAPI : dependAPIs) {
                    ProtocolVersion api = currentAPIs.get(dependAPI.getName());
                    if (null == api || !BundleInfoUtils.isCompatible(api, dependAPI)) {
                        isMatch = false;
                    }
                }
                // 判断组件是否兼容
                if (!isMatch) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 更新可以升级的组件
     *
     * @param bundles 解析后的组件信息
     */
    final void applyBundleInfos(Map<String, BundleUpdateInfo2> bundles) {
        //获取当前的组件信息
        Map<String, BundleUpdateInfo2> runningBundles = getCurrentBundles();
        // Only bundles that are already installed and have a higher server version are kept. For
        // example, installed version 3 with server version 4 and upType 1 is kept, while server
        // version 3 is dropped. handleCompareDownloads runs before updateEntries so that paths of
        // finished downloads are on the records when they are saved, and handleDownloadBundles
        // runs after it so that those located records are not downloaded again.
        Map<String, BundleUpdateInfo> updateBundles = getUpdateBundles(bundles, runningBundles);
        // 处理+移除旧的下载任务
        handleCompareDownloads(updateBundles);
        // 保存缓存信息
        mInfoCache.updateEntries(updateBundles);
        // 下载需要升级的组件文件
        handleDownloadBundles(updateBundles.values());
        // 尝试更新所有组件
        handleUpdateBundles();
    }

    /**
     * @param newBundles 服务器获取的组件信息
     * @param oldBundles FIGI获取到当前组件信息
     */
    private Map<String, BundleUpdateInfo> getUpdateBundles(Map<String, BundleUpdateInfo2> newBundles, Map<String, BundleUpdateInfo2> oldBundles) {
        // The result is empty on null input or when isCompatible fails. Passing an empty map to
        // updateEntries clears the cache and its store.
        Map<String, BundleUpdateInfo> updateBundles = new HashMap<String, BundleUpdateInfo>();
        if (newBundles == null || oldBundles == null) {
            return updateBundles;
        }
        // 判断服务器更新的组件是否兼容当前版本和库
        if (isCompatible(newBundles)) {
            // A server bundle with no installed bundle of the same package name is skipped, as is
            // one whose version is not higher.
            for (BundleUpdateInfo newBundleUpdateInfo : newBundles.values()) {
                // 取出用于比较的旧组件
                BundleUpdateInfo oldBundleUpdateInfo = oldBundles.get(newBundleUpdateInfo.getPackageName());
                // 如果框架内部本地存在需要更新的包, 没有则不作置空处理
                if (oldBundleUpdateInfo != null) {
                    // 得到需要升级的組件信息
                    if (newBundleUpdateInfo.getVersion() > oldBundleUpdateInfo.getVersion()) {
                        // upType 1 and 2 both keep the bundle. Any other value on a newer bundle
                        // empties the whole result and ends the loop, so nothing is updated in
                        // that round.
                        if (newBundleUpdateInfo.getUpType() == 2) {
                            updateBundles.put(newBundleUpdateInfo.getPackageName(), newBundleUpdateInfo);
                        } else if (newBundleUpdateInfo.getUpType() == 1) {
                            updateBundles.put(newBundleUpdateInfo.getPackageName(), newBundleUpdateInfo);
                        } else {
                            // 不需要升级, 清空数组
                            updateBundles.clear();
                            break;
                        }
                    }
                }
            }
            if (Logging.isDebugLogging()) {
                Logging.i("BundleUpdateManager",
                        "getUpdateBundles | 获取到需要升级的组件信息 = "
                                + StringUtils.simpleJoin(updateBundles.values(), " . "));
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.i("BundleUpdateManager", "getUpdateBundles | 某些组件不满足条件无法升级。");
            }
        }
        return updateBundles;
    }

    /**
     * 保留与当前包名更新信息相同的下载任务(添加下载完成的)，若服务器包内信息已经有更新，则移除之前的下载内容
     *
     * @param updateBundles 升级的组件信息
     */
    final void handleCompareDownloads(Map<String, BundleUpdateInfo> updateBundles) {
        // While disconnected, nothing is pruned and no paths are filled in; ServiceConnectedTask
        // runs this again after the connection.
        if (mDownloadManager == null) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i("BundleUpdateManager", "handleCompareDownloads | status = " + getStatus());
        }
        // 获取下载的组件文件
        List<DownloadObserverInfo> downloading = mDownloadManager.getObserverInfoByType(24);
        // 24 is the same download type that handleDownloadBundles passes to startDownload, so only
        // bundle tasks are listed.
        if (downloading == null) {
            return;
        }
        // 依次判断服务器解析的每个组件信息, 是否已经下载过对应的组件
        for (int i = 0; i < downloading.size(); i++) {
            DownloadObserverInfo observerInfo = downloading.get(i);
            DownloadExtraBundle extra = observerInfo.getExtra();
            // Without its extra, a task cannot be matched to a bundle record, so it is removed.
            if (extra == null) {
                if (Logging.isDebugLogging()) {
                    Logging.i("BundleUpdateManager", "handleCompareDownloads | 移除上次的下载任务, url = " + observerInfo.getUrl());
                }
                // 如果下载信息不完整, 移除对应的下载任务
                mDownloadManager.removeByUrl(observerInfo.getUrl());
                continue;
            }
            // 判断当前组件的下载任务是否保留
            String nickname = extra.getString("package_name");
            int version = extra.getInt("version");
            // A task survives only if its package name is still in the update set with the same
            // version and the same download URL. For example, a version 5 task is removed when the
            // server now offers version 6.
            BundleUpdateInfo updateBundle = updateBundles.get(nickname);
            // 根据外部包名和包URL判断对应的组件, 内部版本是否与下载版本一致, 下载的包文件信息与请求的组件文件信息一致, 保留下载任务
            if (updateBundle == null || version != updateBundle.getVersion() || !StringUtils.isEquals(observerInfo.getUrl(), updateBundle.getDownloadUrl())) {
                if (Logging.isDebugLogging()) {
                    Logging.i("BundleUpdateManager", "handleCompareDownloads | 移除上次的下载任务, nickname = " + nickname + ", version = " + version + ", url = " + observerInfo.getUrl());
                }
                // 移除下载任务
                mDownloadManager.removeByUrl(observerInfo.getUrl());
                continue;
            }
            // 判断当前组件的下载任务是否完成
            if (DownloadStatus.isAlreadyFinished(observerInfo.getStatus())) {
                // 判断下载文件是否存在
                if (!FileUtils.isExist(observerInfo.getFilePath())) {
                    //下载任务记录存在，但是文件不存在，移除任务
                    if (Logging.isDebugLogging()) {
                        Logging.i("BundleUpdateManager", "handleCompareDownloads | 移除文件不存在的下载任务, nickname = " + nickname + ", version = " + version + ", url = " + observerInfo.getUrl());
                    }
                    // A finished task whose file is gone is removed. The record's path stays
                    // empty, so handleDownloadBundles starts the download again.
                    mDownloadManager.removeByUrl(observerInfo.getUrl());
                    continue;
                }
                // Tasks still in progress fall through untouched. For finished tasks, setting the
                // path marks the record as located: handleDownloadBundles then skips it, and it
                // counts toward isAllLocated.
                if (Logging.isDebugLogging()) {
                    Logging.i("BundleUpdateManager", "handleCompareDownloads | 组件上次已经下载完成, nickname = " + nickname + ", version = " + version + ", url = " + observerInfo.getUrl());
                }
                // 文件下载地址
                updateBundle.setPath(observerInfo.getFilePath());
            }


        }
    }

    /**
     * 下载对应的组件文件
     *
     * @param updates 服务器获取的升级组件信息
     */
    void handleDownloadBundles(Collection<BundleUpdateInfo> updates) {
        // Empty input returns before logging or checking the service.
        if (updates == null || updates.isEmpty()) {
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i("BundleUpdateManager", "handleDownloadBundles | DownloadManager = " + mDownloadManager + ", size = " + updates.size() + ", status = " + getStatus());
        }
        if (mDownloadManager == null) {
            return;
        }
        // 依次开启组件文件下载任务
        for (BundleUpdateInfo update : updates) {
            // 下载扩展内容
            DownloadExtraBundle extra = new DownloadExtraBundle();
            // The package name and version stored here are read back by handleCompareDownloads to
            // match the task to a record later.
            extra.putString("package_name", update.getPackageName());
            extra.putInt("version", update.getVersion());
            extra.putString("backup_link_url", update.getBackupDownloadUrl());
            // 获取文件更新类型
            int priority;
            // upType 0 is never downloaded; 1 gets one priority value and every other type the
            // other.
            switch (update.getUpType()) {
                // 该类型不下载
                case 0:
                    continue;
                case 1:
                    priority = 262216;
                    break;
                default:
                    priority = 262184;
                    break;
            }
            //只有在没有下载的时候才需要下载
            if (TextUtils.isEmpty(update.getPath())) {
                // Records already located by handleCompareDownloads are skipped, so a finished
                // download is not fetched twice.
                if (Logging.isDebugLogging()) {
                    Logging.i("BundleUpdateManager", "handleDownloadBundles | 开始下载组件 = " + update);
                }
                // 开启下载组件文件
                mDownloadManager.startDownload(24, null, update.getUpDesc(), update.getDownloadUrl(),
                        DownloadUtils.getDownloadPath(), extra, priority);
            }
        }
    }

    /**
     * 更新组件信息
     */
    final void handleUpdateBundles() {
        // 判断所有组建是否已经下载
        if (!mInfoCache.isAllLocated()) {
            // Nothing is installed until every cached record has a file path, and an empty cache
            // also stops here.
            return;
        }
        // 正在更新时直接返回
        if (getStatus() == UPDATING) {
            // Stops a second install from starting while one is UPDATING.
            return;
        }
        // 获取组件数据
        Map<String, BundleInfo> currentBundles = FIGI.getBundleInfo();
        List<BundleItem> updateItems = new ArrayList<BundleItem>();
        List<BundleItem> rollbackItems = new ArrayList<BundleItem>();
        // FIGI bundles are matched to cached records by nickname and compared against the pending
        // version, so an update already pending at the same or higher version is not resubmitted.
        // For example, pending 7 with cached 8 queues an update to 8 and a rollback item for 7.
        for (BundleInfo currentBundle : currentBundles.values()) {
            String nickname = currentBundle.getNickName();
            BundleUpdateInfo updateBundle = null;
            if (nickname != null) {
                updateBundle = mInfoCache.getEntry(nickname);
            }
            // 只升级比当前版本高的组件
            if (updateBundle != null && updateBundle.getVersion() > currentBundle.getPendingVersion()) {
                // 待更新的组件数据
                BundleItem updateItem = new BundleItem();
                // 更新服务记录的包名, 而不是 FIGI 内部包名
                updateItem.mNickName = updateBundle.getPackageName();
                // The update item carries the cached package name as its nickname and FIGI's own
                // package name.
                updateItem.mPackageName = currentBundle.getPackageName();
                updateItem.mVersion = updateBundle.getVersion();
                updateItem.mLocation = updateBundle.getPath();
                updateItem.mMD5 = updateBundle.getFileCheck();
                updateItems.add(updateItem);
                // 待回滚到旧数据
                BundleItem rollbackItem = new BundleItem();
                rollbackItem.mNickName = currentBundle.getNickName();
                // Each rollback item pairs with the update item added above, and both lists go to
                // BundleInstallResultCallback.
                rollbackItem.mVersion = currentBundle.getPendingVersion();
                rollbackItems.add(rollbackItem);
            }
        }
        if (updateItems.isEmpty()) {
            return;
        }
        // The status is set before the FIGI call, so a trigger arriving meanwhile sees UPDATING.
        setStatus(UPDATING);

        if (Logging.isDebugLogging()) {
            Logging.i("BundleUpdateManager", "handleUpdateBundles | 更新组件 = " + StringUtils.simpleJoin(updateItems, " . "));
        }
        // 进行组件更新
        FIGI.updateBundle(updateItems, new BundleInstallResultCallback(this, rollbackItems, updateItems));
    }

    public static String joinBundleItems(List<BundleItem> items) {
        // Items are formatted by BundleItemToStringListener and joined with commas.
        return StringUtils.simpleJoin(items, ",", new BundleItemToStringListener());
    }

    final Map<String, BundleUpdateInfo2> getCurrentBundles() {
        // Records are keyed by FIGI nickname, the key that getUpdateBundles looks up with server
        // package names. An empty map is returned when FIGI reports nothing, so nothing is kept as
        // an update.
        Map<String, BundleUpdateInfo2> currentBundles = new HashMap<String, BundleUpdateInfo2>();
        Map<String, BundleInfo> bundles = FIGI.getBundleInfo();
        if (bundles == null || bundles.isEmpty()) {
            return currentBundles;
        }
        for (BundleInfo bundle : bundles.values()) {
            BundleUpdateInfo2 updateBundle = new BundleUpdateInfo2();
            updateBundle.setPackageName(bundle.getNickName());
            updateBundle.setVersion(bundle.getVersion());
            updateBundle.setApiVersion(bundle.getAPIVersion());
            updateBundle.setLibVersion(bundle.getLibVersion());
            updateBundle.setDependApis(bundle.getDependAPIs());
            currentBundles.put(updateBundle.getPackageName(), updateBundle);
        }
        if (Logging.isDebugLogging()) {
            Logging.i("BundleUpdateManager", "获取当前启用的组件, bundles = " + StringUtils.simpleJoin(bundles.values(), ";"));
        }
        return currentBundles;
    }

    public void destroy() {
        // Set first, so a service connection arriving during teardown is ignored.
        destroyed = true;
        if (Logging.isDebugLogging()) {
            Logging.i("BundleUpdateManager", "组件更新服务销毁");
        }

        if (enableManager != null) {
            enableManager.unregister();
        }

        if (mDownloadManager != null) {
            mDownloadManager.unregisterDownloadTaskObserver(mDownloadTaskListener);
            mDownloadManager = null;
        }
        mBundleContext.unBindService(mServiceListener);
        // Closes the cache's backing update cache after the service is unbound.
        mInfoCache.close();
    }

    final void setStatus(int status) {
        this.status = status;
    }

    final int getStatus() {
        return status;
    }

}
