/*
 * Runs DownloadService.bindServices on the main thread when a BIND message arrives. The service is
 * held through a weak reference, so a message handled after the service has been collected is
 * dropped.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class BindHandler extends Handler {
    static final int BIND = 1;

    private WeakReference<DownloadService> serviceRef;

    BindHandler(DownloadService service) {
        super(Looper.getMainLooper());
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DownloadService service = serviceRef.get();
        if (service == null) return;
        switch (msg.what) {
            case BIND:
                service.bindServices();
                break;
        }
    }
}
