package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.TagItem;
import com.iflytek.inputmethod.common.mvp.BaseListDataAdapter;

/**
 * An implementation of {@link BaseListDataAdapter} for Doutu tags.
 */
public class DoutuTagAdapter extends BaseListDataAdapter<TagItem> {

    /**
     * The context.
     */
    private Context context;

    /**
     * The layout information.
     */
    private LayoutAreaInfo skin;

    /**
     * Notified when the last item is shown, to load more items.
     */
    private LoadMoreListener<TagItem> loadMoreListener;

    /**
     * The item count at which more items were last requested.
     */
    private int lastLoadedCount;

    private int[] colors;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoutuTagViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes3.doutu_tag_item_layout, null);
            holder = new DoutuTagViewHolder();
            holder.label = (TextView) convertView.findViewById(IdRes3.doutu_tag_text);
            holder.position = -1;
            convertView.setTag(holder);
            GridItemStyles.applyItemBackground(convertView, skin);
        } else {
            holder = (DoutuTagViewHolder) convertView.getTag();
        }

        setItemColor(holder.label, position);
        TagItem item = mAdaptedItems.get(position);
        holder.label.setText(item.mName);
        holder.position = position;
        // Only showing the last item can request more, and only once per item count.
        if (position == mAdaptedItems.size() - 1) {
            int adaptedItemsSize = mAdaptedItems.size();
            if (loadMoreListener != null) {
                // lastLoadedCount is the size at which more items were last requested; for
                // example, after a request at 20 items, no new request comes until the list grows
                // past 20.
                if (lastLoadedCount < adaptedItemsSize) {
                    lastLoadedCount = adaptedItemsSize;
                    loadMoreListener.accept(item);
                }
            }
        }
        return convertView;
    }

    private void setItemColor(TextView label, int position) {
        int length = colors.length;
        // Colors repeat: with 3 colors, position 4 gets colors[1]. An empty array makes this
        // divide by zero.
        label.setBackgroundColor(colors[position % length]);
    }

    /**
     * Passes the text, view and container of each visible item of the given {@link GridView}
     * to {@link LocationLogs}.
     *
     * @param gridView          the grid view whose children are handled.
     * @param emoticonContainer the container passed along with each item.
     */
    public void applyThemeToItems(GridView gridView, ViewGroup emoticonContainer) {
        for (int i = 0; i < gridView.getChildCount(); i++) {
            View item = gridView.getChildAt(i);
            // Each child must be a view built by getView, so it has a DoutuTagViewHolder tag.
            DoutuTagViewHolder holder = (DoutuTagViewHolder) item.getTag();
            LocationLogs.logDoutuTagKey(holder.label.getText().toString(), item, emoticonContainer);
        }
    }
}
