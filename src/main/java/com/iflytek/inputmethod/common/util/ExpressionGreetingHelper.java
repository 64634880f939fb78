/*
 * Computes scale factors for sending and previewing expression pictures from dimension resources
 * measured against a base of 200, and caches each scale in a static field. reset clears both
 * caches so the next call reads the resources again. A helper also converts pixels to sp.
 */
package com.iflytek.inputmethod.common.util;

import android.content.Context;

import app.AppResources;

public class ExpressionGreetingHelper {
    public static final float MITEM = 200.0f;
    public static float mExpressionScaleXY;
    public static float mExpressionScaleXYForPreview;

    /**
     * Zero means not yet computed. A 196px height gives 196 / 200 * 0.98 = 0.9604. A resource that
     * resolves to 0 is recomputed on each call.
     */
    public static float getExpressionSendPicScaleXY(Context context) {
        if (0.0f != mExpressionScaleXY) {
            return mExpressionScaleXY;
        }
        mExpressionScaleXY = ((((float) getExpressionGreetingHeight(context)) / MITEM) * 0.98f) / 1.0f;
        return mExpressionScaleXY;
    }

    public static float getExpressionSendPicScaleXYForPreview(Context context) {
        if (0.0f != mExpressionScaleXYForPreview) {
            return mExpressionScaleXYForPreview;
        }
        mExpressionScaleXYForPreview = ((((float) getExpressionGreetingHeightForPreview(context)) / MITEM) * 0.98f) / 1.0f;
        return mExpressionScaleXYForPreview;
    }

    public static int getExpressionGreetingHeight(Context context) {
        return context.getResources().getDimensionPixelSize(AppResources.Dimen.expression_greeting_pop_item_height);
    }

    public static int getExpressionGreetingHeightForPreview(Context context) {
        return context.getResources().getDimensionPixelSize(AppResources.Dimen.expression_preview_popup_window_width);
    }

    public static void reset() {
        mExpressionScaleXY = 0.0f;
        mExpressionScaleXYForPreview = 0.0f;
    }

    /**
     * Rounds half up for non-negative input: 33px at scaledDensity 2.0 gives 16.5 + 0.5, truncated
     * to 17.
     */
    public static int px2sp(Context context, float pxValue) {
        return (int) ((pxValue / context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }
}
