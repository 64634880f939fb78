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
                ServiceConnectMessage message = (ServiceConnectMessage) msg.obj;
                message.listener
                        .onServiceConnected(message.name, message.service, message.result.code());
            }
                break;
            default:
                break;
        }
    }
}
