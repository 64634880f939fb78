/*
 * Shared base for popup menus that list MenuBuilder items in an adapter view. It sends item clicks
 * back to the owning menu, stores epicenter bounds and supplies no-op MenuPresenter defaults.
 * Subclasses handle anchoring, offsets, gravity, modality and dismissal through the abstract
 * setters. They can use the static helpers to unwrap the adapter, size the list to its widest
 * item, and test whether any visible item has an icon.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

abstract class MenuPopupBase implements AdapterView.OnItemClickListener, MenuPresenter, ShowableListMenu {
    /**
     * Null until setEpicenterBounds is called.
     */
    private Rect epicenterBounds;

    public void setEpicenterBounds(Rect bounds) {
        this.epicenterBounds = bounds;
    }

    public Rect getEpicenterBounds() {
        return this.epicenterBounds;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemData item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemData item) {
        return false;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        // Clicks go back through the owning menu; a header-wrapped adapter is unwrapped first so
        // that the cast to MenuListAdapter holds, and the flag passed depends on usesIconSpace().
        asMenuAdapter(adapter).menu.performItemAction((MenuItem) adapter.getItem(position), this, usesIconSpace() ? 0 : 4);
    }

    // Widest measured item, capped at maxAllowedWidth
    protected static int measureContentWidth(ListAdapter adapter, ViewGroup parent, Context context, int maxAllowedWidth) {
        ViewGroup host = parent;
        // Mode 0 is UNSPECIFIED, so each row reports its natural size rather than a constrained
        // one.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        int index = 0;
        int itemType = 0;
        View sample = null;
        int maxWidth = 0;
        while (index < count) {
            int sampleType = adapter.getItemViewType(index);
            // A view is reused only for items of the same view type; a change of type forces a
            // fresh view from getView.
            if (sampleType != itemType) {
                itemType = sampleType;
                sample = null;
            }
            // A throwaway FrameLayout is created once when no parent is given, because getView
            // needs a parent to inflate against.
            if (host == null) {
                host = new FrameLayout(context);
            }
            sample = adapter.getView(index, sample, host);
            sample.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = sample.getMeasuredWidth();
            // Stops early at the cap. Example with cap 180 and item widths 120, 80, 200: the
            // running max goes 120, 120, then 200 reaches the cap and 180 is returned. An empty
            // adapter returns 0.
            if (itemWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (itemWidth <= maxWidth) {
                itemWidth = maxWidth;
            }
            index++;
            maxWidth = itemWidth;
        }
        return maxWidth;
    }

    /**
     * Throws ClassCastException when the adapter is neither a MenuListAdapter nor a
     * HeaderViewListAdapter wrapping one.
     */
    protected static MenuListAdapter asMenuAdapter(ListAdapter adapter) {
        if (adapter instanceof HeaderViewListAdapter) {
            return (MenuListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (MenuListAdapter) adapter;
    }

    /**
     * Returns true at the first item that is both visible and has an icon; an empty menu gives
     * false.
     */
    protected static boolean hasVisibleIcons(MenuBuilder menu) {
        int count = menu.size();
        int index = 0;
        while (index < count) {
            MenuItem item = menu.getItem(index);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
            index++;
        }
        return false;
    }

    /**
     * Subclasses may override this to change the flag that onItemClick passes with each item
     * action.
     */
    protected boolean usesIconSpace() {
        return true;
    }

    public abstract void setAnchorView(View view);

    public abstract void setDropDownGravity(int i);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setHorizontalOffset(int i);

    public abstract void setMenu(MenuBuilder menuBuilder);

    public abstract void setModal(boolean z);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int i);
}
