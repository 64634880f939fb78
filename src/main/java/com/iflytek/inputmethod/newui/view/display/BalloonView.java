/*
 * A plain View that leaves measuring to the View default and does no drawing of its own.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.view.View;

public class BalloonView extends View {

    public BalloonView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
