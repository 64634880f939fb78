package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;

public class Grid {
    public Grid(Context context) {
    }
}
