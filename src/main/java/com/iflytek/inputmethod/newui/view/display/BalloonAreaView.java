package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;

import com.iflytek.inputmethod.newui.view.display.impl.NormalAreaView;

/**
 * Area in which balloons are drawn; notifies a listener after each layout.
 */
public class BalloonAreaView extends NormalAreaView {

    private BalloonListener listener;

    /**
     * Constructor
     *
     * @param context The context regard to
     * @param listener The listener which want to be notify after this view layout
     */
    public BalloonAreaView(Context context, BalloonListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Notifies after super has placed the children, and does so on every layout pass, not only
        // when changed is true.
        super.onLayout(changed, l, t, r, b);

        if (listener != null) {
            // notify the listener this view is layout
            listener.onBalloonAreaLayout();
        }
    }
}
