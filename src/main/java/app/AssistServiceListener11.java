/*
 * Wires ExpressionDataManager to the assist process service. On connect it stores the service,
 * wraps the service's download helper in a DownloadHelperImpl and binds the manager's download
 * callback to observer types 22 and 8. On disconnect it destroys and clears the helper, leaving
 * assistService set.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;

class AssistServiceListener11 implements BundleServiceListener {
    final ExpressionDataManager manager;

    AssistServiceListener11(ExpressionDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(String name, Object service, int action) {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "mAssistServiceListener onServiceConnected");
        }
        manager.assistService = (AssistProcessService) service;
        // assistService must be assigned first, because the helper is built from its download
        // helper.
        manager.downloadHelper = new DownloadHelperImpl(manager.context, manager.assistService.getDownloadHelper());
        manager.downloadHelper.bindObserver(22, manager.downloadCallback);
        manager.downloadHelper.bindObserver(8, manager.downloadCallback);
    }

    @Override
    public void onServiceDisconnected(String name, int action) {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "mAssistServiceListener onServiceDisconnected");
        }
        if (manager.downloadHelper != null) {
            manager.downloadHelper.destory();
            manager.downloadHelper = null;
        }
    }
}
