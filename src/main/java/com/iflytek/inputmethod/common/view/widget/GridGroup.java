package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;

public class GridGroup extends Grid {
    public GridGroup(Context context) {
        super(context);
    }
}
