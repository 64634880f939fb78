/*
 * Exposes the children of the owner's container view as adapter items, where each item is the data
 * held by a child tab and each position is the child index. Views are built by the owner or
 * rebound when recycled.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class ChildViewAdapter extends BaseAdapter {

    final ChildContainer owner;

    ChildViewAdapter(ChildContainer container) {
        owner = container;
    }

    @Override
    public int getCount() {
        return owner.container.getChildCount();
    }

    @Override
    public Object getItem(int position) {
        // Every child of the container must be a ChildTab, or this cast throws.
        ChildTab tab = (ChildTab)owner.container.getChildAt(position);
        return tab.getData();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new child view is built by the owner only when there is none to recycle. A
            // recycled view is cast to ChildTab and rebound to the data at this position.
            convertView = owner.createChildView((MmpItemData)getItem(position), true);
        } else {
            ((ChildTab)convertView).bindData((MmpItemData)getItem(position));
        }
        return convertView;
    }

}
