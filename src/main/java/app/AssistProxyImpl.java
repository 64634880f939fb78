/*
 * Implements IAssistProxy for the activator. startAssistService sends an incoming intent's action
 * to a named assist service class within the activator's app context. handleAssistIntent hands the
 * intent as is to the activator's notice manager.
 */
package app;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.depend.assist.services.IAssistProxy;

public class AssistProxyImpl implements IAssistProxy {
    final BundleActivatorImpl activator;

    public AssistProxyImpl(BundleActivatorImpl bundleActivatorImpl) {
        this.activator = bundleActivatorImpl;
    }

    @Override // com.iflytek.inputmethod.depend.assist.services.IAssistProxy
    public void startAssistService(Intent intent) {
        String action = intent.getAction();
        if (Logging.isDebugLogging()) {
            Logging.d("BundleActivatorImpl", "AssistReceiver action = " + action);
        }
        // A null or empty action drops the request. Only the action is copied into the new intent,
        // so extras and data of the incoming intent are not carried over.
        if (!TextUtils.isEmpty(action)) {
            try {
                Intent intent2 = new Intent();
                intent2.setClassName(BundleActivatorImpl.getAppContext(this.activator), "com.iflytek.inputmethod.remote.assist.AssistAppService");
                intent2.setAction(action);
                BundleActivatorImpl.getAppContext(this.activator).startService(intent2);
            } catch (Exception e) {
                // A failure to start the service is swallowed, and its stack trace is printed only
                // when debug logging is on.
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override // com.iflytek.inputmethod.depend.assist.services.IAssistProxy
    public void handleAssistIntent(Intent intent) {
        BundleActivatorImpl.getNoticeManager(this.activator).handleAssistIntent(intent);
    }
}
