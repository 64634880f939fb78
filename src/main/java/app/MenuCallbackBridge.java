/*
 * Relays menu open and close events to the presenter's window callback under panel id 108, and
 * also dismisses the toolbar's menus when a menu closes.
 */
package app;

final class MenuCallbackBridge implements MenuCallback {
    final MenuPresenter presenter;

    MenuCallbackBridge(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    private boolean dispatching;

    @Override
    public boolean onMenuOpen(Menu2 menu2) {
        if (presenter.windowCallback != null) {
            presenter.windowCallback.onMenuOpened(108, menu2);
            return true;
        }
        // Returning false reports the open as unhandled when no window callback is set.
        return false;
    }

    @Override
    public void onMenuClose(Menu2 menu2, boolean flag) {
        if (!dispatching) { // guard against re-entrant calls
            dispatching = true;
            presenter.toolbarWrapper.dismissMenus();
            if (presenter.windowCallback != null)
                presenter.windowCallback.onPanelClosed(108, menu2);
            dispatching = false;
        }

    }
}
