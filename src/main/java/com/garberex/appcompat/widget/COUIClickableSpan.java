package com.garberex.appcompat.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garberex.appcompat.util.COUIContextUtil;

import app.R;

/**
 * A link in COUI text: drawn in the theme's tint color without underline; a click is reported to
 * the SpannableStrClickListener.
 */
public class COUIClickableSpan extends ClickableSpan {

    public interface SpannableStrClickListener {
        void onClick();
    }

    private final int mLinkColor;
    private SpannableStrClickListener mListener;

    public COUIClickableSpan(Context context) {
        // The color is read once at construction, so a later theme change does not reach an
        // existing span. A value of 0 means the theme lacks the attribute.
        mLinkColor = COUIContextUtil.getAttrColor(context, R.attr.couiTintControlNormal, 0);
    }

    /**
     * Sets the listener told of clicks; with null, a click does nothing.
     */
    public void setStatusBarClickListener(SpannableStrClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // A theme without the tint attribute keeps the text view's link color.
        if (mLinkColor != 0) {
            ds.setColor(mLinkColor);
        }
        // The underline is cleared after super, which turns it on.
        ds.setUnderlineText(false);
    }
}
