package com.garberex.appcompat.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import app.ToolNavigationDimenIds;

/**
 * Root panel of the COUI alert dialogs. A centered dialog clips its content to rounded corners
 * (setNeedClip) and casts a shadow (setHasShadow); the bottom panel does neither.
 */
public class COUIAlertLinearLayout extends LinearLayout {

    private static final float SHADOW_ELEVATION_DP = 8f;

    private final float mCornerRadius;
    private final float mShadowElevation;

    public COUIAlertLinearLayout(Context context) {
        this(context, null);
    }

    public COUIAlertLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUIAlertLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pixel offset makes the radius a whole number of pixels. The same radius is used for
        // all four corners.
        mCornerRadius = context.getResources().getDimensionPixelOffset(
                ToolNavigationDimenIds.alert_dialog_bottom_corner_radius);
        // 8dp in pixels, e.g. 24 at density 3.
        mShadowElevation = SHADOW_ELEVATION_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // This is read on each outline rebuild, so it uses the view's current width and
                // height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mCornerRadius);
            }
        });
    }

    public void setNeedClip(boolean needClip) {
        // Clips children to the rounded outline set in the constructor. Without it, content drawn
        // in the corners shows outside the radius.
        setClipToOutline(needClip);
    }

    public void setHasShadow(boolean hasShadow) {
        // An elevation of 0 removes the shadow; the rounded outline still applies.
        setElevation(hasShadow ? mShadowElevation : 0f);
    }
}
