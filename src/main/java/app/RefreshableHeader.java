package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;

/**
 * Title row of the recommend category placed before its app rows; a click asks for more apps of
 * the category and refresh redraws the title from the category.
 */
public class RefreshableHeader implements SectionItem, RecommendSection, View.OnClickListener {

    private NetAppSubCategory subCategory;
    private int position;
    private AppItemListener listener;
    private DividerDrawer divider;
    private TextView titleView;

    public RefreshableHeader(NetAppSubCategory subCategory, int position, AppItemListener listener, DividerDrawer divider) {
        this.subCategory = subCategory;
        this.position = position;
        this.listener = listener;
        this.divider = divider;
    }

    @Override
    public void refresh() {
        if (null != titleView) {
            titleView.setText(subCategory.getName());
        }
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        TextView view = new TextView(context);
        // Gives 16 dp of padding at the sides and half of it, 8 dp, at the top and bottom.
        int padding = ConvertUtils.convertDipOrPx(context, 16);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The header is the click listener itself, so every holder it creates calls onMoreClick
        // with this header's category.
        view.setOnClickListener(this);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keeps the last bound view so refresh can redraw it; before the first bind, refresh does
        // nothing.
        titleView = (TextView) holder.itemView;
        refresh();
    }

    @Override
    public boolean isForPosition(int position) {
        // Covers only the one adapter position given at construction, matching getItemCount of 1.
        return this.position == position;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onViewAttached(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetached(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        divider.applyOffsets(outRect, view, parent);
    }

    @Override
    public void drawDecoration(Canvas canvas, RecyclerView parent, View view) {
        divider.drawDivider(canvas, parent, view);
    }

    @Override
    public void onClick(View v) {
        // With no listener, clicks do nothing.
        if (null != listener) {
            listener.onMoreClick(subCategory);
        }
    }
}
