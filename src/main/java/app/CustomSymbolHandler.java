/*
 * Runs CustomSymbolManager updates on the main looper, chosen by the message's what value. 0
 * installs freshly loaded symbol data, 1 adds one symbol, and 2 clears the data after a reset and
 * notifies the listener.
 */
package app;

import android.os.Looper;
import android.os.Message;

class CustomSymbolHandler extends WeakTargetHandler<CustomSymbolManager> {

    CustomSymbolHandler(CustomSymbolManager target) {
        super(target, Looper.getMainLooper());
    }

    @Override
    public void handleMessageWithTarget(Message msg, CustomSymbolManager target) {
        switch (msg.what) {
            case 0:
                target.setSymbolData((SymbolMapStore) msg.obj);
                return;
            case 1:
                target.addSymbol((CustomSymbol) msg.obj);
                return;
            case 2:
                target.notifyDataChanged();
                return;
            default:
                return;
        }
    }
}
