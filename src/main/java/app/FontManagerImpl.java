/*
 * Bridges a settings UI to font data that lives in two bound services (IMainProcess for installed
 * fonts, AssistProcessService for config and downloads) and to two network calls: a protobuf font
 * catalogue request and a signed JSON purchase query. Requests with the same key share one
 * in-flight FontRequest held in requestTracker, and that FontRequest collects every waiting
 * callback. Network replies, local-font loads and main-process font events are all posted to
 * handler as messages, and the handler's classes call back into the deliver and dispatch methods
 * through the static access methods. onStart must run before any callback arrives, because it
 * creates handler and observerRegistry, and onStop clears that state and sets destroyed.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.FontBannerItem;
import com.iflytek.inputmethod.blc.entity.NetFontCategory;
import com.iflytek.inputmethod.blc.entity.NetFontInfo;
import com.iflytek.inputmethod.blc.entity.NetFontItem;
import com.iflytek.inputmethod.blc.entity.ProtocolParams;
import com.iflytek.inputmethod.blc.entity.PurchasedFontInfo;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcJsonRequest$Builder;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.nano.GetFontProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetFontProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetFontProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetFontProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetFontProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetFontProtos;
import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadHandler;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the font manager and also as the ListLoadCallback and FontDataObserver that it
 * registers with the main process, so font results from that process come back into this object.
 */
public class FontManagerImpl extends AppModelBase implements FontManager, ListLoadCallback<LocalFontItem>, FontDataObserver {

    /**
     * Cached purchase result, valid only while its mUserId matches the current user; hasLocalFonts
     * drops it when the user differs, and deliverPurchasedResult sets it only for a matching user.
     */
    PurchasedFontInfo purchasedInfo;
    /**
     * Holds outside observers; it exists only between onStart and onStop, so register and
     * unregister do nothing when it is null.
     */
    ObserverRegistry observerRegistry;
    /**
     * Every asynchronous result is posted here as a Message before it is delivered, so it is used
     * in nearly every callback and must not be null after onStart.
     */
    Handler handler;
    /**
     * Null until the service listener binds it, so each method that uses it first checks for null
     * and falls back to a default.
     */
    IMainProcess mainProcess;
    /**
     * Created lazily from the assist service by ensureDownloadHelper and dropped by clearServices
     * when that service goes away.
     */
    DownloadHelper downloadHelper;
    boolean destroyed;

    private BundleContext bundleContext;
    private AssistProcessService assistService;
    /**
     * Lookup of pending network requests, keyed by (moreId, catPath, subCatPath, clientId) and by
     * request id, so a second caller joins an in-flight request instead of sending another one.
     */
    private FontRequestPool requestTracker;
    /**
     * Callbacks waiting for the next local font list; all of them are served by one main-process
     * load and cleared after it.
     */
    private List<ListLoadCallback<LocalFontItem>> loadCallbacks;
    private IAppConfig appConfig;
    /**
     * One listener is used for both service bindings in onStart and is the one unbound in onStop.
     */
    private BundleServiceListener serviceListener = new ServiceConnectionListener2(this);
    private Context context;

    /**
     * Receives purchase query results for requests built by sendPurchaseRequest.
     */
    public RequestListener<PurchasedFontInfo> purchasedListener = new PurchasedFontRequestListener(this);
    /**
     * Receives catalogue results for requests built by sendFontListRequest.
     */
    private RequestListener<GetFontProtos.FontResponse> fontResponseListener = new NetFontRequestListener(this);

    /**
     * Static forwarders used by other classes; each passes its arguments unchanged to the instance
     * method it wraps.
     */
    static NetFontInfo access$3800(FontManagerImpl fontManager, GetFontProtos.FontResponse response) {
        return fontManager.parseFontResponse(response);
    }

    static void access$4000(FontManagerImpl fontManager, int errorCode, NetFontInfo netFontInfo, long requestId) {
        fontManager.deliverNetFontResult(errorCode, netFontInfo, requestId);
    }

    static void access$4100(FontManagerImpl fontManager, int errorCode, PurchasedFontInfo purchasedFontInfo, long requestId) {
        fontManager.deliverPurchasedResult(errorCode, purchasedFontInfo, requestId);
    }

    static void access$4200(FontManagerImpl fontManager, ListLoadCallback callback, RetryTask retryTask) {
        fontManager.loadFontsWithRetry(callback, retryTask);
    }

    static void access$4300(FontManagerImpl fontManager, AssistProcessService assistService) {
        fontManager.bindAssistService(assistService);
    }

    static void access$4400(FontManagerImpl fontManager, IMainProcess mainProcess) {
        fontManager.bindMainProcess(mainProcess);
    }

    static void access$4500(FontManagerImpl fontManager, List fontList) {
        fontManager.dispatchLocalFonts(fontList);
    }

    static void access$4600(FontManagerImpl fontManager, List ids, LoadCallback callback) {
        fontManager.loadNetFontsByIds(ids, callback);
    }

    static void access$4700(FontManagerImpl fontManager, List sourceList, List targetList, FontOperationCallback callback) {
        fontManager.notifyUninstallResult(sourceList, targetList, callback);
    }

    /**
     * Stores the bundle context only; the services are bound later, in onStart.
     */
    public FontManagerImpl(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
    }

    @Override
    protected void onStart(Context context) {
        // The context must be stored before the services are bound, because bindAssistService
        // builds AppConfig from it.
        this.context = context;
        bundleContext.bindService(IMainProcess.class.getName(), serviceListener);
        bundleContext.bindService(AssistProcessService.class.getName(), serviceListener);
        // The handler and the registry are created here rather than in the constructor, so they
        // are fresh after an earlier onStop has cleared them.
        handler = new FontMessageHandler(this);
        observerRegistry = new ObserverRegistry();
        destroyed = false;
    }

    void bindMainProcess(IMainProcess mainProcess) {
        // Registering this as a font data observer routes install, uninstall, enable and disable
        // events into the on-Font methods, which post them to handler.
        this.mainProcess = mainProcess;
        this.mainProcess.registerFontDataObserver(this);
    }

