/*
 * Main-looper handler that passes messages to SettingSkinDataService through a weak reference,
 * dropping them once the service has been collected.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class UiHandler2 extends Handler {    WeakReference<SettingSkinDataService> serviceRef;
    UiHandler2(SettingSkinDataService settingSkinDataService) {
        super(Looper.getMainLooper());
        this.serviceRef = new WeakReference<>(settingSkinDataService);
    }    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        SettingSkinDataService service = this.serviceRef.get();
        if (service != null) {
            service.handleMessage(msg);
        }
    }    public void cancelAll() {
        // A null token removes every pending callback and message.
        super.removeCallbacksAndMessages(null);
    }
}
