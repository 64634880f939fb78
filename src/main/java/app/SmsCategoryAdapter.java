/*
 * Shows a list of SmsCategoryItem as list rows, each with the trimmed title, a divider image and
 * an optional arrow. getView inflates the row layout only when no recycled view is given. It
 * caches the three child views in an ItemViews holder stored as the view's tag, so reused rows
 * skip findViewById. The adapter keeps the list passed to its constructor, so after changing that
 * list call refresh to redraw.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.SmsCategoryItem;

import java.util.ArrayList;

public class SmsCategoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<SmsCategoryItem> items;
    private int selectedPosition = -1;
    private boolean showArrow = false;

    public SmsCategoryAdapter(Context context, ArrayList<SmsCategoryItem> items, boolean showArrow) {
        this.items = items;
        this.showArrow = showArrow;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convetView, ViewGroup parent) {
        final ItemViews views;
        if (convetView == null) {
            convetView = inflater.inflate(LayoutRes3.userphrase_listview_item, null);
            views = new ItemViews(this);
            views.titleView = (TextView) convetView.findViewById(ViewIds.item_text);
            views.bgView = (ImageView) convetView.findViewById(ViewIds.item_divider);
            views.playView = (ImageView) convetView.findViewById(ViewIds.item_arrow);
            convetView.setTag(views);
        } else {
            views = (ItemViews) convetView.getTag();
        }

        // The divider is hidden only on the row at selectedPosition; the initial value -1 matches
        // no row.
        if (position == selectedPosition) {
            views.bgView.setVisibility(View.GONE);
        } else {
            views.bgView.setVisibility(View.VISIBLE);
        }

        // The arrow's visibility is fixed for all rows by the constructor flag.
        if (showArrow) {
            views.playView.setVisibility(View.VISIBLE);
        } else {
            views.playView.setVisibility(View.GONE);
        }
        views.titleView.setText(items.get(position).mTitle.trim());
        return convetView;
    }
}
