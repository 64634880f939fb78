/*
 * On connecting to the main process service, stores it on the ExpressionDataManager, registers the
 * manager for emoji data and expression picture operation events, then starts loading emoji and
 * emoji pictures. Disconnecting only logs, so mainProcess stays set.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class MainServiceListener4 implements BundleServiceListener {
    final ExpressionDataManager manager;

    MainServiceListener4(ExpressionDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(String name, Object service, int action) {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "mMainServiceListener onServiceConnected");
        }
        manager.mainProcess = (IMainProcess) service;

        manager.mainProcess.addOnEmojiDataListener(manager);
        manager.mainProcess.addOnExpPictureOperationListener(manager);

        manager.loadEmoji();
        manager.loadEmojiPicture();
    }

    @Override
    public void onServiceDisconnected(String name, int action) {
        if (Logging.isDebugLogging()) {
            Logging.d("ExpDataManager", "mMainServiceListener onServiceDisconnected");
        }
    }
}
