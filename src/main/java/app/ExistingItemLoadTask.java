/*
 * Task used when the intent already carries the item: run reports that item straight to the
 * callback as a non-cached success, with no request made, and does nothing when no callback is
 * set.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

class ExistingItemLoadTask extends LoadCallbackTask {
    final AppDetailPresenterImpl presenter;
    final NetAppItem item;

    ExistingItemLoadTask(AppDetailPresenterImpl presenter, NetAppItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void run() {
        LoadCallback<NetAppItem> callback = getCallback();
        if (callback != null) {
            callback.onLoadSuccess(item, false);
        }
    }
}
