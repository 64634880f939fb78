package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * Stores the assist service and retries showing the operation page, which needs both services.
 */
class AssistProcessListener implements BundleServiceListener {
    final OperationBackView operationBackView;

    AssistProcessListener(OperationBackView operationBackView) {
        this.operationBackView = operationBackView;
    }

    @Override
    public void onServiceConnected(String name, Object service, int token) {
        // The cast requires the bound service to implement AssistProcessService.
        this.operationBackView.assistService = (AssistProcessService) service;
        this.operationBackView.tryShowOperation();
    }

    @Override
    public void onServiceDisconnected(String name, int cause) {
    }
}
