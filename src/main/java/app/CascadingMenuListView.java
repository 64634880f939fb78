/*
 * Extends ListPopupView into a menu list driven by arrow keys and hover. The constructor works out
 * which horizontal arrow opens a submenu and which closes one from the layout direction, and
 * onKeyDown applies them to the selected row. onHoverEvent tracks the row under the pointer in
 * hoveredItem and reports each change to the listener given to setHoverListener.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

/**
 * 带子菜单功能的列表视图
 */
public class CascadingMenuListView extends ListPopupView {

    final int submenuKeyCode; // 使子菜单打开的箭头键
    final int closeKeyCode; // 使子菜单关闭的箭头键

    /**
     * Menu item last reported as hovered, or null; it is compared by reference so the listener
     * fires only when the pointer reaches a different item.
     */
    private MenuItem hoveredItem;
    private MenuActionListener hoverListener;

    public CascadingMenuListView(Context context, boolean hoverEnabled) {
        super(context, hoverEnabled);

        // 子菜单的打开和关闭的按键方向在 RTL 下会变化
        final Configuration config = context.getResources().getConfiguration();
        // getLayoutDirection exists only from API 17, so older devices always use the
        // left-to-right mapping: right opens, left closes.
        if (Build.VERSION.SDK_INT >= 17 && View.LAYOUT_DIRECTION_RTL == config.getLayoutDirection()) {
            submenuKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
            closeKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        } else {
            submenuKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
            closeKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        }
    }

    public void setHoverListener(MenuActionListener listener) {
        hoverListener = listener;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Assumes every row view is a ListMenuItemView; it is null when no row is selected, and
        // then both arrow codes fall through to the superclass.
        final ListMenuItemView item = (ListMenuItemView) getSelectedView();
        boolean handled;

        if (item != null && keyCode == submenuKeyCode) {
            if (item.isEnabled() && item.getItemData().hasSubMenu()) {
                performItemClick(item, getSelectedItemPosition(), getSelectedItemId());
            }
            // The open arrow is consumed even when the row is disabled or has no submenu.
            handled = true;
        } else if (item != null && keyCode == closeKeyCode) {
            setSelection(-1);
            ((MenuListAdapter) getAdapter()).getMenu().close(false);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onHoverEvent(final MotionEvent event) {
        if (hoverListener != null) {
            final MenuListAdapter adapter;
            final MenuItemData data;

            final ListAdapter listAdapter = getAdapter();
            int headersCount;
            // Header rows shift list positions. With one header, a pointer over list position 3
            // maps to adapter item 2, while a pointer over the header gives -1 and no item.
            if (listAdapter instanceof HeaderViewListAdapter) {
                final HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) listAdapter;
                headersCount = headerAdapter.getHeadersCount();
                adapter = (MenuListAdapter) headerAdapter.getWrappedAdapter();
            } else {
                headersCount = 0;
                adapter = (MenuListAdapter) listAdapter;
            }

            int position;
            int itemPosition;
            if (event.getAction() != MotionEvent.ACTION_HOVER_EXIT
                    && (position = pointToPosition((int) event.getX(), (int) event.getY())) != INVALID_POSITION
                    && (itemPosition = position - headersCount) >= 0 && itemPosition < adapter.getCount()) {
                data = adapter.getItemAt(itemPosition);
            } else {
                data = null;
            }
            final MenuItem oldItem = hoveredItem;
            // On a change the old item is reported through onMenuItemSelected and the new one
            // through onMenuItemLongClick; a hover exit or an empty spot reports only the old one.
            if (oldItem != data) {
                final MenuBuilder menu = adapter.getMenu();
                if (oldItem != null) {
                    hoverListener.onMenuItemSelected(menu, oldItem);
                }
                hoveredItem = data;
                if (data != null) {
                    hoverListener.onMenuItemLongClick(menu, data);
                }
            }
        }
        return super.onHoverEvent(event);
    }
}
