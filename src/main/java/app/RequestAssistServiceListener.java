package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

/**
 * RequestManager's binding to the assist-process service: hands the service to ClientInfoManager,
 * which reads the client info of each request from it, and takes it back on disconnection.
 */
public class RequestAssistServiceListener implements BundleServiceListener {

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // The cast expects an AssistProcessService; any other object throws ClassCastException
        // here.
        ClientInfoManager.setAssistProcessService((AssistProcessService) service);
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        // Drops the reference, so ClientInfoManager no longer holds the disconnected service.
        ClientInfoManager.setAssistProcessService(null);
    }
}
