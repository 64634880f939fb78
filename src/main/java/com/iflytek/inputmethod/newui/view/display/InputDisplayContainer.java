/*
 * Variant of InputLayoutContainer whose resolveStyle always returns null instead of looking up a
 * container style, while applyStyle still reapplies the background through the parent; both
 * methods are final.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;

import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.entity.data.LayoutStyles;
import com.iflytek.inputmethod.newui.entity.data.StyleData;

// Input container that supplies no style of its own
public class InputDisplayContainer extends InputLayoutContainer {

    public InputDisplayContainer(Context context) {
        super(context);
    }

    @Override
    public final StyleData resolveStyle(LayoutStyles layout, int index, boolean isPressed) {
        return null;
    }

    @Override
    public final void applyStyle(StyleData style, LayoutStyles layout, int index, boolean isEnabled, BoundsData bounds) {
        super.applyStyle(style, layout, index, isEnabled, bounds);
    }
}
