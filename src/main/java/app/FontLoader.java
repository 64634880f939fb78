/*
 * Runs the owner's full font sync in the background and hands the resulting list to the given
 * callback.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;

class FontLoader implements Runnable {

    private final FontDataImpl owner;
    private final ListLoadCallback callback;

    FontLoader(FontDataImpl owner, ListLoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.syncFonts(callback);
    }
}
