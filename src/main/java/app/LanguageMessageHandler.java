/*
 * Runs presenter updates on the thread whose Looper was current when it was created. It handles
 * four message types: merging a delivered map, refreshing after an error, resyncing after a new
 * list is parsed, and showing a network-error toast.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.display.ToastUtils;

import java.util.HashMap;

class LanguageMessageHandler extends Handler {

    final LanguageManagePresenter mgr;

    LanguageMessageHandler(LanguageManagePresenter mgr) {
        super();
        this.mgr = mgr;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Adds the delivered map to the server items before resyncing, so its entries
                // replace existing ones with the same locale.
                mgr.installedItems.putAll((HashMap) msg.obj);
                mgr.syncInstalledStatus();
                break;
            case 1:
                mgr.languageView.onRefresh();
                break;
            case 2:
                mgr.syncInstalledStatus();
                break;
            case 3:
                // Message 3 is posted by onAddCallBack when an install fails.
                ToastUtils.show(this.mgr.context, mgr.context.getResources().getString(StringRes4.http_error_network_exception_retry), true);
                break;
            default:
                break;
        }
    }
}
