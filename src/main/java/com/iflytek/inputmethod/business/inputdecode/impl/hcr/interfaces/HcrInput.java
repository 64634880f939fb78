/*
 * Declares the contract for a handwriting recognizer: set up and size a writing area, feed it
 * touch MotionEvents, start, stop or cancel recognition, and release the engine, with results and
 * errors reported to an HcrInputListener.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces;

import android.view.MotionEvent;

/**
 * hcr接口
 */
public interface HcrInput {

    /**
     * 初始化hcr
     */
    public void initialize();

    public void setWritingArea(int x, int y, int width, int height);

    /**
     * Add a MotionEvent to hcr work.
     *
     * @param event event
     */
    public void addHcrMotionEvent(MotionEvent event);

    public void setHcrRecogManner(int type);

    public void startHcrWork();

    public void stopHcrWork();

    public void cancelCurrentRecog();

    public void setHcrWorkListener(HcrInputListener listener);

    public void setHcrTimeout();

    public void setGestureEnable(boolean isSupported);

    public void releaseHcrEngine();

}
