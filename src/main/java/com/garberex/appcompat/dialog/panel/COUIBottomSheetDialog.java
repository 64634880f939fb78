package com.garberex.appcompat.dialog.panel;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.R;

/**
 * The COUI panel: a bottom sheet whose content sits under a small drag bar. The drag bar is the
 * first child of the content's parent (callers hide it for panels that cannot be dragged).
 */
public class COUIBottomSheetDialog extends BottomSheetDialog {

    private static final int DRAG_BAR_WIDTH_DP = 32;
    private static final int DRAG_BAR_HEIGHT_DP = 4;
    private static final int DRAG_BAR_MARGIN_DP = 8;
    /**
     * ARGB black at alpha 0x33, about 20% opacity.
     */
    private static final int DRAG_BAR_COLOR = 0x33000000;

    private View mContentView;

    public COUIBottomSheetDialog(Context context) {
        super(context);
    }

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(int layoutResId) {
        // The layout is inflated without a parent, so its root's layout_ attributes are dropped;
        // the view gets its layout params when it is added to the panel.
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        // The caller's view is kept before it is wrapped, so getContentView never returns the
        // panel.
        mContentView = view;
        final Context context = getContext();
        final float density = context.getResources().getDisplayMetrics().density;

        final LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);

        final View dragBar = new View(context);
        final GradientDrawable bar = new GradientDrawable();
        bar.setColor(DRAG_BAR_COLOR);
        // A radius of half the height gives rounded ends; at density 3.0 the bar is 12 px high
        // with a 6 px radius.
        bar.setCornerRadius(DRAG_BAR_HEIGHT_DP * density / 2);
        dragBar.setBackground(bar);
        final LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                (int) (DRAG_BAR_WIDTH_DP * density), (int) (DRAG_BAR_HEIGHT_DP * density));
        barParams.gravity = Gravity.CENTER_HORIZONTAL;
        barParams.topMargin = (int) (DRAG_BAR_MARGIN_DP * density);
        barParams.bottomMargin = (int) (DRAG_BAR_MARGIN_DP * density);
        // The drag bar is added first so it stays child 0 of the panel, which callers rely on to
        // hide it.
        panel.addView(dragBar, barParams);

        panel.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setContentView(panel);
    }

    /** The view given to setContentView (without the drag bar). */
    public View getContentView() {
        return mContentView;
    }

    /** The sheet's current height in pixels (0 before it is laid out). */
    public int getDialogHeight() {
        final View sheet = findViewById(R.id.design_bottom_sheet);
        // This is 0 when the sheet view is not found or has not been laid out yet.
        return sheet == null ? 0 : sheet.getHeight();
    }

    /** The most the sheet can grow to: the height of the window area holding it. */
    public int getDialogMaxHeight() {
        final View container = findViewById(R.id.coordinator);
        // The container reports 0 before layout; the screen height in pixels is used then instead.
        if (container != null && container.getHeight() > 0) {
            return container.getHeight();
        }
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
