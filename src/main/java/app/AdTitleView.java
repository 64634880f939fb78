/*
 * A 39dp RecyclerView row holding a title, an ad marker label beside it and a close icon at the
 * right. The title and marker share a weighted container that takes the width the icon leaves.
 * After the normal measure pass, onMeasure checks whether the title text is wider than the space
 * left once the marker is placed. If so, it re-measures the title to exactly that space so the
 * title ellipsizes and the marker stays visible. The marker text comes from setAdMarkerText, and
 * visibility toggles keep its space reserved.
 */
package app;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.depend.ad.AdUtils;

public class AdTitleView extends LinearLayout {
    private LinearLayout textContainer;
    private TextView titleView;
    private TextView adMarkerView;
    private ImageView closeIcon;
    private View.OnTouchListener touchListener;

    /**
     * Marker left margin in pixels (16dp), also subtracted in onMeasure when computing the title's
     * room.
     */
    private int markerMargin;
    private Context context;

    public AdTitleView(Context context) {
        super(context);
        this.context = context;
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 39)));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        textContainer = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the text container all width left after the close icon.
        params.weight = 1.0F;
        textContainer.setLayoutParams(params);
        textContainer.setOrientation(LinearLayout.HORIZONTAL);

        titleView = new TextView(context);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        titleView.setSingleLine(true);
        // Caps the title at 10 ems; longer text is cut with an ellipsis at the end.
        titleView.setMaxEms(10);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // valueOf("END") resolves to TruncateAt.END.
        titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(getResources().getColor(ColorRes3.text_black));

        adMarkerView =
                (TextView) LayoutInflater.from(context).inflate(LayoutRes4.ad_marker_view, null);
        LinearLayout.LayoutParams params1;
        // If either dimension lookup throws, the marker falls back to wrap-content size.
        try {
            params1 = new LinearLayout.LayoutParams(
                    getResources().getDimensionPixelSize(DimenResIds.DIP_29), getResources()
                    .getDimensionPixelSize(DimenResIds.DIP_16)
            );
        } catch (Exception e) {
            params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }
        markerMargin = DensityUtil.dpToPx(context, 16);
        params1.leftMargin = markerMargin;
        adMarkerView.setSingleLine(true);
        adMarkerView.setLayoutParams(params1);
        // INVISIBLE rather than GONE keeps the marker's space, and onMeasure always reserves its
        // width.
        adMarkerView.setVisibility(INVISIBLE);

        textContainer.addView(titleView);
        textContainer.addView(adMarkerView);

        closeIcon = new ImageView(context);
        closeIcon.setBackgroundResource(ResourceIds3.card_close);
        LinearLayout.LayoutParams closeParams =
                new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 24),
                        DensityUtil.dpToPx(context, 24));
        closeParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        closeIcon.setLayoutParams(closeParams);

        addView(textContainer);
        addView(closeIcon);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The container width after the normal pass is the budget for title plus marker.
        int width = textContainer.getMeasuredWidth();
        float titlePaintWidth = measureText(this.titleView, this.titleView.getText().toString(),
                this.titleView.getTextSize());
        float markerPaintWidth = measureText(this.adMarkerView,
                this.adMarkerView.getText().toString(),
                this.adMarkerView.getTextSize());
        // Example: container 600px, margin 48, marker text 60, paddings 12 + 12 leaves 468px for
        // the title.
        float titleWidth = width - this.markerMargin - markerPaintWidth -
                this.adMarkerView.getPaddingLeft()
                - this.adMarkerView.getPaddingRight();
        // Re-measures only when the title text would overflow that room; e.g. title text 520 > 468
        // makes the title exactly 468 wide. Zero or negative room leaves the first pass unchanged.
        if (titleWidth > 0 && titlePaintWidth > 0 && titleWidth < titlePaintWidth) {
            int measuredWidth;

            measuredWidth = MeasureSpec.makeMeasureSpec((int) titleWidth, MeasureSpec.EXACTLY);
            int spec1 = MeasureSpec.makeMeasureSpec(this.titleView.getMeasuredHeight(),
                    MeasureSpec.EXACTLY);
            this.titleView.measure(measuredWidth, spec1);
            // The marker width is its text width plus a fixed 12dp, not its actual paddings.
            int spec2 = MeasureSpec.makeMeasureSpec(((int) markerPaintWidth) +
                    DensityUtil.dpToPx(context, 12), MeasureSpec.EXACTLY);
            int spec3 = MeasureSpec.makeMeasureSpec(this.adMarkerView.getMeasuredHeight(),
                    MeasureSpec.EXACTLY);
            this.adMarkerView.measure(spec2, spec3);
        }
    }

    /**
     * Measures text with the view's own paint after setting its size, returning the width in
     * pixels.
     */
    private float measureText(TextView v, String txt, float size) {
        TextPaint paint = v.getPaint();
        paint.setTextSize(size);
        return paint.measureText(txt);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void  setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setCloseOnClickListener(View.OnClickListener listener) {
        closeIcon.setOnClickListener(listener);
    }

    public void setAdMarkerVisibility(boolean show) {
        if (show) {
            adMarkerView.setVisibility(VISIBLE);
        } else {
            adMarkerView.setVisibility(INVISIBLE);
        }
    }

    public void setAdMarkerText(String adMarkerText) {
        // Null shows the default advertisement string; otherwise AdUtils formats the given source
        // text.
        if (adMarkerText != null) {
            this.adMarkerView.setText(AdUtils.getAdSourceViewText(context, adMarkerText));
        } else {
            this.adMarkerView.setText(StringRes4.advertisement);
        }
    }

    public void setTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * The touch listener is read at this moment, so setTouchListener must come first. It is
     * attached only while a click listener is set.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        if (listener == null) {
            super.setOnTouchListener(null);
        } else {
            super.setOnTouchListener(touchListener);
        }
    }
}
