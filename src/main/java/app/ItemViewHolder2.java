/*
 * Finds a card item's child views once, sizes them from the layout settings, and routes every
 * click on them to the owning adapter. The adapter reads each view's tag to learn the position.
 * Title and share views may be absent from the inflated layout, so they are null-checked; the
 * image and reload views are required.
 */
package app;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item view holder
 */

public class ItemViewHolder2 extends RecyclerView.ViewHolder {
    final TextView titleView;
    final ImageView shareView;
    final ImageView imageView;
    final LinearLayout reloadView;
    final ImageView reloadImageView;
    final SmartCardRecycleAdapter adapter;

    final TextView reloadTextView;

    public ItemViewHolder2(SmartCardRecycleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Width is five sixths of the top offset in integer math, e.g. 600 gives 500; height fills
        // the parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(adapter.settings.getTopOffset() * 5 / 6, RecyclerView.LayoutParams.MATCH_PARENT));
        titleView = (TextView) view.findViewById(R.id.smart_card_title);
        shareView = (ImageView) view.findViewById(R.id.smart_card_share);
        imageView = (ImageView) view.findViewById(R.id.smart_card_src);
        reloadView = (LinearLayout) view.findViewById(R.id.smart_card_src_reload);
        reloadImageView = (ImageView) view.findViewById(R.id.smart_card_src_reload_img);
        reloadTextView = (TextView) view.findViewById(R.id.smart_card_src_reload_txt);

        // Scale factor for the fixed sizes below. For example, a column count of 348 gives 0.5, an
        // image of 450 by 255 px, a 28 px share icon and a title size of (int)(28/1.2)+2 = 25 px.
        float ratio = ((float) adapter.settings.getColumnCount()) / 696f;
        int shareSize = (int) (56 * (ratio));
        // Replaces the params set above with LinearLayout params of the same size.
        view.setLayoutParams(new LinearLayout.LayoutParams(adapter.settings.getTopOffset() * 5 / 6, RecyclerView.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
        imgParams.width = (int) (900 * ratio);
        imgParams.height = (int) (510 * ratio);
        imageView.setLayoutParams(imgParams);
        if (shareView != null) {
            ViewGroup.LayoutParams shareParams = shareView.getLayoutParams();
            shareParams.height = shareSize;
            shareParams.width = shareSize;
            shareView.setLayoutParams(shareParams);
            shareView.setOnClickListener(adapter);
        }
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int)(shareSize / 1.2) + 2));
            titleView.setOnClickListener(adapter);
        }
        reloadView.setOnClickListener(adapter);
        reloadImageView.setOnClickListener(adapter);
        reloadTextView.setOnClickListener(adapter);
        imageView.setOnClickListener(adapter);
    }
}
