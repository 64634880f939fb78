/*
 * Main-looper handler that forwards each message to its getter's onMessage. The getter is held
 * only weakly, so the handler does not keep it alive, and messages that arrive after it is
 * collected are dropped.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class DataGetterHandler extends Handler {
    private WeakReference<BaseDataGetter<?, ?, ?>> owner;

    DataGetterHandler(BaseDataGetter<?, ?, ?> dataGetter, Looper looper) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(dataGetter);
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        BaseDataGetter<?, ?, ?> dataGetter = this.owner.get();
        if (dataGetter != null) {
            dataGetter.onMessage(message.what, message);
        }
    }
}
