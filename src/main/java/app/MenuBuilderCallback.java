package app;

import android.view.MenuItem;

/**
 * Callbacks from MenuBuilder for mode changes and MenuItem clicks.
 */
public interface MenuBuilderCallback {

    /**
     * 菜单模式改变时触发
     *
     * @param menu MenuBuilder
     */
    void onMenuModeChange(MenuBuilder menu);

    /**
     * 当点击MenuItem触发
     *
     * @param menu MenuBuilder
     * @param item 当前点击的MenuItem
     */
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

}
