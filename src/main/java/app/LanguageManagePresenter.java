/*
 * Keeps the language management list in step between the language helper service and the server
 * list. The constructor binds InputLanguageHelper; on connect, reload runs syncInstalledStatus and
 * then refreshLanguages. refreshLanguages fetches the server list as a protobuf request whose
 * first resource holds a JSON array. That array is parsed into installedItems by locale, and
 * message 2 triggers another sync. mergeLanguages pushes the helper's and the server's items to
 * languageView. Install and update go through the helper with remoteCallback, and outcomes return
 * through onAddCallBack and onRemoveCallBack. Errors are routed through messageHandler, and
 * destroy drops pending messages and unbinds.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack;
import com.iflytek.inputmethod.depend.input.language.InputLanguageHelper;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.input.view.language.LanguageManagePresenterCallBack;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageManagePresenter implements ILanguageOpLocalCallback {

    private static final int DEFAULT_INT = -1;

    InputLanguageHelper languageHelper;
    LanguageListListener languageView;
    Context context;

    private BundleContext bundleContext;
    /**
     * Server-list items keyed by locale string; syncInstalledStatus overwrites their status from
     * the helper's languages.
     */
    HashMap<String, BaseLanguageItemData> installedItems = new HashMap<>();
    /**
     * Filled from the helper's map first and then from installedItems. When the helper map is
     * keyed by Integer, as in syncInstalledStatus, its keys never equal the String locales, so
     * both sets appear side by side.
     */
    private HashMap<Object, Object> mergedItems = new HashMap<>();
    /**
     * Download URL of the last install, reported to the view in onAddCallBack.
     */
    private String pendingUrl;
    /**
     * Cancelled whenever a new list request is made, so only the latest request runs.
     */
    private BlcPbRequest currentRequest;
    /**
     * Set by LanguageCheckTask and reset to 0 by the listener when the matching response arrives.
     */
    long requestId = 0;

    /**
     * Only the first callback passed to startInstall is kept; this class never resets it.
     */
    private LanguageProgressCallback pendingOp;
    private RequestListener<GetResFileProtos.ResFileResponse> requestListener = new ResFileRequestListener2(this);
    Handler messageHandler = new LanguageMessageHandler(this);

    private ILanguageOpRemoteCallBack remoteCallback = new LanguageManagePresenterCallBack(this);

    private BundleServiceListener serviceListener = new InputLanguageServiceListener(this);

    // Package-level access to the private helpers for the companion classes
    static long accessRequestLanguageList(LanguageManagePresenter presenter, String url, int resType, String version) {
        return presenter.requestLanguageList(url, resType, version);
    }

    static void accessParseLanguageJson(LanguageManagePresenter presenter, String json) {
        presenter.parseLanguageJson(json);
    }

    static boolean accessHasDownloadableLanguage(LanguageManagePresenter presenter, HashMap languages) {
        return presenter.hasDownloadableLanguage(languages);
    }

    public static LanguageProgressCallback getPendingOp(LanguageManagePresenter presenter) {
        return presenter.pendingOp;
    }

    public LanguageManagePresenter(Context context, BundleContext bundleContext, LanguageListListener callback) {
        this.context = context;
        this.bundleContext = bundleContext;
        this.bundleContext.bindService(InputLanguageHelper.class.getName(), this.serviceListener);
        this.languageView = callback;
    }

    /**
     * Releases the view's current state, then fetches the server list off the calling thread.
     */
    private void refreshLanguages() {
        if (this.languageView != null) {
            this.languageView.release();
        }
        AsyncExecutor.execute(new LanguageCheckTask(this));
    }

    /**
     * Returns -1 without sending when common client info is unavailable. A resType of -1 leaves
     * the type unset, and a null version leaves uptime unset. The request is a POST on cmd 100810,
     * and its response goes to requestListener.
     */
    private long requestLanguageList(String url, int resType, String version) {
        if (this.currentRequest != null) {
            this.currentRequest.cancel();
        }
        CommonProtos.CommonRequest protoCommon = ClientInfoManager.getCommonProtos("undefine", null);
        if (protoCommon == null) {
            return -1;
        }
        GetResFileProtos.ResFileRequest retBody = new GetResFileProtos.ResFileRequest();
        retBody.base = protoCommon;
        if (resType != DEFAULT_INT) {
            retBody.type = String.valueOf(resType);
        }
        if (version != null) {
            retBody.uptime = version;
        }
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(this.requestListener).url(url).operionType(74).version("3.0").cmd("100810").body(retBody).method(NetRequest.RequestType.POST);
        this.currentRequest = builder.build();
        return RequestManager.addRequest(this.currentRequest);
    }

    /**
     * Clears installedItems first, so a JSONException leaves only the items parsed before the
     * error and sends the error message. A null json throws from trim, which is not a
     * JSONException.
     */
    private void parseLanguageJson(String json) {
        this.installedItems.clear();

        try {
            JSONArray jsonArray = new JSONArray(json.trim());
            for (int i = 0; i < jsonArray.length(); i++) {
                BaseLanguageItemData item = new BaseLanguageItemData();
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                Iterator iterator = jsonObject.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    Object object = jsonObject.get(key);
                    applyField(item, key, object.toString());
                }

                // Items are keyed by locale, so a later entry with the same locale replaces an
                // earlier one.
                this.installedItems.put(item.getLocale(), item);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            sendErrorMessage();
        }
    }

    /**
     * Unknown keys are ignored. A non-numeric status throws NumberFormatException, which
     * parseLanguageJson does not catch.
     */
    private void applyField(BaseLanguageItemData item, String key, String value) {
        if (key.equals("des")) {
            item.setDes(value);
        } else if (key.equals("downloadUrl")) {
            item.setmDownloadUrl(value);
        } else if (key.equals("locale")) {
            item.setmLocale(value);
        } else if (key.equals("name")) {
            item.setmName(value);
        } else if (key.equals("status")) {
            item.setStatus(Integer.parseInt(value));
        } else if (key.equals("version")) {
            item.setmVersion(value);
        }
    }

    /**
     * Message 1 makes the handler call languageView.onRefresh.
     */
    final void sendErrorMessage() {
        Message msg = Message.obtain();
        msg.what = 1;
        this.messageHandler.sendMessage(msg);
    }

    /**
     * True when any non-default language has status 2 or more; null or empty input gives false.
     * For example, statuses {default, 1, 3} give true because of the 3.
     */
    private boolean hasDownloadableLanguage(HashMap<Integer, LanguageInfo> languages) {
        if (languages != null && languages.size() != 0) {
            Iterator iterator = languages.values().iterator();
            LanguageInfo info;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                info = (LanguageInfo) iterator.next();
            } while (info.isDefaultLanguage() || info.getStatus() < 2);
            return true;
        }
        return false;
    }

    public void switchToDefault() {
        if (this.languageHelper != null) {
            this.languageHelper.switchToDefaultLanguage(null);
        }
    }

    public void reload() {
        syncInstalledStatus();
        refreshLanguages();
    }

    /**
     * Resets every server item's status to 0, then copies each helper language's status onto the
     * server item with the same locale. An empty helper map skips both steps, but the lists are
     * still merged; without a helper nothing happens.
     */
    public void syncInstalledStatus() {
        if (this.languageHelper != null) {
            HashMap<Integer, LanguageInfo> installed = this.languageHelper.getInstalledLanguages();
            if (installed != null && installed.size() > 0) {
                if (installedItems != null) {
                    Iterator item = installedItems.values().iterator();

                    while (item.hasNext()) {
                        BaseLanguageItemData data = (BaseLanguageItemData) item.next();
                        if (data != null) {
                            data.setStatus(0);
                        }
                    }
                }

                Iterator entry = installed.values().iterator();
                while (entry.hasNext()) {
                    LanguageInfo info = (LanguageInfo) entry.next();
                    if (info != null) {
                        BaseLanguageItemData itemData = installedItems.get(info.getLocale());
                        if (itemData != null) {
                            itemData.setStatus(info.getStatus());
                        }
                    }
                }
            }
            // Runs even when the helper returned null or an empty map, so the view is still
            // refreshed from the server items.
            mergeLanguages(installed);
        }
    }

    private void mergeLanguages(HashMap languages) {
        this.mergedItems.clear();
        if (languages != null) {
            this.mergedItems.putAll(languages);
        }
        this.languageView.setNetworkState(this.hasDownloadableLanguage(languages));
        if (this.installedItems != null && this.installedItems.size() > 0) {
            this.mergedItems.putAll(this.installedItems);
        }

        if (this.languageView != null) {
            this.languageView.updateData(this.mergedItems);
        }
    }

    public void installLanguage(BaseLanguageItemData item, LanguageProgressCallback callback) {
        if (item != null) {
            startInstall(item, callback);
        }
    }

    private void startInstall(BaseLanguageItemData item, LanguageProgressCallback callback) {
        if (this.languageHelper == null) {
            return;
        }
        // For locale "ja" and version "2", the file name is "language_ja_2.zip".
        String fileName = "language_" + item.getLocale() + "_" + item.getVersion() + ".zip";
        this.pendingUrl = item.getDownloadUrl();
        // languageHelper is checked above, so it is connected here.
        this.languageHelper.installLanguage(item.getDownloadUrl(), fileName, 2, this.remoteCallback);
        if (this.pendingOp == null) {
            this.pendingOp = callback;
        }
    }

    public void updateLanguage(LanguageInfo info) {
        if (this.languageHelper != null) {
            this.languageHelper.updateLanguage(info, this.remoteCallback);
        }
    }

    /**
     * Removes queued messages so the handler no longer touches the view, then unbinds the helper
     * service.
     */
    public void destroy() {
        this.messageHandler.removeCallbacksAndMessages(null);
        this.bundleContext.unBindService(this.serviceListener);
    }

    @Override
    public void onAddCallBack(LanguageInfo info, String msg, int code, HashMap languages) {
        // Code 0 marks the server item for the locale as installed (status 2) and refreshes the
        // list. Any other code posts message 3, which shows a network-error toast.
        if (code == 0) {
            BaseLanguageItemData item = installedItems.get(info.getLocale());
            item.setStatus(2);
            mergeLanguages(languages);
            this.languageView.onLanguageChanged(info);
        } else {
            Message message = Message.obtain();
            message.what = 3;
            message.obj = msg;
            messageHandler.sendMessage(message);
        }
        // Reported for every outcome, with the URL of the most recent install.
        this.languageView.onLanguageInstalled(this.pendingUrl, info, code);
    }

    @Override
    public void onRemoveCallBack(LanguageInfo info, String msg, int result, HashMap languages) {
        this.mergeLanguages(languages);
    }

    @Override
    public void onSwitchCallBack(String info, int switchResult, HashMap mark) {
    }

    @Override
    public void onProgress(String info, int value) {
    }
}
