package app;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts and cancels the app downloads of the app recommend pages through the assist process's
 * download helper, and feeds the helper's reports for app downloads (type 8) into the
 * DownloadManager2 the pages watch.
 */
public class AppDownloadManager {

    /**
     * Only download reports of this type reach the manager bound below.
     */
    private static final int TYPE_APP = 8;

    private final DownloadManager2 manager = new DownloadManager2();

    /**
     * Package name to download URL of the apps started here, so an installed package marks its
     * URL as installed.
     */
    private final Map<String, String> packageUrls = new HashMap<String, String>();

    private DownloadHelper downloadHelper;

    private IMainProcess mainProcess;

    private Activity activity;

    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }

    public void setDownloadHelper(DownloadHelper helper) {
        // Setting the same helper again does nothing; otherwise the old helper is unbound before
        // the new one is bound, so the manager listens to one helper at a time.
        if (downloadHelper == helper) {
            return;
        }
        if (downloadHelper != null) {
            downloadHelper.unBindObserver(manager);
        }
        downloadHelper = helper;
        if (downloadHelper != null) {
            downloadHelper.bindObserver(TYPE_APP, manager);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public DownloadManager2 build() {
        return manager;
    }

    /**
     * Shows or hides the download display of the helper (hidden while a page shows the progress on
     * its own button).
     */
    public void setButtonVisibility(int visibility) {
        if (downloadHelper != null) {
            downloadHelper.changeAllVisibility(visibility == View.VISIBLE);
        }
    }

    public void startDownload(DownloadRequest2 request) {
        if (request == null || downloadHelper == null || TextUtils.isEmpty(request.getFileName())) {
            return;
        }
        if (!TextUtils.isEmpty(request.getPackageName())) {
            // The file name serves as the download URL here: it is what onPackageInstalled marks,
            // and a later request for the same package replaces the earlier URL.
            packageUrls.put(request.getPackageName(), request.getFileName());
        }
        downloadHelper.download(request.getPriority(), request.getStoragePath(), request.getAppTag(),
                request.getFileName(), request.getExtra(), request.toBundle(), request.getMaxRetries());
    }

    public void cancel(String url) {
        if (downloadHelper != null && !TextUtils.isEmpty(url)) {
            downloadHelper.remove(url);
        }
    }

    public DownloadObserverInfo getObserverInfo(String url) {
        if (downloadHelper == null || TextUtils.isEmpty(url)) {
            return null;
        }
        return downloadHelper.getDownloadInfo(url);
    }

    public void onPackageInstalled(String packageName) {
        // The mapping is removed, so a repeated install of the same package changes nothing;
        // packages not started here are ignored.
        String url = packageUrls.remove(packageName);
        if (url != null) {
            manager.setState(url, DownloadState.INSTALLED);
        }
    }

    public void destroy() {
        // The manager is unbound from the helper before it is cleared, so the helper stops feeding
        // it.
        setDownloadHelper(null);
        manager.clear();
        packageUrls.clear();
        mainProcess = null;
        activity = null;
    }
}
