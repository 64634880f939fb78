/*
 * A 39dp RecyclerView row with a single-line title at the left, a small "new" tag just right of
 * the title, and a "more" text at the right edge. Public setters set both texts, toggle the tag
 * and the more text, and attach click listeners to the title or the more text.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TitleRowView extends RelativeLayout {
    private TextView titleView;
    private TextView moreView;
    private View newCornerTag;

    public TitleRowView(Context context) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 39)));

        titleView = new TextView(context);
        // The title needs an id because newCornerTag is placed RIGHT_OF it.
        titleView.setId(SequenceIdGenerator.nextId());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        titleView.setLayoutParams(params);
        titleView.setSingleLine(true);
        // Middle ellipsizing keeps both the start and the end of a long title.
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(getResources().getColor(ColorRes3.text_black));

        newCornerTag = new View(context);
        LayoutParams newCornerParams = new LayoutParams(DensityUtil.dpToPx(context, 24),
                DensityUtil.dpToPx(context, 16));
        newCornerParams.leftMargin = DensityUtil.dpToPx(context, 10);
        newCornerParams.addRule(RIGHT_OF, titleView.getId());
        newCornerParams.addRule(CENTER_VERTICAL);
        newCornerTag.setLayoutParams(newCornerParams);
        newCornerTag.setBackgroundResource(ResourceIds3.card_corner_new_ic);
        // Starts hidden but keeps its space; setNewCornerTagVisible toggles it.
        newCornerTag.setVisibility(INVISIBLE);

        moreView = new TextView(context);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.addRule(ALIGN_PARENT_RIGHT);
        params1.addRule(CENTER_VERTICAL);
        int padding = DensityUtil.dpToPx(context, 5);
        // The 5dp padding on every side makes the tap area larger than the text.
        moreView.setPadding(padding, padding, padding, padding);
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        moreView.setLayoutParams(params1);
        // A color state list, so the text color follows the view's state.
        moreView.setTextColor(getResources().getColorStateList(ColorRes3.switch_btn_text_color));

        addView(titleView);
        addView(newCornerTag);
        addView(moreView);
    }

    public void setMoreText(String more) {
        // Null hides the view; any other string, even empty, shows it.
        if (more == null) {
            moreView.setVisibility(INVISIBLE);
        } else {
            moreView.setVisibility(VISIBLE);
            moreView.setText(more);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setNewCornerTagVisible(boolean visible) {
        newCornerTag.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setTitleMoreOnClickListener(View.OnClickListener listener) {
        moreView.setOnClickListener(listener);
    }

    public void setTitleTextOnClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

}
