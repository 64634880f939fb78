package com.garberex.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning indicator shown while a list loads.
 */
public class COUILoadingView extends ProgressBar {

    public COUILoadingView(Context context) {
        super(context);
        // The view is forced indeterminate after super in every constructor, so a determinate
        // setting from XML does not hold.
        setIndeterminate(true);
    }

    public COUILoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public COUILoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
