package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.view.View;

public class GridRootView extends View {
    public GridRootView(Context context) {
        super(context);
    }
}
