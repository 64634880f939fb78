/*
 * Wraps a service object delivered through a BundleContext binding and exposes it through the same
 * AssistProcessService interface, so callers can hold the proxy before the real service exists.
 * connect registers one BundleServiceListener. It then either reports the cached service at once
 * or starts a bind whose result arrives in onServiceConnected. The cached service field is the
 * shared state. Every interface method forwards to it when set, and otherwise returns null or
 * false or does nothing. Several of those fallbacks also try to rebind, and unbind or a disconnect
 * clears the field so later calls fall back again.
 */
package app;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.ServerHostInfo;
import com.iflytek.inputmethod.blc.interfaces.AssistCallback;
import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.assist.bundleupdate.BundleUpdateManager;
import com.iflytek.inputmethod.depend.assist.grayconfig.interfaces.GetConfigCallBack;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IOperationManager;
import com.iflytek.inputmethod.depend.assist.services.IRemoteDownloadManager;
import com.iflytek.inputmethod.depend.assist.settings.IAssistSettings;
import com.iflytek.inputmethod.depend.assistapp.IRemoteLogServiceBinder;
import com.iflytek.inputmethod.depend.datacollect.BizLogger;
import com.iflytek.inputmethod.depend.datacollect.ChatMsgLogger;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;
import com.iflytek.inputmethod.depend.download.ImeInstallListener;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;

import java.util.List;

public class AssistProcessServiceProxy implements BundleServiceListener, AssistProcessService {
    private BundleContext context;
    /**
     * Null until onServiceConnected delivers an object, and reset to null by unbind and
     * onServiceDisconnected; every forwarding method checks it first.
     */
    private AssistProcessService service;
    /**
     * Only one listener is kept, so a second connect replaces the first; reconnectIfNeeded rebinds
     * only while this is non-null.
     */
    private BundleServiceListener listener;

    public AssistProcessServiceProxy(BundleContext context) {
        this.context = context;
    }

    /**
     * A null listener is ignored entirely. When the service is already cached, the listener is
     * told at once with flag 0 and no bind happens. Otherwise bindService starts with this proxy
     * as the callback, and the listener hears about the service later through onServiceConnected.
     */
    public void connect(BundleServiceListener listener) {
        if (listener != null) {
            this.listener = listener;
            if (service != null) {
                this.listener.onServiceConnected(AssistProcessService.class.getName(), service, 0);
            } else {
                context.bindService(AssistProcessService.class.getName(),
                        this);
            }
        }
    }

    /**
     * Clears the listener before unbinding so onServiceDisconnected can no longer forward to it,
     * then drops the cached service; afterwards every call returns its fallback and
     * reconnectIfNeeded will not rebind.
     */
    public void unbind(BundleServiceListener listener) {
        this.listener = null;
        context.unBindService(this);
        service = null;
    }

    @Override
    public IOperationManager getOperationManager() {
        if (service != null) {
            return service.getOperationManager();
        } else {
            // The rebind cannot make this call succeed; null is returned regardless, and only
            // later calls can see the service.
            reconnectIfNeeded();
            return null;
        }
    }

    @Override
    public IRemoteDownloadManager getDownloadHelper() {
        if (service != null) {
            return service.getDownloadHelper();
        } else {
            reconnectIfNeeded();
            return null;
        }
    }

    @Override
    public NoticeManager getNoticeManager() {
        if (service != null) {
            return service.getNoticeManager();
        } else {
            reconnectIfNeeded();
            return null;
        }
    }

    @Override
    public BundleUpdateManager getBundleUpdateManager() {
        if (service != null) {
            return service.getBundleUpdateManager();
        } else {
            // Unlike getOperationManager, a missing service here returns null without attempting
            // to rebind.
            return null;
        }
    }

    @Override
    public IAssistSettings getSettings() {
        if (service != null) {
            return service.getSettings();
        } else {
            return null;
        }
    }

