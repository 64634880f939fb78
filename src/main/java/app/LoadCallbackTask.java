/*
 * Abstract Runnable that holds a LoadCallback for NetAppItem results; subclasses supply run(), and
 * getCallback returns null until setCallback is called.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

abstract class LoadCallbackTask implements Runnable {
    private LoadCallback<NetAppItem> callback;

    void setCallback(LoadCallback<NetAppItem> callback) {
        this.callback = callback;
    }

    LoadCallback<NetAppItem> getCallback() {
        return callback;
    }
}
