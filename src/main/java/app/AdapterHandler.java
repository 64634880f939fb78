/*
 * Delivers image-load results to the adapter on the thread whose Looper was current when the
 * handler was built. The adapter is held weakly, so a collected or released adapter silently drops
 * messages.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class AdapterHandler extends Handler {

    private WeakReference<SmartCardRecycleAdapter> adapterRef;

    AdapterHandler(SmartCardRecycleAdapter adapter) {
        super(Looper.myLooper());
        adapterRef = new WeakReference<>(adapter);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SmartCardRecycleAdapter adapter = adapterRef.get();
        if (adapter != null) {
            if (!adapter.released) {
                switch (msg.what) {
                    // Only code 0 is handled: arg1 holds the card position and obj holds a
                    // LoadResult.
                    case 0:
                        adapter.onImageLoaded(msg.arg1, (LoadResult) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