    void bindAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
        // appConfig is rebuilt for each new service binding and supplies the user id that the
        // purchase cache and the signed requests depend on.
        appConfig = new AppConfig(context, this.assistService.getAppConfig());
    }

    final void clearMainProcess() {
        mainProcess = null;
    }

    /**
     * Drops everything derived from the assist service, including the cached download helper, so
     * the next download builds a new helper from a future binding.
     */
    final void clearServices() {
        assistService = null;
        appConfig = null;
        downloadHelper = null;
    }

    @Override
    protected void onStop() {
        // Outside observers are unregistered only while the main process is still bound, and
        // before this object unregisters itself from it.
        if (mainProcess != null) {
            if (observerRegistry != null) {
                observerRegistry.unregisterAll();
            }
            mainProcess.unregisterFontDataObserver(this);
        }
        bundleContext.unBindService(serviceListener);
        // Nulling the tracker and the callback list discards pending requests and waiters, so
        // replies that arrive later find no callbacks to notify.
        requestTracker = null;
        observerRegistry = null;
        loadCallbacks = null;
        destroyed = true;
    }

    public void clearContext() {
        context = null;
    }

    @Override
    public void loadLocalFonts(ListLoadCallback<LocalFontItem> callback) {
        // A null retry task marks this as the first attempt.
        loadFontsWithRetry(callback, null);
    }
    
    /**
     * Adds the callback once, even if it is passed repeatedly, then either asks the main process
     * to load fonts or waits 200 ms and tries again while the process is not yet bound.
     */
    void loadFontsWithRetry(ListLoadCallback<LocalFontItem> callback, RetryTask retryTask) {
        if (callback != null) {
            if (loadCallbacks == null) {
                loadCallbacks = new ArrayList<ListLoadCallback<LocalFontItem>>();
            }
            if (!loadCallbacks.contains(callback)) {
                loadCallbacks.add(callback);
            }

            // The main process reports back through this object's onLoadSuccess or onLoadFail,
            // which post message 2, and dispatchLocalFonts or dispatchLocalFontsFailed then
            // answers every stored callback.
            if (mainProcess != null) {
                mainProcess.loadFonts(this);
            } else {
                // A task passed back in by a retry is reposted as it is; only the first attempt
                // creates a RetryLoadTask for this callback.
                if (retryTask == null) {
                    retryTask = new RetryLoadTask(this, 5, callback);
                }
                handler.postDelayed(retryTask, 200);
            }
        }
    }

    @Override
    public void registerObserver(FontDataObserver observer) {
        // The contains check keeps the same observer from being registered twice.
        if (observer != null && observerRegistry != null) {
            if (!observerRegistry.contains(observer)) {
                observerRegistry.registerObserver(observer);
            }
        }
    }

    @Override
    public void unregisterObserver(FontDataObserver observer) {
        if (observer != null && observerRegistry != null) {
            if (observerRegistry.contains(observer)) {
                observerRegistry.unregisterObserver(observer);
            }
        }
    }

    @Override
    public boolean isFontDownloaded(String id) {
        boolean flag = false;
        // Returns false while the main process is not bound.
        if (mainProcess != null) {
            flag = mainProcess.isFontInstalled(id);
        }
        return flag;
    }

    @Override
    public void loadNetFontInfoByIds(String catPath, String subCatPath, String moreId, LoadCallback<NetFontInfo> callback) {
        requestNetFonts(catPath, subCatPath, moreId, null, callback);
    }

    @Override
    public void loadNetFontInfo(String clientIds, LoadCallback<NetFontInfo> callback) {
        requestNetFonts(null, null, null, clientIds, callback);
    }

    private void requestNetFonts(String catPath, String subCatPath, String moreId, String clientId, LoadCallback<NetFontInfo> callback) {
        requestNetFontsWithRetry(catPath, subCatPath, moreId, clientId, callback, null);
    }
    
    /**
     * Joins a matching in-flight request when one exists; otherwise sends a new one and records it
     * under the returned id, or fails the callback at once if sending returned -1.
     */
    private void requestNetFontsWithRetry(final String catPath, final String subCatPath, final String moreId, final String clientId, LoadCallback<NetFontInfo> callback, RetryTask retryTask) {
        if (callback != null) {
            ensureRequestTracker();
            // The key is all four strings, so a category page and an id list never share one
            // request.
            FontRequest fontRequest = requestTracker.findRequest(moreId, catPath, subCatPath, clientId);
            if (fontRequest != null) {
                fontRequest.addCallback(callback);
            } else {
                long reqId = sendFontListRequest(moreId, catPath, subCatPath, clientId);
                if (reqId == -1) {
                    callback.onLoadFail();
                } else {
                    fontRequest = requestTracker.obtainRequest(moreId, catPath, subCatPath, clientId, reqId);
                    fontRequest.addCallback(callback);
                }
            }
        }
    }

    /**
     * Builds the protobuf FontRequest, setting only non-empty fields; for example, catPath "a"
     * with subCatPath "b" is sent as "a|b", and a subCatPath with no catPath is dropped.
     */
    private long sendFontListRequest(String moreId, String catPath, String subCatPath, String clientId) {
        GetFontProtos.FontRequest fontRequest = new GetFontProtos.FontRequest();
        fontRequest.base = ClientInfoManager.getCommonProtos(null, null);
        if (!TextUtils.isEmpty(moreId)) {
            fontRequest.moreId = moreId;
        }
        if (!TextUtils.isEmpty(catPath)) {
            if (!TextUtils.isEmpty(subCatPath)) {
                fontRequest.catPath = catPath + "|" + subCatPath;
            } else {
                fontRequest.catPath = catPath;
            }
        }
        if (!TextUtils.isEmpty(clientId)) {
            fontRequest.clientId = clientId;
        }
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        // Operation type 92 here is the value that onFontRequestResult checks before it handles a
        // reply.
        builder.listener(fontResponseListener)
                .url(UrlAddresses.getUrlNonblocking("operationblc"))
                .operionType(92)
                .version("3.0")
                .cmd("6015")
                .body(fontRequest).method(NetRequest.RequestType.POST);
        // The returned id is the key that deliverNetFontResult later uses to find the callbacks;
        // -1 is treated by callers as failure to send.
        return RequestManager.addRequest(builder.build());
    }

    private void ensureRequestTracker() {
        if (requestTracker == null) {
            requestTracker = new FontRequestPool();
        }
    }

    @Override
    public boolean isBusy() {
        boolean flag = false;
        if (mainProcess != null) {
            // Returns false while the main process is not bound, which makes loadFontList fail at
            // once.
            flag = mainProcess.getBoolean(8210);
        }
        return flag;
    }

    @Override
    public boolean hasLocalFonts() {
        boolean flag = false;
        // The cache counts only for the user it was fetched for; on a user mismatch it is
        // discarded, so the next refreshFonts fetches it again.
        if (purchasedInfo != null) {
            String currentUserId = getCurrentUserId();
            // TextUtils.equals treats two nulls as equal, so with no appConfig and no cached user
            // id the cache still counts.
            if (TextUtils.equals(currentUserId, purchasedInfo.mUserId)) {
                flag = purchasedInfo.isSuccessful();
            } else {
                purchasedInfo = null;
            }
        }
        return flag;
    }

    private String getCurrentUserId() {
        String userId = null;
        // Returns null while the assist service is not bound.
        if (appConfig != null) {
            userId = appConfig.getUserId();
        }
        return userId;
    }

    @Override
    public boolean isFontEnabled(String id) {
        boolean flag = false;
        if (!TextUtils.isEmpty(id) && purchasedInfo != null) {
            // Checks only the cached purchase list; it is false while nothing is cached, even for
            // a font bought earlier.
            flag = purchasedInfo.getFontIds().contains(id);
        }
        return flag;
    }

    @Override
    public void enableFont(String id) {
        if (!TextUtils.isEmpty(id) && purchasedInfo != null) {
            // Updates only the local cache, for example after a purchase completes, and sends
            // nothing to the server.
            purchasedInfo.addFontId(id);
        }
    }

    @Override
    public void refreshFonts(LoadCallback<Void> callback) {
        loadPurchasedFontsWithRetry(callback, null);
    }

    private void loadPurchasedFontsWithRetry(LoadCallback<Void> callback, RetryTask retryTask) {
        // A request is sent only when there is no cache, the cache belongs to another user, or the
        // cached result did not succeed.
        if (purchasedInfo == null || !TextUtils.equals(getCurrentUserId(), purchasedInfo.mUserId) || !purchasedInfo.isSuccessful()) {
            ensureRequestTracker();
            // The constant tag stands in for catPath, so every purchased-list refresh shares one
            // in-flight slot, and deliverPurchasedResult tells these requests apart from the
            // per-font ones.
            FontRequest fontRequest = requestTracker.findRequest(null, "load_purchased_font_parent_id", null, null);
            if (fontRequest != null) {
                if (callback != null) {
                    fontRequest.addCallback(callback);
                }
            } else {
                // A null font id builds a query for the whole purchased list rather than for one
                // product.
                long reqId = sendPurchaseRequest(getCurrentUserId(), (String) null);
                if (reqId == -1) {
                    if (callback != null) {
                        callback.onLoadFail();
                    }
                } else {
                    fontRequest = requestTracker.obtainRequest(null, "load_purchased_font_parent_id", null, null, reqId);
                    if (callback != null) {
                        fontRequest.addCallback(callback);
                    }
                }
            }
        }
    }

    private long sendPurchaseRequest(String userId, String fontId) {
        long reqId = -1;
        // When the JSON body cannot be built it is null, nothing is sent, and -1 is returned so
        // the caller fails its callback.
        String purchaseBody = buildPurchaseBody(userId, fontId);
        if (!TextUtils.isEmpty(purchaseBody)) {
            BlcJsonRequest$Builder builder = new BlcJsonRequest$Builder();
            // Operation type 93 is what onBasicRequestResult checks before it hands the reply to
            // deliverPurchasedResult.
            builder.listener(purchasedListener)
                    .url(BlcUtils.getUrl(93))
                    .version("1.0")
                    .cmd("")
                    .operionType(93)
                    .body(purchaseBody).method(NetRequest.RequestType.POST);
            reqId = RequestManager.addRequest(builder.build());
        }
        return reqId;
    }

    private String buildPurchaseBody(String userId, String fontId) {
        // The timestamp is part of both the base object and the signed string, so each body
        // carries a new signature.
        String timestamp = TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss");
        return buildSignedBody(userId, fontId, timestamp);
    }

    private String buildSignedBody(String userId, String fontId, String timestamp) {
        String ret = null;
        try {
            JSONObject request = new JSONObject();
            JSONObject base = new JSONObject();
            // The TreeMap sorts keys alphabetically, which fixes the field order of the signed
            // string whatever order the puts are in: ap, appid, df, imei, imsi, osid, sid,
            // timestamp, ua, uid, userid, version.
            TreeMap<String, String> baseMap = new TreeMap<String, String>();
            baseMap.put("appid", ClientInfoManager.getAid());
            baseMap.put("osid", "android");
            baseMap.put("userid", userId);
            baseMap.put("uid", ClientInfoManager.getUid());
            baseMap.put("imei", ClientInfoManager.getIMEI());
            baseMap.put("imsi", ClientInfoManager.getIMSI());
            baseMap.put("ua", ClientInfoManager.getUserAgent());
            baseMap.put("ap", ClientInfoManager.getApnType());
            baseMap.put("version", ClientInfoManager.getVersion());
            baseMap.put("sid", ClientInfoManager.getSid());
            baseMap.put("df", ClientInfoManager.getChannelId());
            baseMap.put("timestamp", timestamp);
            for (Map.Entry<String, String> entry : baseMap.entrySet()) {
                base.put(entry.getKey(), entry.getValue());
            }
            request.put("base", base);

            StringBuilder signBuilder = new StringBuilder();
            // Only non-empty values enter the signature; for example, with just appid=1 and
            // osid=android set, the string is "appid=1&osid=android&" followed by the key pair.
            for (Map.Entry<String, String> entry : baseMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    signBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
            }
            signBuilder.append("key").append("=").append("YOUR_SIGN_KEY");

            // The MD5 digest is upper-cased before it goes into param.sign.
            String sign = Md5Utils.md5Encode(signBuilder.toString()).toUpperCase();
            JSONObject param = new JSONObject();
            param.put("type", "font");
            // productId is added only for a single-font query; for the list query the param object
            // carries just type and sign.
            if (!TextUtils.isEmpty(fontId)) {
                param.put("productId", fontId);
            }
            param.put("sign", sign);
            request.put("param", param);

            ret = request.toString();
        } catch (JSONException exp) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, exp.toString());
            }
        }
        return ret;
    }

    @Override
    public void loadFontList(LoadCallback<NetFontInfo> callback) {
        if (callback != null) {
            // Fails at once unless isBusy() is true; with no cache it fetches the purchase list
            // first, and FontIdsLoadCallback then continues with the loaded ids.
            if (!isBusy()) {
                callback.onLoadFail();
            }  else if (purchasedInfo == null) {
                refreshFonts(new FontIdsLoadCallback(this, callback));
            } else {
                // With a cached purchase list the catalogue is requested directly for those ids.
                loadNetFontsByIds(purchasedInfo.getFontIds(), callback);
            }
        }
    }

    void loadNetFontsByIds(List<String> ids, LoadCallback<NetFontInfo> callback) {
        // With no purchased ids no request is sent, and the callback gets one empty category and
        // hasMore false.
        if (ids.isEmpty()) {
            NetFontInfo netFontInfo = new NetFontInfo();
            netFontInfo.setFontCategories(Collections.singletonList(new NetFontCategory()));
            callback.onLoadSuccess(netFontInfo, false);
        } else {
            StringBuilder idsBuilder = new StringBuilder();
            for (String id : ids) {
                idsBuilder.append(id).append(",");
            }
            // Removes the trailing comma, so ids ["a","b"] become the clientId "a,b"; ids cannot
            // be empty here, so a comma is always present.
            idsBuilder.deleteCharAt(idsBuilder.length() - 1);
            requestNetFonts(null, null, null, idsBuilder.toString(), callback);
        }
    }

    @Override
    public void checkFontUpdate(String id, LoadCallback<Boolean> callback) {
        checkFontPurchasedWithRetry(id, callback, null);
    }
    
    /**
     * Each font id gets its own in-flight slot, because the id is the fourth key next to the
     * purchased-state tag.
     */
    private void checkFontPurchasedWithRetry(String id, LoadCallback<Boolean> callback, RetryTask retryTask) {
        ensureRequestTracker();
        FontRequest fontGetRequest = requestTracker.findRequest(null, "load_font_purchased_state_id", null, id);
        if (fontGetRequest != null) {
            if (callback != null) {
                fontGetRequest.addCallback(callback);
            }
        } else {
            // Sends the same signed query as the list refresh, but with productId set to this font
            // id.
            long reqId = sendPurchaseRequest(getCurrentUserId(), id);
            if (reqId == -1) {
                if (callback != null) {
                    callback.onLoadFail();
                }
            } else {
                fontGetRequest = requestTracker.obtainRequest(null, "load_font_purchased_state_id", null, id, reqId);
                if (callback != null) {
                    fontGetRequest.addCallback(callback);
                }
            }
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        // Does nothing until the assist service is bound, because appConfig is needed to build the
        // login URL parameters.
        if (assistService != null) {
            String loginUrl = UrlAddresses.getUrlNonblocking("login");
            if (!TextUtils.isEmpty(loginUrl)) {
                loginUrl = ProtocolParams.basePackUrl(ProtocolParams.buildUrlParams(loginUrl, AssistSettings.getString("setting_user_account"), context.getPackageName(), appConfig));
                // The index is passed through to the login activity unchanged.
                CommonSettingUtils.launchLoginActivity(context, loginUrl, context.getString(AppStrings.app_name), false, index);
            }
        }
    }

    @Override
    public boolean purchaseFont(Activity activity, NetFontItem netFontItem, int requestCode) {
        boolean ret = false;
        // The URL is null until appConfig is bound, and then no activity is started and false is
        // returned.
        String url = buildPurchaseUrl(netFontItem);
        if (!TextUtils.isEmpty(url)) {
            Bundle extra = new Bundle();
            ArrayList<String> header = new ArrayList<String>();
            header.add("Referer");
            // The pay activity receives a Referer header whose value comes from the configured
            // address table.
            header.add(UrlAddresses.getUrlNonblocking("weixinpurchaseextraurl"));
            extra.putStringArrayList("extra_pay_url_header", header);
            CommonSettingUtils.launchMmpPayActivityForResult(activity, url, requestCode, extra);
            ret = true;
        }
        return ret;
    }

    @Override
    public void downloadFont(Context context, NetFontItem netFontItem, FontDownloadListener callback) {
        if (netFontItem != null) {
            // The helper can be built only once the assist service is bound; without it the
            // listener gets error 903 and nothing is downloaded.
            ensureDownloadHelper();
            if (downloadHelper == null) {
                if (callback != null) {
                    callback.onDownloadFailed(903);
                }
            } else {
                FontDownloadObserver observer = new FontDownloadObserver(this, callback);
                // A new display dialog is set for each download, tied to the Context passed in
                // rather than the stored one.
                downloadHelper.setDownloadDisplay(new DownloadDisplayDialog(context, downloadHelper));
                // The observer is bound for download type 34 before the download starts, so no
                // progress event is sent before it is listening.
                downloadHelper.bindObserver(34, observer);
                downloadHelper.download(34, netFontItem.getName(), netFontItem.getClientId(), netFontItem.getLinkUrl(), DownloadUtils.getDownloadPath(), null, 2490378);
            }
        }
    }

    private void ensureDownloadHelper() {
        if (assistService != null && downloadHelper == null) {
            downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
        }
    }

    @Override
    public void uninstallFonts(List<LocalFontItem> uninstallList, FontOperationCallback callback) {
        if (uninstallList != null && !uninstallList.isEmpty()) {
            // With no main process nothing is uninstalled, but the callback is still told that
            // each font was deleted, followed by onDataChanged.
            if (mainProcess == null) {
                if (callback != null) {
                    for (LocalFontItem localFontItem : uninstallList) {
                        callback.onFontDeleted(localFontItem.getId());
                    }
                    callback.onDataChanged();
                }
            } else {
                // Without a callback the ids are just handed to the main process, and no result is
                // tracked.
                if (callback == null) {
                    List<String> ids = new ArrayList<String>();
                    for (LocalFontItem localFontItem : uninstallList) {
                        ids.add(localFontItem.getId());
                    }
                    mainProcess.uninstallFont(ids);
                } else {
                    List<String> ids = null;
                    // A single item uses an immutable one-element list, and several items use a
                    // new ArrayList.
                    if (uninstallList.size() == 1) {
                        ids = Collections.singletonList(uninstallList.get(0).getId());
                    } else {
                        ids = new ArrayList<String>();
                        for (LocalFontItem localFontItem : uninstallList) {
                            ids.add(localFontItem.getId());
                        }
                    }
                    // The LocalFontObserver is registered before uninstallFont, so the main
                    // process's change report reaches it and notifyUninstallResult can compare the
                    // lists.
                    mainProcess.registerFontDataObserver(new LocalFontObserver(this, callback, uninstallList));
                    mainProcess.uninstallFont(ids);
                }
            }
        }
    }

    @Override
    public void disableFont(String id) {
        if (mainProcess != null && !TextUtils.isEmpty(id)) {
            // Does nothing when the id is empty or the main process is not bound.
            mainProcess.enableFont(id);
        }
    }

    @Override
    public void release() {
        if (mainProcess != null) {
            mainProcess.disableCurrentFont();
        }
    }

    @Override
    public LocalFontItem getCurrentFont() {
        LocalFontItem localFontItem = null;
        if (mainProcess != null) {
            localFontItem = mainProcess.getCurrentEnableFont();
        }
        return localFontItem;
    }

    @Override
    public boolean isSystemFontEnabled() {
        boolean flag = false;
        if (mainProcess != null) {
            // False when the main process is not bound; otherwise true while the stored int is
            // below 3, so after clearCache sets it to 1 this returns true.
            flag = mainProcess.getInt(8257) < 3;
        }
        return flag;
    }

    @Override
    public void clearCache() {
        if (mainProcess != null) {
            // Setting the value to 1 makes isSystemFontEnabled return true afterwards (1 < 3).
            mainProcess.setInt(8257, 1);
        }
    }

    @Override
    public void showBanner(FontBannerItem bannerItem, SettingViewController viewController, int type) {
        if (bannerItem != null) {
            // Chooses the route from the banner's numeric action: 100 opens a browser URL, 101
            // jumps to a font, 102 opens a page by its parameter, 103 downloads an app, 104 opens
            // a category, and 115 and 116 use the action type; any other value is ignored.
            switch (bannerItem.mAction) {
                case 100:
                    openBannerUrl(bannerItem);
                    break;
                case 101:
                    DetailJumpUtils.jumpToFont(bannerItem.mActionParam, viewController);
                    break;
                case 102:
                    openBannerMmp(bannerItem);
                    break;
                case 103:
                    downloadBannerApp(context, bannerItem, assistService);
                    break;
                case 104:
                    openClassifyTheme(bannerItem, viewController);
                    break;
                case 115:
                    DetailJumpUtils.dispatchJump(bannerItem.mActionType, bannerItem.mActionParam, viewController, type);
                    break;
                case 116:
                    DetailJumpUtils.dispatchJumpWithExtra(bannerItem.mActionType, bannerItem.mName, bannerItem.mActionParam, type, viewController);
                    break;
                default:
                    break;
            }
        }
    }

    private void downloadBannerApp(Context context, FontBannerItem bannerItem, AssistProcessService processService) {
        // Uses its own helper built from the assist service, so a banner download does not touch
        // the downloadHelper field used for font downloads.
        if (processService != null && processService.getDownloadHelper() != null) {
            DownloadHelper downloadHelper = new DownloadHelperImpl(context, processService.getDownloadHelper());
            // The download starts only if AppDownloadHandler did not already handle the click and
            // checkAndShowToast allows it.
            if (!AppDownloadHandler.handleAppDownloadClick(context, downloadHelper.getDownloadInfo(bannerItem.mActionParam), null, processService)) {
                if (DownloadUtils.checkAndShowToast(context)) {
                    DownloadExtraBundle extraBundle = new DownloadExtraBundle();
                    extraBundle.putString("app_download_area", "3");
                    downloadHelper.download(8, context.getString(AppStrings.downloadType_mmp_application), context.getString(AppStrings.downloadType_mmp_application_desc), bannerItem.mActionParam, DownloadUtils.getDownloadPath(), extraBundle, 262155);
                }
            }
        }
    }

    private void openBannerUrl(FontBannerItem bannerItem) {
        // Does nothing while either the assist service or appConfig is not bound.
        if (assistService != null && appConfig != null) {
            CommonSettingUtils.launchBrowserUrl(context, bannerItem.mActionParam, appConfig);
        }
    }

    private void openBannerMmp(FontBannerItem bannerItem) {
        CommonSettingUtils.launchMmpActivity(context, bannerItem.mActionParam, true, -1);
    }

    private void openClassifyTheme(FontBannerItem bannerItem, SettingViewController viewController) {
        Intent intent = new Intent();
        intent.putExtra("ClassiflyThemeName", bannerItem.mDescription);
        // mActionParam is converted to a long before it is added as the category id.
        intent.putExtra("ClassiflyThemeId", ConvertUtils.getLong(bannerItem.mActionParam));
        // The category name and id reach the target view through the intent extras.
        viewController.switchTo(8192, 1, intent);
    }

    /**
     * A null response gives null, which deliverNetFontResult treats as a failure; otherwise the
     * base fields, paging, categories and banners are copied into a NetFontInfo.
     */
    NetFontInfo parseFontResponse(GetFontProtos.FontResponse response) {
        NetFontInfo netFontInfo = null;
        if (response != null) {
            netFontInfo = new NetFontInfo();
            PbResultHelper.setBase(netFontInfo, response.base);
            PbResultHelper.printBaseLog(response.base);
            netFontInfo.setMoreId(response.moreid);
            // Only the value 1 marks the last page; any other value leaves more pages.
            netFontInfo.setIsEnd(response.isEnd == 1);
            netFontInfo.setFontCategories(parseCategories(response.cat));
            netFontInfo.setBanners(parseBanners(response));
            if (Logging.isDebugLogging()) {
                logFontInfo(netFontInfo);
            }
        }
        return netFontInfo;
    }

    /**
     * Only replies whose type matches the catalogue request (92) are handled; the error code goes
     * in arg1 and the request id in the data bundle, so delivery runs on the handler's looper.
     */
    public void onFontRequestResult(int errorCode, Object result, long requestId, int type) {
        if (type == 92) {
            Message message = handler.obtainMessage(1, errorCode, 0, result);
            Bundle data = new Bundle();
            data.putLong("requestId", requestId);
            message.setData(data);
            message.sendToTarget();
        }
    }

    void deliverNetFontResult(int errorCode, NetFontInfo netFontInfo, long requestId) {
        // Removing the request first means a late or repeated reply for the same id finds nothing
        // and is ignored.
        FontRequest fontRequest = requestTracker.removeRequest(requestId);
        if (fontRequest != null) {
            List callbacks = fontRequest.getCallbacks();
            if (callbacks != null && !callbacks.isEmpty()) {
                // Success needs error code 0, a parsed result, and mSuccessful set by the base
                // fields; anything else fails every waiting callback.
                if (errorCode == 0 && netFontInfo != null && netFontInfo.mSuccessful) {
                    notifyNetFontLoaded(callbacks, netFontInfo);
                } else {
                    notifyNetFontFail(callbacks);
                }
            }
        }
    }

    private void notifyNetFontFail(List<LoadCallback<?>> callbacks) {
        for (LoadCallback<?> callback : callbacks) {
            callback.onLoadFail();
        }
    }

    private void notifyNetFontLoaded(List<LoadCallback<?>> callbacks, NetFontInfo netFontInfo) {
        for (LoadCallback<?> callback : callbacks) {
            ((LoadCallback) callback).onLoadSuccess(netFontInfo, !netFontInfo.isEnd());
        }
    }

    /**
     * Only replies of the purchase type (93) are handled; they are posted as message 9 with the
     * request id in the bundle.
     */
    public void onBasicRequestResult(int errorCode, BasicInfo result, long requestId, int type) {
        if (type == 93) {
            Message message = handler.obtainMessage(9, errorCode, 0, result);
            Bundle data = new Bundle();
            data.putLong("requestId", requestId);
            message.setData(data);
            message.sendToTarget();
        }
    }

    void deliverPurchasedResult(int errorCode, PurchasedFontInfo purchasedFontInfo, long requestId) {
        FontRequest fontRequest = requestTracker.removeRequest(requestId);
        if (fontRequest != null) {
            // The tag stored at creation decides the branch: single-font state queries go to
            // deliverPurchaseState, and list refreshes are handled below.
            if ("load_font_purchased_state_id".equals(fontRequest.getUrl())) {
                deliverPurchaseState(fontRequest, errorCode, purchasedFontInfo);
            } else {
                List callbacks = fontRequest.getCallbacks();
                if (errorCode == 0 && purchasedFontInfo != null && purchasedFontInfo.isSuccessful()) {
                    // A reply for a user who is no longer current is treated as a failure and not
                    // cached, which protects the cache when the user changes while the request is
                    // in flight.
                    if (!TextUtils.equals(getCurrentUserId(), purchasedFontInfo.mUserId)) {
                        if (callbacks != null) {
                            notifyPurchaseFail(callbacks);
                        }
                    } else {
                        // The cache is replaced only after this check, so it always matches the
                        // current user at the moment it is stored.
                        purchasedInfo = purchasedFontInfo;
                        if (callbacks != null) {
                            notifyPurchasedLoaded(callbacks);
                        }
                    }
                } else if (callbacks != null) {
                    notifyPurchaseFail(callbacks);
                }
            }
        }
    }

    private void notifyPurchasedLoaded(List<LoadCallback<?>> callbacks) {
        for (LoadCallback<?> callback : callbacks) {
            // List refresh callbacks get no data, only the signal that the cache is ready.
            callback.onLoadSuccess(null, false);
        }
    }

    private void deliverPurchaseState(FontRequest fontRequest, int errorCode, PurchasedFontInfo purchasedFontInfo) {
        List callbacks = fontRequest.getCallbacks();
        if (errorCode == 0 && purchasedFontInfo != null && purchasedFontInfo.isSuccessful()) {
            if (!TextUtils.equals(getCurrentUserId(), purchasedFontInfo.mUserId)) {
                if (callbacks != null) {
                    notifyPurchaseFail(callbacks);
                }
            } else {
                List<String> fontIds = purchasedFontInfo.getFontIds();
                // An empty id list means the font is not purchased, which is a successful false
                // rather than a failure.
                if (fontIds.isEmpty()) {
                    if (callbacks != null) {
                        notifyPurchaseState(callbacks, false);
                    }
                } else {
                    String fontId = fontIds.get(0);
                    // Only the first returned id is checked, and it is compared with the request's
                    // getMd5() value; a different id reports false.
                    if (!TextUtils.equals(fontId, fontRequest.getMd5())) {
                        if (callbacks != null) {
                            notifyPurchaseState(callbacks, false);
                        }
                    } else {
                        // A confirmed purchase is also added to the cached list when one exists,
                        // so isFontEnabled sees it without another refresh.
                        if (purchasedInfo != null) {
                            purchasedInfo.addFontId(fontId);
                        }
                        if (callbacks != null) {
                            notifyPurchaseState(callbacks, true);
                        }
                    }
                }
            }
        } else if (callbacks != null) {
            notifyPurchaseFail(callbacks);
        }
    }

    private void notifyPurchaseState(List<LoadCallback<?>> callbacks, boolean purchased) {
        for (LoadCallback<?> callback : callbacks) {
            ((LoadCallback) callback).onLoadSuccess(purchased, false);
        }
    }

    private void notifyPurchaseFail(List<LoadCallback<?>> callbacks) {
        for (LoadCallback<?> callback : callbacks) {
            callback.onLoadFail();
        }
    }

    @Override
    public void onLoadSuccess(List<LocalFontItem> fontList, boolean hasMore) {
        // Message 2 with arg1 0 carries the list to dispatchLocalFonts on the handler's looper.
        handler.obtainMessage(2, 0, 0, fontList).sendToTarget();
    }

    @Override
    public void onLoadFail() {
        // Message 2 with arg1 1 marks a failed load, which reaches dispatchLocalFontsFailed.
        handler.obtainMessage(2, 1, 0).sendToTarget();
    }

    void dispatchLocalFonts(List<LocalFontItem> fontList) {
        // Every waiting callback gets the same list, and the list of waiters is cleared so the
        // next load starts empty.
        if (loadCallbacks != null && !loadCallbacks.isEmpty()) {
            for (ListLoadCallback<LocalFontItem> callback : loadCallbacks) {
                callback.onLoadSuccess(fontList, false);
            }
            loadCallbacks.clear();
        }
    }

    final void dispatchLocalFontsFailed() {
        if (loadCallbacks != null && !loadCallbacks.isEmpty()) {
            for (ListLoadCallback<LocalFontItem> callback : loadCallbacks) {
                callback.onLoadFail();
            }
            loadCallbacks.clear();
        }
    }

    @Override
    public void onFontInstalled(LocalFontItem localFontItem) {
        // Each main-process event is posted as its own message (4 to 8), so observers are notified
        // on the handler's looper.
        handler.obtainMessage(4, localFontItem).sendToTarget();
    }

    @Override
    public void onFontUninstalled(List<LocalFontItem> fontList) {
        handler.obtainMessage(5, fontList).sendToTarget();
    }

    @Override
    public void onFontEnabled(LocalFontItem localFontItem) {
        handler.obtainMessage(6, localFontItem).sendToTarget();
    }

    @Override
    public void onFontDisabled(LocalFontItem localFontItem) {
        handler.obtainMessage(7, localFontItem).sendToTarget();
    }

    @Override
    public void onSystemFontEnabled() {
        handler.obtainMessage(8).sendToTarget();
    }

    /**
     * Compares the fonts asked for (sourceList) with the list reported afterwards (targetList):
     * ids in both are reported as selected, ids only in sourceList as deleted, and onDataChanged
     * is always sent last.
     */
    void notifyUninstallResult(List<LocalFontItem> sourceList, List<LocalFontItem> targetList, FontOperationCallback callback) {
        if (callback != null) {
            // The set removes duplicates from the source; for source {a, b, c} and target {b}, b
            // is reported selected and a and c deleted.
            Set<String> remainingIds = new HashSet<String>();
            for (LocalFontItem localFontItem : sourceList) {
                remainingIds.add(localFontItem.getId());
            }
            List<String> matchedIds = new ArrayList<String>();
            for (LocalFontItem localFontItem : targetList) {
                String id = localFontItem.getId();
                // Removing from the set means an id repeated in targetList is reported as selected
                // only once.
                if (remainingIds.remove(id)) {
                    matchedIds.add(id);
                }
            }
            if (!matchedIds.isEmpty()) {
                for (String id : matchedIds) {
                    callback.onFontSelected(id);
                }
            }
            if (!remainingIds.isEmpty()) {
                // HashSet iteration gives no fixed order for the deleted notifications.
                for (String id : remainingIds) {
                    callback.onFontDeleted(id);
                }
            }
            callback.onDataChanged();
        }
    }

    private String buildPurchaseUrl(NetFontItem netFontItem) {
        String url = null;
        if (appConfig != null) {
            // A TreeMap keeps keys sorted for both the signature and the URL query.
            TreeMap<String, String> paramMap = new TreeMap<String, String>();
            paramMap.put("appid", appConfig.getAid());
            paramMap.put("userid", getCurrentUserId());
            paramMap.put("uid", AssistSettings.getTerminalUID());
            paramMap.put("version", appConfig.getVersion());
            paramMap.put("timestamp", TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss"));
            paramMap.put("osid", appConfig.getOSID());
            paramMap.put("df", appConfig.getChannelId());
            paramMap.put("imei", "");
            paramMap.put("imsi", "");
            paramMap.put("ua", "");
            paramMap.put("ap", "");
            paramMap.put("sid", "");
            // The signature covers only the fields added so far, with the empty ones (imei, imsi,
            // ua, ap, sid) skipped; the product fields added after it are not signed.
            StringBuilder signBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    signBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
            }
            signBuilder.append("key").append("=").append("YOUR_SIGN_KEY");
            // The upper-case MD5 is stored under "sign" and placed in the URL with the other
            // parameters in sorted order.
            paramMap.put("sign", Md5Utils.md5Encode(signBuilder.toString()).toUpperCase());
            paramMap.put("productId", netFontItem.getClientId());
            paramMap.put("productName", netFontItem.getName());
            paramMap.put("productNum", String.valueOf(1));
            paramMap.put("price", String.valueOf(netFontItem.getPrice()));
            paramMap.put("productVersion", String.valueOf(netFontItem.getVersion()));
            paramMap.put("productType", "font");
            paramMap.put("subject", "\u5b57\u4f53");
            paramMap.put("detail", "");
            paramMap.put("totalAmount", String.valueOf(netFontItem.getPrice()));
            StringBuilder urlBuilder = new StringBuilder(UrlAddresses.getUrlNonblocking("purchaseurl")).append("?");
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                // Unlike the signature, the URL keeps empty parameters as "name=", so every key is
                // present in the query.
                if (!TextUtils.isEmpty(entry.getValue())) {
                    urlBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                    continue;
                }
                urlBuilder.append(entry.getKey()).append("=").append("").append("&");
            }
            // Removes the trailing "&"; the map is never empty, so there is always one to remove.
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            url = urlBuilder.toString();
        }
        return url;
    }

    /**
     * Banners come only from the first category's first banner group; null is returned when any
     * level is missing or empty.
     */
    private static List<FontBannerItem> parseBanners(GetFontProtos.FontResponse response) {
        List<FontBannerItem> banners = null;
        if (response != null) {
            GetFontProtos.FontCategory[] categories = response.cat;
            if (categories != null && categories.length > 0) {
                GetFontProtos.FontBanner[] fontBanners = categories[0].banner;
                if (fontBanners != null && fontBanners.length > 0) {
                    GetFontProtos.FontBannerItem[] bannerItems = fontBanners[0].bannerItem;
                    if (bannerItems != null && bannerItems.length > 0) {
                        banners = new ArrayList<FontBannerItem>();
                        for (int index = 0; index < bannerItems.length; index++) {
                            GetFontProtos.FontBannerItem pbItem = bannerItems[index];
                            FontBannerItem bannerItem = new FontBannerItem();
                            bannerItem.mBannerId = pbItem.bannerId;
                            bannerItem.mName = pbItem.name;
                            bannerItem.mDescription = pbItem.desc;
                            bannerItem.mBannerUrl = pbItem.bannerUrl;
                            // The action string becomes the int that showBanner switches on.
                            bannerItem.mAction = ConvertUtils.getInt(pbItem.action);
                            bannerItem.mActionParam = pbItem.actionParam;
                            bannerItem.mActionType = pbItem.actionType;
                            banners.add(bannerItem);
                        }
                    }
                }
            }
        }
        return banners;
    }

    /**
     * Called only when debug logging is on, and only for a parsed result.
     */
    private void logFontInfo(NetFontInfo netFontInfo) {
        Logging.d(TAG, "moreId: " + netFontInfo.getMoreId());
        Logging.d(TAG, "isEnd: " + netFontInfo.isEnd());
        Logging.d(TAG, "cat: ");
        for (NetFontCategory category : netFontInfo.getFontCategories()) {
            Logging.d(TAG, "    catId: " + category.getCategoryId());
            Logging.d(TAG, "    name: " + category.getName());
            Logging.d(TAG, "    desc: " + category.getDescription());
            Logging.d(TAG, new StringBuilder().append("    ").append("res: ").toString());
            for (NetFontItem fontItem : category.getFontItems()) {
                Logging.d(TAG, "        resId: " + fontItem.getResId());
                Logging.d(TAG, "        cliendId: " + fontItem.getClientId());
                Logging.d(TAG, "        mixedType: " + fontItem.getPriceType());
                Logging.d(TAG, "        name: " + fontItem.getName());
                Logging.d(TAG, "        desc: " + fontItem.getDescription());
                Logging.d(TAG, "        preUrl: " + fontItem.getPreUrl());
                Logging.d(TAG, "        imgUrl: " + Arrays.toString(fontItem.getImgUrl()));
                Logging.d(TAG, "        linkUrl: " + fontItem.getLinkUrl());
                Logging.d(TAG, "        version: " + fontItem.getVersion());
                Logging.d(TAG, "        downCount: " + fontItem.getDownloadCount());
                Logging.d(TAG, "        price: " + fontItem.getPrice());
                Logging.d(TAG, "        fileSize: " + fontItem.getFileSize());
                Logging.d(TAG, "        source: " + fontItem.getSource());
                Logging.d(TAG, "        fileCheck: " + fontItem.getFileCheck());
            }
        }
        Logging.d(TAG, "");
        Logging.d(TAG, "banners: ");
        List<FontBannerItem> banners = netFontInfo.getBanners();
        if (banners != null && !banners.isEmpty()) {
            for (FontBannerItem bannerItem : banners) {
                Logging.d(TAG, "    bannerId: " + bannerItem.mBannerId);
                Logging.d(TAG, "    name: " + bannerItem.mName);
                Logging.d(TAG, "    desc: " + bannerItem.mDescription);
                Logging.d(TAG, "    bannerUrl: " + bannerItem.mBannerUrl);
                Logging.d(TAG, "    action: " + bannerItem.mAction);
                Logging.d(TAG, "    actionParam: " + bannerItem.mActionParam);
            }
        } else {
            Logging.d(TAG, "banner is empty");
        }
        Logging.d(TAG, "");
    }

    /**
     * Always returns a list, empty when there are no categories, so the logging loops and callers
     * can iterate it without a null check.
     */
    private List<NetFontCategory> parseCategories(GetFontProtos.FontCategory[] categories) {
        List<NetFontCategory> categoryList = new ArrayList<NetFontCategory>();
        if (categories != null && categories.length > 0) {
            for (GetFontProtos.FontCategory pbCategory : categories) {
                NetFontCategory category = new NetFontCategory();
                category.setCategoryId(pbCategory.catId);
                category.setName(pbCategory.name);
                category.setDescription(pbCategory.desc);
                category.setFontItems(parseFontItems(pbCategory.res));
                categoryList.add(category);
            }
        }
        return categoryList;
    }

    private List<NetFontItem> parseFontItems(GetFontProtos.FontResItem[] resItems) {
        List<NetFontItem> fontItems = new ArrayList<NetFontItem>();
        if (resItems != null && resItems.length > 0) {
            for (GetFontProtos.FontResItem resItem : resItems) {
                NetFontItem fontItem = new NetFontItem();
                fontItem.setResId(resItem.resId);
                fontItem.setClientId(resItem.clientId);
                // The price type falls back to 0 when mixedType cannot be parsed.
                fontItem.setPriceType(ConvertUtils.parseInt(resItem.mixedType, 0));
                fontItem.setName(resItem.name);
                fontItem.setDescription(resItem.desc);
                fontItem.setPreUrl(resItem.preUrl);
                // The image field holds several URLs separated by ";", which is split into an
                // array.
                fontItem.setImgUrl(StringUtils.splitString(resItem.imgUrl, ";"));
                fontItem.setLinkUrl(resItem.linkUrl);
                // The version and price strings are converted to floats; purchaseFont later sends
                // the price as both price and totalAmount.
                fontItem.setVersion(ConvertUtils.getFloat(resItem.version));
                fontItem.setDownloadCount(resItem.downCount);
                fontItem.setPrice(ConvertUtils.getFloat(resItem.price));
                fontItem.setFileSize(resItem.fileSize);
                fontItem.setSource(resItem.source);
                fontItem.setFileCheck(resItem.fileCheck);
                fontItems.add(fontItem);
            }
        }
        return fontItems;
    }
}
