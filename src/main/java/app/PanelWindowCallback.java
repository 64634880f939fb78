/*
 * Wraps a window callback for a toolbar host. It supplies a blank view for panel 0 and, on the
 * first successful panel preparation, tells the toolbar wrapper that the menu is prepared.
 */
package app;

import android.view.Menu;
import android.view.View;
import android.view.Window;

class PanelWindowCallback extends BaseWindowCallback {

    final ToolbarMenuHost owner;

    public PanelWindowCallback(ToolbarMenuHost toolbarmenuhost, Window.Callback callback) {
        super(callback);
        owner = toolbarmenuhost;
    }

    @Override
    public boolean onPreparePanel(int i, View view, Menu menu) {
        boolean flag = super.onPreparePanel(i, view, menu);
        // overflowOpen acts as a one-time flag: once it is set, later preparations skip
        // markMenuPrepared, and nothing here resets it.
        if (flag && !owner.overflowOpen) {
            owner.toolbarWrapper.markMenuPrepared();
            owner.overflowOpen = true;
        }
        return flag;
    }

    @Override
    public View onCreatePanelView(int i) {
        // Feature 0 is Window.FEATURE_OPTIONS_PANEL; it gets an empty view built with the
        // toolbar's context, while other features go to the wrapped callback.
        if (i == 0) {
            return new View(owner.toolbarWrapper.getContext());
        } else {
            return super.onCreatePanelView(i);
        }
    }
}
