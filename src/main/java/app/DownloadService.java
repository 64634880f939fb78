/*
 * Implements DownloadManager by delegating each task operation to a DownloadTaskController, and
 * wires up the logging helpers it needs. The constructor builds the install log helper, an op
 * logger that forwards to it, a monitor-log holder and the controller. It then posts a BIND
 * message, so the app config and monitor logger services are bound later on the main thread. The
 * listeners for those services push them into the helpers. unbindServices shuts the controller
 * down and releases both bindings.
 */
package app;

import android.content.Intent;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.DownloadManager;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallCallback;
import com.iflytek.inputmethod.depend.download.interfaces.OnDownloadTaskListener;

import java.util.List;

public class DownloadService implements DownloadManager {

    /**
     * Used both to build the helpers and to bind and unbind services.
     */
    private final BundleContext bundleContext;

    /**
     * Listeners are kept as fields so that unbindServices passes the same instances that
     * bindServices registered.
     */
    private BundleServiceListener appConfigListener = new DownloadAppConfigListener(this);
    BundleServiceListener monitorListener = new DownloadMonitorListener(this);

    private BindHandler bindHandler;

    /**
     * Package-visible so the download listeners can set the app config and monitor logger on these
     * objects.
     */
    DownloadInstallLogHelper reporter;
    DownloadOpLogger opLogger;
    DownloadMonitorLogHelper configHolder;
    DownloadTaskController taskManager;

    public DownloadService(BundleContext bundleContext) {
        this.bundleContext = bundleContext;

        reporter = new DownloadInstallLogHelper(bundleContext.getApplicationContext());
        opLogger = new DownloadOpLogger(reporter);
        configHolder = new DownloadMonitorLogHelper();

        // The controller receives the op logger and holder built just above, so those must be
        // created first.
        this.taskManager = new DownloadTaskController(bundleContext, opLogger, configHolder);

        bindHandler = new BindHandler(this);
        // Binding is deferred to a main-looper message instead of running inside the constructor.
        bindHandler.sendEmptyMessage(BindHandler.BIND);
    }

    @Override
    public void onStartInput() {
    }

    public void unbindServices() {
        taskManager.onDestroy();

        if (bundleContext != null) {
            bundleContext.unBindService(appConfigListener);
            bundleContext.unBindService(monitorListener);
        }
    }

    final void bindServices() {
        // Registers the two listeners by interface class name; each connect callback then hands
        // its service to the helpers.
        if (bundleContext != null) {
            bundleContext.bindService(IAppConfig.class.getName(), appConfigListener);
            bundleContext.bindService(MonitorLogger.class.getName(), monitorListener);
        }
    }

    @Override
    public void setOnDownloadTaskListener(OnDownloadTaskListener onDownloadTaskListener) {
        // This method and the following DownloadManager methods forward their arguments unchanged
        // to the task controller.
        taskManager.setOnDownloadTaskListener(onDownloadTaskListener);
    }

    @Override
    public void startDownload(int type, String key, String url, String keyInfo,
                              String resName, DownloadExtraBundle bundle, int preQuality) {
        // Type, key, URL, resource name, extra bundle and pre-quality are passed as given; no
        // validation happens in this class.
        taskManager.startDownload(type, key, url, keyInfo, resName, bundle, preQuality);
    }

    @Override
    public void addTaskNotDownload(int type, String key, String url, String keyInfo,
                                   String resName, DownloadExtraBundle bundle, int preQuality) {
        taskManager.addTaskNotDownload(type, key, url, keyInfo, resName, bundle, preQuality);
    }

    @Override
    public void changeVisibility(String key, boolean visible) {
        taskManager.changeVisibility(key, visible);
    }

    @Override
    public void changeAllVisibility(boolean visible) {
        taskManager.changeAllVisibility(visible);
    }

    @Override
    public void resume(String url) {
        taskManager.resume(url);
    }

    @Override
    public void resumeAll() {
        taskManager.resumeAll();
    }

    @Override
    public void restart(String url) {
        taskManager.restart(url);
    }

    @Override
    public void restartAll() {
        taskManager.restartAll();
    }

    @Override
    public void stop(String url) {
        taskManager.stop(url);
    }

    @Override
    public void stopAll() {
        taskManager.stopAll();
    }

    @Override
    public void removeByUrl(String url) {
        taskManager.removeByUrl(url);
    }

    @Override
    public void removeByType(int type) {
        taskManager.removeByType(type);
    }

    @Override
    public void removeAll() {
        taskManager.removeAll();
    }

    @Override
    public List<DownloadObserverInfo> getAllObserverInfos() {
        // Returns whatever list the controller produces; no copy is made here.
        return taskManager.getAllObserverInfos();
    }

    @Override
    public List<DownloadObserverInfo> getObserverInfoByType(int type) {
        return taskManager.getObserverInfoByType(type);
    }

    @Override
    public DownloadObserverInfo getObserverInfoByUrl(String url) {
        return taskManager.getObserverInfoByUrl(url);
    }

    @Override
    public void setImeInstallListener(ImeInstallCallback imeInstallListener) {
        taskManager.setImeInstallListener(imeInstallListener);
    }

    @Override
    public void onInstallFinish(int installResult, String path, String skinPKgPath, int dictDataType) {
        taskManager.onInstallFinish(installResult, path, skinPKgPath, dictDataType);
    }

    public void handleIntent(Intent intent) {
        taskManager.onReceiveNetChange(intent);
    }
}
