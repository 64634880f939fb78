/*
 * Lets a touch drag control the panel's overflow menu. The menu is shown when tracking starts and
 * hidden when tracking ends, unless a show is still pending, in which case it reports false.
 */
package app;

import android.view.View;

/**
 * 触摸转发开始时显示菜单，结束时隐藏菜单
 */
class PanelItemHandler extends LongPressTouchListener {
    final OverflowImageView panel;
    final MenuPresenter2 controller;

    PanelItemHandler(OverflowImageView panel, View view, MenuPresenter2 controller2) {
        super(view);
        this.panel = panel;
        this.controller = controller2;
    }

    @Override
    public ActionItem getPopupProvider() {
        // Null while the overflow popup does not exist.
        return panel.menuCallback.overflowPopup == null? null : panel.menuCallback.overflowPopup.getPopup();
    }

    @Override
    public boolean onTrackStart() {
        panel.menuCallback.showOverflowMenu();
        return true;
    }

    @Override
    public boolean onTrackEnd() {
        if (panel.menuCallback.pendingShow != null) {
            return false;
        }
        panel.menuCallback.hideOverflowMenu();
        return true;
    }
}