    @Override
    public List<ServerHostInfo> getIpLists() {
        if (service != null) {
            return service.getIpLists();
        }
        return null;
    }

    @Override
    public void startInput(EditorInfo editorInfo) {
        // Input lifecycle calls are simply dropped while unbound; they are neither queued nor used
        // to trigger a rebind.
        if (service != null) {
            service.startInput(editorInfo);
        }
    }

    @Override
    public void startInputView(EditorInfo editorInfo) {
        if (service != null) {
            service.startInputView(editorInfo);
        }
    }

    @Override
    public void finishInputView() {
        if (service != null) {
            service.finishInputView();
        }
    }

    @Override
    public void setImeInstallListener(ImeInstallListener imeInstallListener) {
        if (service != null) {
            service.setImeInstallListener(imeInstallListener);
        } else {
            // Nothing is stored while unbound, so the listener passed in is dropped and must be
            // set again once the service connects.
            reconnectIfNeeded();
        }
    }

    @Override
    public AppconfigAidl getAppConfig() {
        if (service != null) {
            return service.getAppConfig();
        } else {
            reconnectIfNeeded();
            return null;
        }
    }

    @Override
    public InputLogger getInputLog() {
        if (service != null) {
            return service.getInputLog();
        } else {
            return null;
        }
    }

    @Override
    public BizLogger getLogger() {
        if (service != null) {
            return service.getLogger();
        } else {
            return null;
        }
    }

    @Override
    public ChatMsgLogger getChatMsgLogger() {
        if (service != null) {
            return service.getChatMsgLogger();
        } else {
            return null;
        }
    }

    @Override
    public IRemoteLogServiceBinder getRemoteLogService() {
        if (service != null) {
            return service.getRemoteLogService();
        } else {
            return null;
        }
    }

    @Override
    public boolean getClientConfig(GetConfigCallBack callBack, String source, boolean useCache) {
        if (service != null) {
            return service.getClientConfig(callBack, source, useCache);
        } else {
            // False here means no request reached the service; the rebind only helps later calls.
            reconnectIfNeeded();
            return false;
        }
    }

    @Override
    public void removeClientConfig(GetConfigCallBack callBack) {
        if (service != null) {
            service.removeClientConfig(callBack);
        }
    }

    @Override
    public MonitorLogger getMonitorLogger() {
        if (service != null) {
            return service.getMonitorLogger();
        } else {
            return null;
        }
    }

    @Override
    public IABTest getABTest() {
        if (service != null) {
            return service.getABTest();
        } else {
            return null;
        }
    }

    @Override
    public void setAssistCallBack(AssistCallback callBack) {
        if (service != null) {
            service.setAssistCallBack(callBack);
        }
    }

    @Override
    public void setDebugLogging(boolean isDebugLogging) {
        if (service != null) {
            service.setDebugLogging(isDebugLogging);
        }
    }

    @Override
    public void onServiceConnected(String name, Object object, int i) {
        // The cast throws ClassCastException if the binding delivers another type; a null object
        // leaves the proxy unbound and the listener is not notified.
        service = (AssistProcessService) object;
        if (listener != null && service != null) {
            listener.onServiceConnected(name, object, i);
        }
    }

    @Override
    public void onServiceDisconnected(String s, int i) {
        // A disconnect is forwarded only if a service was actually cached, so one that arrives
        // before any connection stays silent; the field is cleared either way.
        if (listener != null && service != null) {
            listener.onServiceDisconnected(s, i);
        }
        service = null;
    }

    // Rebinds only on the main thread while a listener is still registered.
    private void reconnectIfNeeded() {
        // Looper.myLooper() returns null on a thread without a looper, so worker threads never
        // match; because service is null here, connect always takes its bindService branch.
        if (service == null && listener != null && Looper.getMainLooper() == Looper.myLooper()) {

            connect(listener);
        }
    }

    @Override
    public void getNotifyCompulsively() {
        if (service != null) {
            service.getNotifyCompulsively();
        }
    }
}
