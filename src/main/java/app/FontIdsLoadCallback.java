/*
 * Chains two loads: once the purchased-font ids have loaded, it asks the manager to load the net
 * fonts for those ids and report to the wrapped callback. A failure is forwarded straight to that
 * callback.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

class FontIdsLoadCallback implements LoadCallback<Void> {

    final FontManagerImpl manager;

    final LoadCallback callback;

    FontIdsLoadCallback(FontManagerImpl ref, LoadCallback callback) {
        this.manager = ref;
        this.callback = callback;
    }

    @Override
    public void onLoadSuccess(Void result, boolean isEmpty) {
        onIdsLoaded(result, isEmpty);
    }

    public void onIdsLoaded(Void result, boolean isEmpty) {
        // The result and isEmpty are ignored; the ids come from manager.purchasedInfo, so that
        // field must be filled before success is reported.
        manager.loadNetFontsByIds(manager.purchasedInfo.getFontIds(), callback);
    }

    @Override
    public void onLoadFail() {
        callback.onLoadFail();
    }
}
