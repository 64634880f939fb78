/*
 * Forwards menu callbacks to the listeners held by the given ActionMenuView.
 */
package app;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

public class MenuCallbackAdapter implements MenuBuilderCallback
{

    final ActionMenuView menuView;

    public MenuCallbackAdapter(ActionMenuView menuView)
    {
        this.menuView = menuView;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item)
    {
        // The item counts as handled only when a click listener exists and it returns true.
        return menuView.mOnMenuItemClickListener != null
                && menuView.mOnMenuItemClickListener.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu)
    {
        // Mode changes are forwarded only when a builder callback is set; otherwise they are
        // dropped.
        if (menuView.mMenuBuilderCallback != null)
        {
            menuView.mMenuBuilderCallback.onMenuModeChange(menu);
        }
    }
}
