package com.iflytek.inputmethod.setting.view;

import android.content.Context;
import android.content.Intent;

/**
 * A tab view that holds sub pages itself: built by init, opened at a sub page index, told of
 * results meant for it and of being shown.
 */
public interface MenuPageBase extends MenuTabItemView {

    /**
     * Builds the page's views; call it before any other method on the page.
     */
    void init(Context context);

    void setCurrentIndex(int index);

    /**
     * index names the sub page the result is for, so the page can pass the data on to it.
     */
    void onActivityResult(int index, Intent data);

    void onPageShown();
}
