/*
 * Shows greeting detail items as grid tiles, each with a title, a background image and either a
 * lock or a play icon. Every bind attaches a new GridItemClickListener2 that routes taps back
 * through the adapter's listener field, and the DismissCallback is fired when the last position is
 * bound. Items, callback and listener are set through setters after construction and read on each
 * getView, so a change shows from the next bind on.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.VariBlessDetailItem;
import com.iflytek.inputmethod.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GreetingsGridAdapter extends BaseAdapter {
    /**
     * Package-visible so GridItemClickListener2 can read it when a tile is tapped; when it is
     * null, taps do nothing.
     */
    ComposeStateListener listener;
    private DismissCallback callback;
    private Context context;
    private List<VariBlessDetailItem> items;

    public GreetingsGridAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    public void setItems(ArrayList<VariBlessDetailItem> items) {
        this.items = items;
    }

    public void setListener(ComposeStateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no tiles are requested.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so the item for a tile is known only through its click listener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder2 holder;
        // Views are inflated once and their child views cached in a GridItemHolder2 tag, which
        // later binds of a recycled view reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(LayoutRes3.greetings_gridview_item, null);
            holder = new GridItemHolder2();
            holder.nameView = (TextView) convertView.findViewById(ViewIds.greetings_griditem_name);
            holder.bgView = (ImageView) convertView.findViewById(ViewIds.greeting_gridview_item_bg);
            holder.playIcon = (ImageView) convertView.findViewById(ViewIds.greetings_griditem_play);
            holder.lockIcon = (ImageView) convertView.findViewById(ViewIds.greetings_griditem_lock);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder2) convertView.getTag();
        }
        VariBlessDetailItem item;
        // An out-of-range position leaves a recycled view's earlier content in place and attaches
        // a listener with a null item.
        if (this.items == null || position >= this.items.size()) {
            item = null;
        } else {
            item = this.items.get(position);
            // A null title is shown as empty text.
            holder.nameView.setText(item.mTitle == null ? "" : item.mTitle);
            // With an empty URL no load starts, so a recycled tile keeps its previous background
            // image.
            if (!TextUtils.isEmpty(item.mImageUrl)) {
                ImageLoader.getWrapper().load(this.context, item.mImageUrl, holder.bgView);
            }
            // Exactly one of the lock and play icons is shown.
            if (item.isLock) {
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.GONE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.VISIBLE);
            }
        }
        // The listener is replaced on every bind, so a recycled view reports the position and item
        // it currently shows.
        convertView.setOnClickListener(new GridItemClickListener2(this, item, position));
        // notify once the last item is being shown
        if (this.callback != null && position == this.items.size() - 1) {
            this.callback.onDismiss();
        }
        return convertView;
    }
}
