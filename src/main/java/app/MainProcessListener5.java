/*
 * Receives the main process service for the operation back page, stores it, and asks the page to
 * try showing its content. The page proceeds only once the assist service is stored too.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainProcessListener5 implements BundleServiceListener {
    final OperationBackView operationBackView;

    MainProcessListener5(OperationBackView operationBackView) {
        this.operationBackView = operationBackView;
    }

    @Override
    public void onServiceConnected(String name, Object service, int token) {
        this.operationBackView.mainService = (IMainProcess) service;
        this.operationBackView.tryShowOperation();
    }

    @Override
    public void onServiceDisconnected(String name, int cause) {
    }
}
