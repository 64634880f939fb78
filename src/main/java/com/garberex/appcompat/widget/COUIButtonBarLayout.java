package com.garberex.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Button bar of the COUI alert dialogs: the buttons sit side by side, or one under the other once
 * setForceVertical(true) is called (the bottom dialogs do this).
 */
public class COUIButtonBarLayout extends LinearLayout {

    public COUIButtonBarLayout(Context context) {
        super(context);
    }

    public COUIButtonBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIButtonBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing false restores the side-by-side row, so the call can be undone.
     */
    public void setForceVertical(boolean forceVertical) {
        setOrientation(forceVertical ? VERTICAL : HORIZONTAL);
        // Asks for a new measure and layout so the buttons move into the new arrangement.
        requestLayout();
    }
}
