/*
 * Deferred show of a ListPopupWindow that does nothing unless the anchor view exists and is
 * attached to a window, which a non-null window token shows.
 */
package app;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * 弹窗显示
 *
 */

public class PopupShowTask implements Runnable {
    final ListPopupWindow popupWindow;

    public PopupShowTask(ListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void run() {
        View anchoner = popupWindow.getAnchorView();
        if (anchoner == null || anchoner.getWindowToken() == null) {
            return;
        }
        popupWindow.show();
    }
}
