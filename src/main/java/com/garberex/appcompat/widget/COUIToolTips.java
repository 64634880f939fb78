package com.garberex.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A guide bubble: a short text shown in a popup just above its anchor view, centered on it.
 */
public class COUIToolTips extends PopupWindow {

    /**
     * Black at alpha 0xE6 (230 of 255, about 90%), so the bubble is dark but slightly translucent.
     */
    private static final int BUBBLE_COLOR = 0xE6000000;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int PADDING_DP = 12;
    private static final int RADIUS_DP = 8;
    private static final int MAX_WIDTH_DP = 280;

    private final TextView mContentView;

    public COUIToolTips(Context context) {
        super(context);
        final float density = context.getResources().getDisplayMetrics().density;
        mContentView = new TextView(context);
        mContentView.setTextColor(TEXT_COLOR);
        mContentView.setMaxWidth((int) (MAX_WIDTH_DP * density));
        final int padding = (int) (PADDING_DP * density);
        mContentView.setPadding(padding, padding, padding, padding);
        final GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(BUBBLE_COLOR);
        bubble.setCornerRadius(RADIUS_DP * density);
        mContentView.setBackground(bubble);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background keeps the popup from drawing anything around the rounded
        // bubble.
        setBackgroundDrawable(new ColorDrawable(0));
        // With clipping off, the popup is not pushed back inside the screen, so it stays exactly
        // at the computed position.
        setClippingEnabled(false);
    }

    public void setContent(CharSequence content) {
        mContentView.setText(content);
    }

    /** With true a touch outside the bubble closes it. */
    public void setDismissOnTouchOutside(boolean dismiss) {
        setOutsideTouchable(dismiss);
        // The popup is not focusable, so the window beneath keeps key input and the keyboard.
        setFocusable(false);
        setTouchable(true);
    }

    public void show(View anchor) {
        // An anchor without a window token is not attached, so there is no window to show the
        // popup on. A second show while open is ignored.
        if (anchor == null || anchor.getWindowToken() == null || isShowing()) {
            return;
        }
        // The content is measured unconstrained because the popup has not been laid out yet; the
        // text's max width still caps it.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centers the bubble on the anchor. For example, an anchor at x 100 and 200 wide, with a
        // 120-wide bubble, gives x 140.
        final int x = location[0] + (anchor.getWidth() - mContentView.getMeasuredWidth()) / 2;
        final int y = location[1] - mContentView.getMeasuredHeight();
        // Negative positions are raised to 0. A bubble wider than the room left of the anchor, or
        // taller than the room above it, starts at the window edge instead.
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
