/*
 * Applies picture and package events to ExpressionMyPage on the thread the handler was created on,
 * holding the page weakly and dropping messages once it is gone or destroyed. Each message code
 * adds one entry, replaces a whole list, or toggles an entry section and the loading state.
 */
package app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.lang.ref.WeakReference;
import java.util.List;

class ExpPanelHandler extends Handler {
    private WeakReference<ExpressionMyPage> panelRef;

    ExpPanelHandler(ExpressionMyPage panel) {
        this.panelRef = new WeakReference<>(panel);
    }

    @Override
    public void handleMessage(Message msg) {
        final ExpressionMyPage panel = this.panelRef.get();
        if (panel == null || panel.isDestroyed()) return;
        switch (msg.what) {
            // Code 1 adds one picture, shows the picture section and refreshes.
            case 1:
                panel.pictureEntry.setVisibility(View.VISIBLE);
                panel.pictures.add((ExpPictureData) msg.obj);
                panel.refreshView();
                break;
            case 2:
                // Code 2 replaces all pictures; a null or empty list hides the section and skips
                // the refresh. Loading is hidden either way.
                List<?> info = (List<?>) msg.obj;
                panel.pictures.clear();
                if (info == null || info.isEmpty()) {
                    panel.pictureEntry.setVisibility(View.GONE);
                } else {
                    panel.pictureEntry.setVisibility(View.VISIBLE);
                    panel.pictures.addAll((List<ExpPictureData>) info);
                    panel.refreshView();
                }
                panel.hideLoading();
                break;
            case 3:
                // Code 3 reloads packages; code 4 shows the error.
                panel.reloadPackages();
                break;
            case 4:
                panel.showError();
                break;
            case 5:
                // Code 5 ends loading and reports that the storage permission request failed.
                panel.hideLoading();
                ToastUtils.show(panel.context, R.string.request_external_storage_permission_failed_toast_tip, false);
                break;
            case 6:
                panel.packageEntry.setVisibility(View.VISIBLE);
                // Code 6 adds one package without refreshing the view.
                panel.packages.add((EmojiConfigItem) msg.obj);
                break;
            case 7:
                panel.removePackage((String) msg.obj);
                break;
            case 8:
                // Code 8 replaces the package list as code 2 does for pictures, but never calls
                // refreshView.
                info = (List<?>) msg.obj;
                panel.packages.clear();
                if (info == null || info.isEmpty()) {
                    panel.packageEntry.setVisibility(View.GONE);
                } else {
                    panel.packageEntry.setVisibility(View.VISIBLE);
                    panel.packages.addAll((List<EmojiConfigItem>) info);
                }
                panel.hideLoading();
                break;
            case 9:
                panel.packageEntry.setVisibility(View.GONE);
                break;
            case 10:
                // Codes 10 and 11 both clear the loading flag and hide the import section.
                panel.loading = false;
                panel.importEntry.setVisibility(View.GONE);
                break;
            case 11:
                panel.loading = false;
                panel.importEntry.setVisibility(View.GONE);
                break;
        }
    }
}
