/*
 * Handler that turns what-0 messages into an onServiceConnected call with the ability name,
 * service object and result code. Other what values are ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ServiceHandler extends Handler {
    final BundleContextImpl2 context;

    ServiceHandler(BundleContextImpl2 context, Looper looper) {
        super(looper);
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // For what 0, obj must be a ServiceCallbackMessage, as notifyServiceConnected
                // builds it.
                ServiceCallbackMessage message = (ServiceCallbackMessage) msg.obj;
                message.listener
                        .onServiceConnected(message.serviceName, message.payload, message.result.code());
            }
                break;
            default:
                break;
        }
    }
}
