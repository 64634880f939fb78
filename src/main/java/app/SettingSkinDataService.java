/*
 * Keeps local and online skin data in a SkinDataPool, filled by per-type loaders, local skin
 * broadcasts and remote theme results. Load results and state changes are posted to a UiHandler2
 * and handled in handleMessage, which updates the cache and notifies LocalSkinListener lists keyed
 * by main skin type. Enabling, deleting and installing go to IMainProcess, downloads go to a
 * DownloadHelper built from the AssistProcessService, and list or detail requests go to a
 * ThemeRequestHelper whose task ids are mapped back to caller event ids. onStart must run first,
 * since it creates the handler and cache, and release undoes everything.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinCategoryItem;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinDataType;
import com.iflytek.inputmethod.depend.input.skin.entities.BaseSkinData;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.input.skin.entities.SettingThemeData;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SettingSkinDataService extends SkinServiceBase implements SkinDataListener, SkinService, ThemeResultCallback
{

    /**
     * Created in onStart. Every load result and state change is funneled through it to
     * handleMessage, so it must exist before any loader or callback reports.
     */
    UiHandler2 handler;
    Context context;
    /**
     * Created in onStart and also read directly by the receiver. It holds local skins by type and
     * id, network items, and recommend pages keyed by event id.
     */
    SkinDataPool dataCache;
    private static final String TAG = "SettingSkinDataService";

    /**
     * Listeners for remote list and detail results. notifyCallbacks hands each one the caller's
     * event id rather than the helper's task id.
     */
    private ArrayList<BasicInfoListener3> callbacks;

    /**
     * Rebuilt on every setAssistProcess with downloadCallback bound to download type 7. It stays
     * null until an assist process is set, and while it is null downloadSkin and
     * downloadSkinUpdate do nothing.
     */
    private DownloadHelper downloadHelper;

    private IMainProcess mainProcess;

    private AssistProcessService assistService;

    private OnSkinOperationListener skinOperationListener;

    /**
     * Created lazily by ensureTaskManager with this class as its result callback. Its request ids
     * are the keys of taskIdMap.
     */
    private ThemeRequestHelper downloadTaskManager;
    /**
     * skintype -》 list
     */
    private SparseArray<ArrayList<LocalSkinListener>> listeners;

    /**
     * Keeps onStart from registering skinReceiver twice. release unregisters the receiver and
     * clears this flag.
     */
    private boolean receiverRegistered;

    /**
     * When a task id is already mapped, it keeps its first event id (see putTaskMapping). The map
     * is null until the first mapping and again after clearTaskMap.
     */
    private TreeMap<Long, Long> taskIdMap;//存储远程请求的id和事件id的映射

    //记录正在启用的theme
    private String currentThemeId;


    /**
     * Creates the SkinOperationCallback once and registers it with the main process. Enable,
     * uninstall and install call this first so that operation results reach this service.
     */
    private void registerSkinListener(){
        if(skinOperationListener == null){
            skinOperationListener = new SkinOperationCallback(this);
            if(mainProcess != null){
                mainProcess.addOnSkinOperationListener(skinOperationListener);
            }
        }
    }

    /**
     * Handles the actions added to the filter in onStart.
     */
    protected BroadcastReceiver skinReceiver = new SkinActionReceiver(this);

    /**
     * 当前正在下载的Url，如果用户把下载界面撤销，就不展示下载对话框
     */
    HashMap<String,Boolean> downloadingUrls;

    @Override
    protected void onStop()
    {

    }

    @Override
    protected void onStart(Context context)
    {
        this.context = context;
        // The handler and cache are recreated on every start, which drops earlier cached data. The
        // receiver is registered only once until release.
        this.handler = new UiHandler2(this);
        this.dataCache = new SkinDataPool();
        if (!receiverRegistered)
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.iflytek.inputmethod.addskin.local");
            intentFilter.addAction("com.iflytek.inputmethod.enableskin.local");
            intentFilter.addAction("com.iflytek.inputmethod.deleteskin.local");
            intentFilter.addAction("com.iflytek.inputmethod.enable.theme.click");
            intentFilter.addAction("com.iflytek.inputmethod.enable.theme.start");
            intentFilter.addAction("com.iflytek.inputmethod.add.userdefine.skin");
            // On API 33 and later the receiver is registered as not exported, so broadcasts from
            // other apps are not delivered to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                context.registerReceiver(skinReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else
            {
                context.registerReceiver(skinReceiver, intentFilter);
            }
            receiverRegistered = true;
        }
    }

    protected void loadThemesAsync(ArrayList<String> paths, int sourceType)
    {
        // The work runs on AsyncExecutor rather than on the broadcast thread. sourceType is passed
        // through unchanged.
        AsyncExecutor.execute(new ApplySkinListTask(this,paths,sourceType));
    }

    /**
     * 加载sdcard皮肤
     */
    void loadSdcardThemes(ArrayList<String> paths, int sourceType)
    {
        // Paths whose theme info cannot be read are skipped. Each readable path becomes a
        // SettingThemeData previewed from that same path and is posted through onSkinDataLoaded,
        // so the cache is updated in handleMessage, not on this thread.
        for (String p : paths)
        {
            ThemeInfo info = ThemeInfoUtils.getSdcardThemeInfo(p);
            if (info != null)
            {
                LocalSkinData d = new SettingThemeData(info, p, sourceType);
                d.setImagePreviewSrcPath(p);
                onSkinDataLoaded(0, d);
            }
        }
    }

    private SparseArray<SkinLoadTask> skinTypeHandlers;

    /**
     * 对每一种皮肤类型才用一种handler
     */
    private SkinLoadTask getSkinTypeHandler(int skinType)
    {
        // Loaders are cached per main type, so subtypes share one loader: any subtype whose main
        // type is 256 gets the same SettingThemeDataLoader.
        skinType = SkinDataType.getMainType(skinType);
        SkinLoadTask handler = null;
        if (skinTypeHandlers == null || skinTypeHandlers.size() == 0)
        {

        } else
        {
            handler = skinTypeHandlers.get(skinType);
        }
        if (handler == null)
        {
            if (skinTypeHandlers == null)
            {
                skinTypeHandlers = new SparseArray<SkinLoadTask>();
            }
            // Only main types 256 and 512 get loaders. Any other type returns null and nothing is
            // cached, so callers treat null as unsupported.
            switch (skinType)
            {
                case 256:
                    // Only the theme loader also receives the assist process. Both processes are
                    // taken as they are at creation, and later setMainProcess calls update the
                    // loaders that already exist.
                    handler = new SettingThemeDataLoader(context,this);
                    handler.setMainProcess(mainProcess);
                    handler.setAssistProcess(assistService);
                    break;
                case 512:
                    handler = new LayoutSkinLoadTask(context, this);
                    handler.setMainProcess(mainProcess);
                    break;
            }
            if (handler != null)
            {
                skinTypeHandlers.put(skinType, handler);
            }
        }

        return handler;
    }

    private ArrayList<LocalSkinListener> getListeners(int skinType)
    {
        // skinType is not normalized here, so callers must pass a main type such as 256 or 512.
        return listeners == null || listeners.size() == 0 ? null : listeners.get(skinType);
    }

    @Override
    public void addLocalSkinListener(int skinType, LocalSkinListener localSkinListener)
    {
        if (listeners == null)
        {
            listeners = new SparseArray<ArrayList<LocalSkinListener>>();
        }
        // Listeners are stored under the main type, so registering with a subtype adds to the same
        // list that getListeners(256) or getListeners(512) returns. A listener is added only once
        // per type.
        skinType = SkinDataType.getMainType(skinType);
        ArrayList<LocalSkinListener> ll = listeners.get(skinType);

        if (ll == null)
        {
            ll = new ArrayList<LocalSkinListener>();
            listeners.put(skinType, ll);
        }
        if (ll != null && !ll.contains(localSkinListener))
        {
            ll.add(localSkinListener);
        }
    }

    @Override
    public void removeLocalSkinListener(int skinType, LocalSkinListener localSkinListener)
    {
        if (listeners != null)
        {
            // Uses the same main-type key as addLocalSkinListener, so passing a subtype removes
            // the listener from the shared list.
            skinType = SkinDataType.getMainType(skinType);
            ArrayList<LocalSkinListener> ll = listeners.get(skinType);
            if (ll != null && !ll.isEmpty())
            {
                ll.remove(localSkinListener);
            }
        }
    }
    // 加载状态：0 未加载，1 加载中，2 加载完成
    private int state=0;
    /**
     * 根据当前加载状态启动加载或通知刷新
     */
    @Override
    public void uninstallSkin(int skinType) {

        // Once loading has finished (state 2), listeners are only told to refresh with code 16.
        // Otherwise the loader is started only from state 0, so a call made during loading (state
        // 1) does not start it a second time.
        if(state==2){
            notifyListenersRefresh();
            return;
        }
       SkinLoadTask handler = getSkinTypeHandler(skinType);
        if (handler != null) {
            if(state==0)
                handler.start();
            // state becomes 1 even if it already was. It turns 2 only when a message with id 6
            // arrives.
            state=1;
        }
    }

    @Override
    public void selectSkinType(int skinType)
    {
        skinType = SkinDataType.getMainType(skinType);
        SkinLoadTask handler = getSkinTypeHandler(skinType);
        if (handler != null)
        {
            // Unlike uninstallSkin, this restarts the loader whatever the state, and moves state
            // back to 1 even after a finished load.
            handler.start();
            state=1;
        }
    }

    final void notifyListenersRefresh()
    {
        // Sends code 16 with no data, and only to the theme (256) listeners. Used after a full
        // load and by the receiver after local skins are added or deleted.
        ArrayList<LocalSkinListener> ll = getListeners(256);
        if (ll != null && !ll.isEmpty())
        {
            for (int i = 0; i < ll.size(); i++)
            {
                ll.get(i).onLocalSkinLoaded(16, null);
            }
        }
    }

    /**
     * 加载sdcard下对应文件
     */
    public void loadThemeIfMissing(String id){
        // Looks up the id under type 256 and schedules a serial LoadSdcardThemeTask only on a
        // cache miss, so repeated calls for a cached id do nothing.
        LocalSkinData sd = dataCache.getLocalSkinData(256, id);
        if(sd == null){
            AsyncExecutor.executeSerial(new LoadSdcardThemeTask(this,id));
        }
    }

    @Override
    public void installNetworkSkin(NetworkSkinItem skin)
    {
        dataCache.addNetSkinData(skin);
    }

    /**
     * 获取皮肤状态
     */
    @Override
    public int getSkinId(int type, String id)
    {
        // Combines the local entry for (type, id) with the network item of the same id into a
        // code. -1: neither exists. 4: network only, with no theme file at the sdcard path. 1:
        // network only with the file present, or local and not in use. 5: local, with protocol
        // below 1.0, version below 7.0 and layout support. 3: network version newer than local. 2:
        // local and current. 6: local, not current, and the id now being enabled.
        LocalSkinData ld = dataCache.getLocalSkinData(type, id);
        NetworkSkinItem nd = dataCache.getNetSkinData(id);
        int state = -1;
        if (Logging.isDebugLogging()) Logging.i(TAG, "getSkinState: id = " + id + ", localData = " + ld + ", netData = " + nd);

        if (ld == null)
        {
            if (nd == null)
            {
                // 皮肤未找到
                state = -1;

            } else if(!FileUtils.isExist(SkinConstants.getSdcardSkinThemeFilePath(id))){

                state = 4;
            }else
            {
                // 未下载 需下载
                state = 1;

            }
        } else if (ld.getProtocalVersion() < 1.0f && ld.getVersion() < 7.0f && ld.isSupportLayout())
        {
            // This check runs before the in-use check, so such a skin reports 5 even when it is
            // the current one.
            state = 5;
        } else
        {
            boolean used = false;
            String currentSkin = getCurrentSkinId(type);
            if (currentSkin != null && currentSkin.equals(id))
            {
                used = true;
            }
            if (nd == null)
            {
                if (used)
                {
                    state = 2;
                } else
                {
                    // currentThemeId is compared case-insensitively, while the current skin id is
                    // compared exactly.
                    if (currentThemeId != null && currentThemeId.equalsIgnoreCase(id)) {
                        // 已下载 正在启用
                        state = 6;
                    }else{
                        // 已下载 可使用
                        state = 1;
                    }
                }
            } else
            {
                // Example: network version 8 against local version 7 gives 3 even if the skin is
                // in use, because the update check comes before the in-use check.
                if (nd.mVersion > ld.getVersion())
                {
                    state = 3;
                } else
                {
                    if (used)
                    {
                        state = 2;
                    } else
                    { // 已下载 可使用
                        if (currentThemeId != null && currentThemeId.equalsIgnoreCase(id)) {
                            // 已下载 正在启用
                            state = 6;
                        }else{
                            state = 1;
                        }

                    }
                }

            }
        }
        return state;
    }

    private String getCurrentSkinId(int type)
    {
        String currentSkin = null;
        // Main theme types are compared against getCurrentSkinPath and all others against
        // getDefaultThemeId. Both return null without a main process, and then no skin counts as
        // in use.
        if (SkinDataType.isMainTheme(type))
        {
            currentSkin = getCurrentSkinPath();
        } else
        {
            currentSkin = getDefaultThemeId();
        }
        return currentSkin;
    }

    @Override
    public boolean enableSkin(String id, int type)
    {
        boolean success = false;
        // Requires a non-empty id and a cached entry for (type, id). If the entry's package file
        // is missing and it is not an assets skin, the method only shows a toast and returns
        // false.
        if (!TextUtils.isEmpty(id))
        {
            LocalSkinData sd = dataCache.getLocalSkinData(type, id);
            if (sd != null)
            {
                if (SkinDataType.isSubLocalAssets(sd.getType()) || FileUtils.isExist(sd.getPackagePath()))
                {
                    // The operation listener is registered and the id recorded before the main
                    // process is asked, so getSkinId reports 6 until message 3 clears the id.
                    registerSkinListener();
                    //记录正在启用的theme
                    currentThemeId =id;
                    if (mainProcess != null)
                    {
                        mainProcess.enableTheme(id, sd.getPackagePath(),
                                SkinDataType.isSubLocalAssets(sd.getType()), SkinDataType.isSubLocalSougou(sd.getType()));
                    }

                    // true means the request was accepted, not that the theme is active. It is
                    // also returned when no main process is set.
                    success = true;
                }
                else{
                    ToastUtils.show(context,ClassDictStrings.skin_enable_failed_pkg_not_found,true);
                }
            }
        }

        return success;
    }

    /**
     * 删除皮肤
     */
    @Override
    public void saveLocalSkin(LocalSkinData sd)
    {
        if (sd != null)
        {
            // Removes the skin: assets skins go through LocalAssetsSkinHelper, and all others are
            // uninstalled by package path in the main process.
            if (SkinDataType.isSubLocalAssets(sd.getType()))
            {
                LocalAssetsSkinHelper.removeAssetsSkin(mainProcess, sd.getId());
            } else
            {
                registerSkinListener();
                if (mainProcess != null)
                    mainProcess.unistallTheme(sd.getPackagePath());
            }

            // 第一步，直接删除
            dataCache.removeLocalSkinData(sd);
            // The cache entry is dropped at once, without waiting for the main process. Theme
            // (256) listeners then get code 2 with the removed data, whatever the skin's type.
            ArrayList<LocalSkinListener> ll = getListeners(256);
            if (ll != null && !ll.isEmpty())
            {
                for (int i = 0; i < ll.size(); i++)
                {
                    ll.get(i).onLocalSkinLoaded(2, sd);
                }
            }
        }
    }


    public void sendInstallMessage(LocalSkinData d)
    {
        // Posts with what 7. Its category bits are 0, so handleMessage picks no listener list and
        // only runs doInstallSkin on the handler's thread.
        handler.sendMessage(handler.obtainMessage(7, d));
    }

    private void doInstallSkin(LocalSkinData sd)
    {
        // Caches the skin, stores its id in the main process under key 20502, then enables it.
        // Unlike enableSkin, it neither checks the package file nor sets currentThemeId.
        if (sd != null && dataCache != null)
        {
            dataCache.addLocalSkinData(sd);
            if (mainProcess != null)
            {
                mainProcess.setString(20502, sd.getId());
            }

            registerSkinListener();
            if (mainProcess != null)
            {
                mainProcess.enableTheme(sd.getId(), sd.getPackagePath(),
                        SkinDataType.isSubLocalAssets(sd.getType()), SkinDataType.isSubLocalSougou(sd.getType()));
            }
        }
    }

    // 消息的高位表示皮肤类别，低4位表示消息类型
    void handleMessage(Message msg)
    {
        // Example: a loaded theme posts 16|1 = 17. 17 & 0xFF0 = 16 picks the 256 listeners, and 17
        // & 0x0F = 1 adds the data to the cache. A layout posts 256|1 = 257, which picks the 512
        // listeners.
        int notifictype = msg.what & 0xFF0;
        int msg_id = msg.what & 0x0F;
        LocalSkinData tmp;
        int res;
        ArrayList<LocalSkinListener> ll;
        switch (notifictype)
        {
            case 16:
                ll = getListeners(256);
                break;
            case 256:
                ll = getListeners(512);
                break;
            default:
                // Messages without category bits, such as 7 or 3, get no list. A what of -1 yields
                // 0xFF0 and 0x0F, which match no case, so the message is ignored.
                ll = null;
                break;
        }
        switch (msg_id)
        {
            case 7:
                tmp = (LocalSkinData) msg.obj;
                doInstallSkin(tmp);
                break;
            case 1:
                SettingThemeData found = (SettingThemeData) msg.obj;
                // The result of addLocalSkinData is passed on as the listener code. Listeners hear
                // of the skin only when that result is 1 or 4.
                res = dataCache.addLocalSkinData(found);
                if (res == 1 || res == 4)
                {
                    if (null != ll && !ll.isEmpty())
                    {
                        for (int i = 0; i < ll.size(); i++)
                        {
                            ll.get(i).onLocalSkinLoaded(res, found);
                        }
                    }
                }
                break;
            case 2:
                if (null != ll && !ll.isEmpty())
                    for (int i = 0; i < ll.size(); i++)
                    {
                        // Notifies with code 1 without adding the data to the cache.
                        ll.get(i).onLocalSkinLoaded(1, (SettingThemeData) msg.obj);
                    }
                break;
            case 3:
                // Clears the theme being enabled before notifying, so getSkinId no longer reports
                // 6 for it.
                currentThemeId = null;
                notifyThemeEnabled((String) msg.obj);
                break;
            case 4:
                boolean add_pingback = (Boolean) msg.obj;
                break;
            case 5:
                LocalSkinData ld = (LocalSkinData) msg.obj;
                saveLocalSkin(ld);
                break;
            case 6:

                // Marks loading as finished, so later uninstallSkin calls only refresh listeners.
                state=2;
                if (null != ll && !ll.isEmpty()) {
                    for (int i = 0; i < ll.size(); i++) {
                        ll.get(i).onLocalSkinLoaded(16, null);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onSkinDataLoaded(int subCode, BaseSkinData d)
    {
        // A main type without a message category maps to -1, and -1 | 1 stays -1, so handleMessage
        // ignores it.
        int skinType = SkinDataType.getMainType(d.getType());
        int msg_id = mapSkinTypeToMessage(skinType);

        handler.sendMessage(handler.obtainMessage(msg_id | 1, d));
    }

    /**
     * 皮肤状态变化回调
     */
    @Override
    public void onStateChanged(int subCode)
    {
        int skinType = -1;
        // subCodes 0 and 1 send 16|6 = 22, which sets state 2 and refreshes the theme listeners.
        // Any other subCode sends -1|6 = -1, which handleMessage ignores.
        if (subCode == 0 || subCode == 1)
        {
            skinType = 16;
        }
        if (handler != null)
        {
            handler.sendMessage(handler.obtainMessage(skinType | 6, null));
        }
    }

    @Override
    public void setMainProcess(IMainProcess process)
    {
        // The process is stored before the old listener is removed, so the removal goes through
        // the new process. Clearing the field makes the next registerSkinListener create and
        // register a fresh callback. Existing loaders are also pointed at the new process.
        mainProcess = process;

        if(skinOperationListener != null){
            if(mainProcess != null){
                mainProcess.removeOnSkinOperationListener(skinOperationListener);
            }
            skinOperationListener = null;
        }
        if (skinTypeHandlers != null && skinTypeHandlers.size() > 0)
        {
            for (int i = 0; i < skinTypeHandlers.size(); i++)
            {
                skinTypeHandlers.valueAt(i).setMainProcess(mainProcess);
            }
        }
    }

    /**
     * 下载皮肤
     */
    public void downloadSkin(int type, NetworkSkinItem skin, Context inst)
    {
        // Only main type 256 is downloadable, and only once setAssistProcess has created
        // downloadHelper. A null download url does nothing.
        switch (SkinDataType.getMainType(type))
        {
            case 256:
                if (downloadHelper != null && assistService != null)
                {
                    String name = skin.mSkinName;
                    String url = skin.mDownUrl;
                    if (url != null)
                    {
                        if (downloadingUrls == null)
                        {
                            downloadingUrls = new HashMap<String,Boolean>();
                        }
                        // false marks the url as not cancelled. onDownloadCancelled sets it to
                        // true.
                        downloadingUrls.put(url, false);
                        // The resource id, type and backup url travel with the task in this
                        // bundle.
                        DownloadExtraBundle bundle = new DownloadExtraBundle();
                        bundle.putString(DOWNLOAD_ID, skin.mResId);
                        bundle.putInt(DOWNLOAD_TYPE, skin.mType);
                        bundle.putString(DOWNLOAD_BACKUP_LINK, skin.mBackupDownUrl);
                        downloadHelper.setDownloadDisplay(new DownloadDisplayDialog(inst, downloadHelper));
                        downloadHelper.setIRemoteDownloadManager(assistService.getDownloadHelper());
                        // Download type 7 matches the type downloadCallback is bound to. The task
                        // name falls back to a string resource when the skin has no name.
                        downloadHelper.download(7, name == null ? context.getString(ClassDictStrings.downloadType_layout_package) : name, null, url,
                                DownloadUtils.getDownloadPath(), bundle, 2490378);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 下载皮肤更新
     */
    public void downloadSkinUpdate(NetworkSkinItem skin, Context inst)
    {
        if (downloadHelper != null && assistService != null)
        {
            // Uses the skin's update url with download type 3 and no bundle, naming the task after
            // the app name resource. An empty url does nothing.
            String url = skin.mNeedUpdateVersionUrl;
            if (!TextUtils.isEmpty(url))
            {
                String name = context.getString(ClassDictStrings.app_name);
                downloadHelper.setDownloadDisplay(new DownloadDisplayDialog(inst, downloadHelper));
                downloadHelper.download(3, name, null, url, DownloadUtils.getDownloadPath(), null, 2490378);
            }
        }
    }

    private static final String DOWNLOAD_ID = "SettingSKinDataService.download.id";
    private static final String DOWNLOAD_TYPE = "SettingSKinDataService.download.type";
    private static final String DOWNLOAD_BACKUP_LINK = "backup_link_url";
    private DownloadTaskCallBack downloadCallback = new SkinDownloadCallback(this);

    public void onDownloadCancelled(String url)
    {
        if (downloadingUrls == null)
        {
            downloadingUrls = new HashMap<String, Boolean>();
        }
        // Records the url as cancelled even if it was never in the map, then hides the download
        // display.
        downloadingUrls.put(url, true);
        if (downloadHelper != null)
        {
            downloadHelper.hideDownload();
        }
    }

    @Override
    public void setAssistProcess(AssistProcessService assistProcess)
    {
        if (Logging.isDebugLogging())
            Logging.i(TAG, "setAsssistService");
        assistService = assistProcess;
        // Any previous helper is destroyed first, so every new assist process gets a fresh helper
        // bound to downloadCallback. Passing null leaves downloadHelper null.
        if (downloadHelper != null)
        {
            downloadHelper.destory();
            downloadHelper = null;
        }
        if (downloadHelper == null && assistService != null)
        {
            downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
            downloadHelper.bindObserver(7, downloadCallback);
        }
        // The request helper is also created here, so remote requests can run as soon as an assist
        // process arrives.
        ensureTaskManager();
    }

    @Override
    public String getCurrentSkinPath()
    {
        // Reads a string from the main process by numeric key, and returns null when no main
        // process is set.
        return mainProcess == null ? null : mainProcess.getString(20496);
    }

    public String getDefaultThemeId()
    {
        return mainProcess == null ? null : mainProcess.getString(4118);
    }

    final int mapSkinTypeToMessage(int skinType)
    {
        // Turns a main type into the category bits used by handleMessage: 256 becomes 16 and 512
        // becomes 256. Anything else gives -1.
        switch (skinType)
        {
            case 256:
                return 16;
            case 512:
                return 256;
        }
        return -1;
    }


    void notifyThemeEnabled(String id)
    {
        // Only the theme (256) listeners are told, and null entries in the list are skipped.
        if (listeners != null && listeners.size() != 0)
        {
            ArrayList<LocalSkinListener> list = listeners.get(256);
            if (list != null && list.size() != 0)
            {
                for (LocalSkinListener l : list)
                {
                    if (l != null)
                        l.onSkinFound(id);
                }
            }
        }
    }


    @Override
    public void release()
    {
        // The download helper and operation listener are detached first, so no callbacks arrive
        // while the rest is torn down.
        if (downloadHelper != null)
        {
            downloadHelper.unBindObserver(downloadCallback);
            downloadHelper.destory();
            downloadHelper = null;
        }
        if(skinOperationListener != null){
            if(mainProcess != null){
                mainProcess.removeOnSkinOperationListener(skinOperationListener);
            }
            skinOperationListener = null;
        }
        if (skinTypeHandlers != null && skinTypeHandlers.size() != 0)
        {
            for (int i = 0; i < skinTypeHandlers.size(); i++)
            {
                SkinLoadTask h = skinTypeHandlers.valueAt(i);
                if (h != null)
                {
                    // Loaders are paused and then the whole map is dropped, so the next
                    // getSkinTypeHandler creates new ones.
                    h.pause();
                }
            }
        }
        skinTypeHandlers = null;
        // Must run before downloadTaskManager is released, because it cancels every pending
        // request through it.
        clearTaskMap();
        // Drops any queued messages, so no load results reach the listeners that are cleared
        // below.
        handler.cancelAll();

        if (downloadTaskManager != null)
        {
            downloadTaskManager.release();
            downloadTaskManager = null;
        }

        if (listeners != null)
        {
            listeners.clear();
            listeners = null;
        }
        if (callbacks != null)
        {
            callbacks.clear();
            callbacks = null;
        }
        // Resets the loading state, so the next uninstallSkin or request starts the loader again.
        state=0;
        if (downloadingUrls != null)
        {
            downloadingUrls.clear();
            downloadingUrls = null;
        }

        // Unregisters only if onStart registered, because unregisterReceiver throws for a receiver
        // it does not know.
        if (receiverRegistered)
        {
            context.unregisterReceiver(this.skinReceiver);
            receiverRegistered = false;
        }

    }

    public void clearTaskMap(){
        if(taskIdMap != null){
            // Each key is a helper request id, so all pending remote requests are cancelled before
            // the map is cleared and dropped.
            for(Map.Entry<Long,Long> entry:taskIdMap.entrySet()){
                long requestId = entry.getKey();
                if(downloadTaskManager != null){
                    downloadTaskManager.cancelRequest(requestId);
                }
            }
            taskIdMap.clear();
            this.taskIdMap = null;
        }
    }

    @Override
    public ArrayList<LocalSkinData> getLocalSkins(int skinType)
    {
        // Returns null before onStart has created the cache.
        return dataCache != null ? dataCache.getLocalSkinList(skinType) : null;
    }

    @Override
    public ArrayList<NetworkSkinItem> getNetworkSkins(long skinType)
    {
        return dataCache != null ? dataCache.getNetworkSkinItems(skinType) : null;
    }

    @Override
    public void applySkin(String id)
    {
        ensureTaskManager();
        // This request is not put in taskIdMap, so its result reaches onThemeResult with event id
        // 0.
        downloadTaskManager.requestThemeByName(id);
    }

    @Override
    public void requestSkinDetail(long id, long requestId)
    {
        // Starts the local theme load first if it has never run, so local data loads alongside the
        // remote request.
        if(state==0)
            uninstallSkin(256);
        ensureTaskManager();

        // The helper's id is mapped to the caller's requestId, so onThemeResult can report the
        // result under the caller's id.
        putTaskMapping(downloadTaskManager.requestThemeDetail(id, requestId),requestId);
    }

    @Override
    public void requestSkinPage(int id, long subId, long requestId)
    {
        if(state==0)
            uninstallSkin(256);
        ensureTaskManager();
        putTaskMapping(downloadTaskManager.requestThemeList(id, subId, requestId),requestId);
    }

    private void ensureTaskManager(){
        if (downloadTaskManager == null) {
            downloadTaskManager = new ThemeRequestHelper();
            downloadTaskManager.setResultCallback(this);
        }
    }

    private void putTaskMapping(long requestId1,long requestId2){
        if(taskIdMap  == null){
            taskIdMap = new TreeMap<Long,Long>();
        }
        if(taskIdMap.get(requestId1) == null){
            taskIdMap.put(requestId1, requestId2);
        }
    }

    /**
     * Returns 0 for an unknown task id, such as one from applySkin. The mapping is removed, so
     * each result is reported under its event id only once.
     */
    private long removeTaskMapping(long requestId1){
        if(taskIdMap != null){
            Long requestId2 = taskIdMap.get(requestId1);
            if (requestId2 != null) {
                taskIdMap.remove(requestId1);
                return requestId2;
            }
        }
        return 0;
    }

    /**
     * Reverse lookup by linear scan. Returns -1 when no map exists and 0 when no entry holds
     * eventId.
     */
    private long findTaskKey(long eventId){
        if(taskIdMap != null){
            for(Map.Entry<Long,Long> entry:taskIdMap.entrySet()){
                if(entry.getValue() == eventId){
                    return entry.getKey();
                }
            }
        }else{
            return -1;
        }
        return 0;
    }

    @Override
    public void cancelSkinRequest(long eventId){
        // The mapping is not removed here. It is dropped when a result arrives or when
        // clearTaskMap runs.
        long  taskId = findTaskKey(eventId);
        if (downloadTaskManager != null) {
            downloadTaskManager.cancelRequest(taskId);
        }
    }

    @Override
    public void onThemeResult(int ret, BasicInfo data, long taskId, int errorData)
    {
        // Translates the helper's task id back to the caller's event id (0 if unmapped) before any
        // callback.
        taskId = removeTaskMapping(taskId);
        // A non-zero ret is forwarded with no data. A ret of 0 with null data is reported as 806.
        // With data, only errorData 34 leads to caching and notifying, and other values notify
        // nobody.
        if(ret != 0){
            notifyCallbacks(ret, taskId, null);
        } else {
            if (ret == 0 && data == null) {
                notifyCallbacks(806, taskId, null);
            } else {
                switch (errorData) {
                    case 34:
                        // Results for event id 0 are notified but not cached.
                        if(taskId != 0){
                            // For event id 400, a synthetic item is inserted when three things
                            // hold: the IABTest value for "userdefentrance" is "rec", nothing is
                            // cached under 400 yet, and the first category exists. The item has
                            // type 281, a time-based id and a name from a string resource, and
                            // goes first in that category.
                            if(taskId == 400){
                                IABTest abTest = assistService.getABTest();
                                boolean isUserdefentryRec = false;
                                if(abTest != null){
                                    String userdefentry = abTest.getValue("userdefentrance");
                                    isUserdefentryRec = !TextUtils.isEmpty(userdefentry) && userdefentry.equals("rec");
                                }
                                if (dataCache.getSkinItemCount(taskId) == 0 &&
                                        isUserdefentryRec && ((NetworkRecommendSkin)data).mCategoryItems != null && ((NetworkRecommendSkin)data).mCategoryItems.size() > 0) {
                                    NetworkRecommendSkinCategoryItem first = ((NetworkRecommendSkin)data).mCategoryItems.get(0);
                                    if (first != null) {
                                        NetworkSkinItem item = new NetworkSkinItem();
                                        item.mType = 281;
                                        item.mResId = String.valueOf(System.currentTimeMillis());
                                        item.mSkinName = context.getString(ClassDictStrings.self_skin_def);
                                        first.mSkinItems.add(0, item);
                                    }
                                }
                            }
                            // Cached under the caller's event id, which getRecommendSkin later
                            // takes as its key.
                            dataCache.addRecommendSkin(taskId, (NetworkRecommendSkin)data);
                        }
                        notifyCallbacks(ret, taskId, data);
                        break;
                }
            }
        }

    }

    @Override
    public void addBasicInfoListener(BasicInfoListener3 listener)
    {
        if (callbacks == null)
        {
            callbacks = new ArrayList<BasicInfoListener3>();
        }
        // Each listener is added only once, and notifyCallbacks walks the list in insertion order.
        if (!callbacks.contains(listener))
        {
            callbacks.add(listener);
        }
    }

    @Override
    public void removeBasicInfoListener(BasicInfoListener3 listener)
    {
        if (callbacks != null)
        {
            callbacks.remove(listener);
        }
    }

    public void notifyCallbacks(int ret, long id, BasicInfo data)
    {
        if (callbacks != null)
        {
            for (BasicInfoListener3 l : callbacks)
            {
                l.onBasicInfoLoaded(ret, id, data);
            }
        }
    }

    @Override
    public NetworkRecommendSkin getRecommendSkin(long key)
    {
        return dataCache.getRecommendSkin(key);
    }


    public LocalSkinData getLocalSkin(int type, String id){
        return dataCache.getLocalSkinData(type, id);
    }

    @Override
    public LocalSkinData getLocalSkin(String id){
        // Looks up by id alone, across types, unlike getLocalSkin(type, id).
        return dataCache.getLocalSkinDataById(id);
    }

}
