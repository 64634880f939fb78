/*
 * Dispatches main-looper messages to a FunctionKeyHandler held through a weak reference, and drops
 * them once that owner has been collected. Message 1 calls update with arg1, 2 toggles the
 * handwriting panel, 3 changes layout with arg1 and arg2, 0 dismisses the alpha dialog, 4 blinks
 * the summary colour and 5 applies a theme from obj. Any other what value is ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakMessageHandler extends Handler {
    private WeakReference<FunctionKeyHandler> ownerRef;

    WeakMessageHandler(FunctionKeyHandler owner) {
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        FunctionKeyHandler owner = ownerRef.get();
        if (owner == null) {
            return;
        }

        switch (msg.what) {
            case 1:
                owner.keyboardController.update(msg.arg1);
                break;
            case 2:
                owner.toggleHandwritePanel();
                break;
            case 3:
                owner.changeLayoutAndRefresh(msg.arg1, msg.arg2);
                break;
            case 0:
                owner.dismissAlphaDialog();
                break;
            case 4:
                owner.blinkSummaryColor();
                break;
            case 5:
                // obj must be a String (or null); any other type throws ClassCastException here.
                owner.applyThemeFromSettings((String) msg.obj);
                break;
        }
    }
}
