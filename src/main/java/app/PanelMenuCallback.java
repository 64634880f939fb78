package app;

import android.view.MenuItem;
import android.view.Window;

/**
 * Menu callback of the toolbar action bar. Panel events are forwarded to the
 * window callback held by the owning action bar.
 */
final class PanelMenuCallback implements fn {

  final db owner;

  /**
   * Initializes instance with a reference to the owning action bar.
   *
   * @param toolbarActionBar The action bar this callback belongs to.
   */
  PanelMenuCallback(db toolbarActionBar) {
    owner = toolbarActionBar;
  }

  /**
   * Item selection is not handled here.
   *
   * @param menu Menu instance containing the clicked item.
   * @param item The selected item.
   * @return Always false.
   */
  @Override
  public boolean onMenuItemSelected(fm menu, MenuItem item) {
    return false;
  }

  /**
   * Reports the panel as closed to the window callback, or, if the panel can
   * be prepared, reports it as opened.
   *
   * @param menu The panel menu.
   */
  @Override
  public void onMenuModeChange(fm menu) {
    // With no window callback there is nothing to notify, so the mode change is dropped.
    if (owner.c != null) {
      // 108 is the feature id of the support action bar
      if (owner.a.i()) {
        owner.c.onPanelClosed(108, menu);
      } else {
        // The menu is reported as opened only when the callback agrees to prepare the options
        // panel. A false answer suppresses onMenuOpened.
        if (owner.c.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
          owner.c.onMenuOpened(108, menu);
        }
      }
    }
  }
}
