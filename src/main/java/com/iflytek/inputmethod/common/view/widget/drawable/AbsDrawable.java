package com.iflytek.inputmethod.common.view.widget.drawable;

import android.graphics.drawable.Drawable;

public abstract class AbsDrawable extends Drawable {
}
