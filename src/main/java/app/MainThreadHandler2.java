/*
 * Handler bound to the looper given, holding the callback that created it.
 */
package app;

import android.os.Handler;
import android.os.Looper;

class MainThreadHandler2 extends Handler {
    final SauCheckCallback owner;

    MainThreadHandler2(SauCheckCallback owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }
}
