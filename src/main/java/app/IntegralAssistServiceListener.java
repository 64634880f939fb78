package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.integral.IntegralManager;

/**
 * Keeps the manager's assist-process service while it is bound.
 */
public class IntegralAssistServiceListener implements BundleServiceListener {
    final IntegralManager manager;

    public IntegralAssistServiceListener(IntegralManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(String componentName, Object service, int version) {
        // The cast assumes the service is an AssistProcessService; any other object throws
        // ClassCastException here.
        manager.mAssistService = (AssistProcessService) service;
    }

    @Override
    public void onServiceDisconnected(String componentName, int version) {
        // Cleared on disconnect, so users of mAssistService must check it for null.
        manager.mAssistService = null;
    }
}
