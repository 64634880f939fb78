/*
 * Turns the list positions from AbsListTouchHandler into adapter items via getItemAtPosition and
 * forwards them to the dispatcher's object-based callbacks. A tap reaches onItemClick2.
 */
package app;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

/**
 * 将AbsListTouchHandler的回调转发给ListItemTouchDispatcher
 *
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class ListItemTouchHandler extends AbsListTouchHandler {
    final ListItemTouchDispatcher listener;

    ListItemTouchHandler(ListItemTouchDispatcher listener, AbsListView listView) {
        super(listView);
        this.listener = listener;
    }

    @Override
    public void onItemTap(AdapterView<?> parent, View view, int position) {
        // Each callback resolves the item at run time, so it reflects the adapter's current
        // contents at that position.
        Object item = parent.getItemAtPosition(position);
        listener.onItemClick2(item);
    }

    @Override
    public void onItemLongPress(AdapterView<?> parent, View view, int position) {
        Object item = parent.getItemAtPosition(position);
        listener.onItemLongPress(item, view);
    }

    @Override
    public void onItemPress(AdapterView<?> parent, View view, int position) {
        Object item = parent.getItemAtPosition(position);
        listener.onItemPress(item, view);
    }

    @Override
    public void onLongPressEnded() {
        listener.onLongPressEnded();
    }

}
