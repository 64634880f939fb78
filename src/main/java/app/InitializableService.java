/*
 * Adds one-time setup to AppService: initOnce sets a volatile flag before calling onInit, so later
 * calls skip it.
 */
package app;

import android.content.Context;

public abstract class InitializableService extends AppService {
    private volatile boolean initialized;

    void initOnce(Context context) {
        if (!initialized) {
            initialized = true;
            onInit(context);
        }
    }

    protected abstract void onInit(Context context);
}
