/*
 * Applies the same connect and disconnect steps to LogAgent as AssistServiceConnection, but for a
 * bundle service that arrives directly as an AssistProcessService object rather than through a
 * binder lookup.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

public final class AssistServiceListener2 implements BundleServiceListener {

    @Override
    public void onServiceConnected(String className, Object object, int revision) {
        if (Logging.isDebugLogging()) {
            Logging.i("LogAgent", "onAssistServiceConnected");
        }
        // The object is cast without a check, so it must be an AssistProcessService.
        LogAgent.mRemoteLogService = ((AssistProcessService) object).getRemoteLogService();
        LogAgent.mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onServiceDisconnected(String className, int revision) {
        if (Logging.isDebugLogging()) {
            Logging.i("LogAgent", "onAssistServiceDisconnected");
        }

        LogAgent.mHandler.removeCallbacksAndMessages(null);
        LogAgent.mRemoteLogService = null;
        LogAgent.mBinded = false;
    }
}
