package com.iflytek.inputmethod.newui.view.display;

/**
 * Notified by BalloonAreaView each time the area is laid out.
 */
public interface BalloonListener
{
    /**
     * Called on every layout pass of the area, not only the first.
     */
    void onBalloonAreaLayout();
}
