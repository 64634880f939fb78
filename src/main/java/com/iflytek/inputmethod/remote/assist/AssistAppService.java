package com.iflytek.inputmethod.remote.assist;

import android.app.Service;
import android.content.Intent;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.servicebus.BaseBinderService;
import com.iflytek.inputmethod.depend.assist.services.IAssistProxy;

import app.Framework;

/**
 * The service bus entry of the assist bundle's process (com.iflytek.inputmethod.oppo); FlyApp
 * binds it at start to keep that process alive. Broadcasts the assist bundle receives
 * (AssistReceiver, IAssistProxy.startAssistService) arrive here as start commands and are handed
 * back to the assist bundle (IAssistProxy.handleAssistIntent).
 */
public class AssistAppService extends BaseBinderService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without an action, is dropped; only actions are handed to the
        // assist bundle.
        if (intent != null && intent.getAction() != null) {
            BundleContext context = Framework.getBundleContext();
            // Until the assist bundle publishes IAssistProxy there is no proxy, and the intent is
            // dropped.
            Object proxy = context != null ? context.getServiceSync(IAssistProxy.class.getName()) : null;
            if (proxy instanceof IAssistProxy) {
                ((IAssistProxy) proxy).handleAssistIntent(intent);
            }
        }
        // Not sticky: after the process dies the system won't restart the service just to deliver
        // a null intent.
        return Service.START_NOT_STICKY;
    }
}
