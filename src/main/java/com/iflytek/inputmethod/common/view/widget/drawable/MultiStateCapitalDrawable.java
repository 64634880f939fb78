package com.iflytek.inputmethod.common.view.widget.drawable;

import android.text.TextUtils;

/**
 * 按状态切换、文字随大小写切换的绘制元素：setCapital 把各状态中文字绘制元素的文字转为大写或小写
 */
public class MultiStateCapitalDrawable extends MultiStateDrawable {

    private boolean mCapital;

    /**
     * The text is changed in place, and the original case is lost. "Tab" becomes "TAB" and then
     * "tab". Only TextDrawable states are touched, and that includes MultiColorTextDrawable.
     */
    public void setCapital(boolean capital) {
        mCapital = capital;
        for (int i = 0; i < getStateCount(); i++) {
            AbsDrawable drawable = getDrawable(i);
            if (drawable instanceof TextDrawable) {
                TextDrawable textDrawable = (TextDrawable) drawable;
                String text = textDrawable.getText();
                if (!TextUtils.isEmpty(text)) {
                    // toUpperCase and toLowerCase without arguments use the default locale.
                    textDrawable.setText(capital ? text.toUpperCase() : text.toLowerCase());
                }
            }
        }
        invalidateSelf();
    }

    public boolean isCapital() {
        return mCapital;
    }
}
