/*
 * Keyboard container that takes its style from the layout's keyboard styles, or null without a
 * layout, and its background alpha from the keyboard alpha setting; asView and asViewGroup both
 * return this same instance.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.inputmethod.newui.entity.data.LayoutStyles;
import com.iflytek.inputmethod.newui.entity.data.StyleData;
import com.iflytek.inputmethod.setting.SettingPrefs;

// Container for keyboard layout
public class KeyboardContainer extends BaseContainer {

    @Override
    public final View asView() {
        return this;
    }

    public KeyboardContainer(Context context) {
        super(context);
    }

    public final ViewGroup asViewGroup() {
        return this;
    }

    public final void clearViews() {
        this.removeAllViews();
    }

    @Override
    protected final StyleData resolveStyle(LayoutStyles layout, int index, boolean isPressed) {
        return layout != null ? layout.getKeyboardStyle(index, isPressed) : null;
    }

    @Override
    protected final int getBackgroundAlpha() {
        return SettingPrefs.getKeyboardAlpha();
    }
}
