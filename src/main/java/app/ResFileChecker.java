/*
 * Asks a remote service for a resource-file URL and reports it through a DownloadUrlCallback. The
 * constructor posts BIND to a main-thread handler, and bindServices binds the app config and
 * monitor logger. Each listener calls startCheck once its service arrives. startCheck runs
 * CheckRunnable on a background thread, which calls sendRequest and stores the request id.
 * ResFileListener2 clears the id and posts the returned URL through the handler to onCheckFinish.
 */
package app;

import android.os.Build;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.sdk.thread.AsyncExecutor;

public class ResFileChecker {

    static final String TAG = ResFileChecker.class.getSimpleName();

    BundleContext bundleContext;

    IAppConfig appConfig;
    MonitorLogger monitorLogger;

    /**
     * Zero means no request is outstanding; startCheck starts a check only while it is zero.
     */
    long requestId = 0L;

    private BundleServiceListener appConfigListener = new CheckAppConfigListener(this);
    BundleServiceListener monitorListener = new CheckMonitorListener(this);

    CheckHandler handler;

    private DownloadUrlCallback callback;

    public ResFileChecker(BundleContext bundleContext, DownloadUrlCallback callback) {
        this.bundleContext = bundleContext;
        this.callback = callback;

        handler = new CheckHandler(this);
        handler.sendEmptyMessage(CheckHandler.BIND);
    }

    public void unbindServices() {
        if (bundleContext != null) {
            bundleContext.unBindService(appConfigListener);
            bundleContext.unBindService(monitorListener);
        }
    }

    public void startCheck() {
        // Both services must be bound, so whichever listener connects second actually starts the
        // check; a nonzero id blocks a duplicate.
        if (appConfig != null && monitorLogger != null && bundleContext != null && requestId == 0L) {
            AsyncExecutor.execute(new CheckRunnable(this));
        }
    }

    final void bindServices() {
        if (bundleContext != null) {
            bundleContext.bindService(IAppConfig.class.getName(), appConfigListener);
            bundleContext.bindService(MonitorLogger.class.getName(), monitorListener);
        }
    }

    /**
     * Runs on the main thread via CheckHandler; a null callback drops the URL.
     */
    final void onCheckFinish(String url) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onCheckFinish url: " + url);
        }
        if(callback != null){
            callback.onUrlChanged(url);
        }
    }

    /**
     * Field initializers run before the constructor body whatever their position, so this listener
     * exists before any request is sent.
     */
    private RequestListener<GetResFileProtos.ResFileResponse> responseListener = new ResFileListener2(this);

    private BlcPbRequest request;

    final long sendRequest(String url, int type, String uptime, int quality) {
        // Only one request is kept; a previous one is cancelled before the new one replaces it.
        if (request != null) {
            request.cancel();
        }
        CommonProtos.CommonRequest common = ClientInfoManager.getCommonProtos("undefine", null);
        if (common == null) {
            // With no common client info nothing is sent, and -1 is returned and stored as the
            // request id.
            return -1;
        }
        // 请求body
        GetResFileProtos.ResFileRequest resFileRequest = new GetResFileProtos.ResFileRequest();
        resFileRequest.base = common;
        // A type or quality of -1, and a null uptime, leave that field unset in the body.
        if (type != -1) {
            resFileRequest.type = String.valueOf(type);
        }
        if (uptime != null) {
            resFileRequest.uptime = uptime;
        }
        if (quality != -1) {
            resFileRequest.quality = String.valueOf(quality);
        }
        // Only ABIs whose name contains arm64 set osbit to 64; others do not set it.
        if (Build.CPU_ABI.contains("arm64")) {
            resFileRequest.osbit = 64;
        }

        // 构造request
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(responseListener).url(url)
                .operionType(74)
                .version("3.0").cmd("100810")
                .body(resFileRequest).method(NetRequest.RequestType.POST);
        request = builder.build();
        return RequestManager.addRequest(request);
    }

}
