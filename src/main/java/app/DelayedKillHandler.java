/*
 * Runs BundleLocator's kill check when a delayed message arrives: what 1 is the idle check and
 * what 2 the forced one, and other codes do nothing. The locator is held weakly, so a message left
 * over after the locator is collected is dropped.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class DelayedKillHandler extends Handler {
    private WeakReference<BundleLocator> mref;

    DelayedKillHandler(BundleLocator locator) {
        super(Looper.myLooper());
        this.mref = new WeakReference(locator);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        BundleLocator locator = this.mref.get();
        if(locator != null) {
            switch (message.what)
            {
                case 1:
                        BundleLocator.onKillMessage(locator, false);
                        break;
                case 2:
                        BundleLocator.onKillMessage(locator, true);
                        break;
            }


        }
    }
}
