/*
 * Handler that, for any message, calls onChanged on every listener in FloatWindowManager's static
 * list, on the thread whose looper it was created with.
 */
package app;

import android.os.Handler;
import android.os.Message;

class FloatWindowHandler2 extends Handler {
    @Override
    public void handleMessage(Message msg) {
        if (FloatWindowManager.listeners != null && FloatWindowManager.listeners.size() > 0) {
            for (FloatWindowListener2 listener : FloatWindowManager.listeners) {
                listener.onChanged();
            }
        }
    }
}
