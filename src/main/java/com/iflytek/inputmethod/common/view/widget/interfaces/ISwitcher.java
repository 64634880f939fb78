package com.iflytek.inputmethod.common.view.widget.interfaces;

/**
 * 可启停的动画/切换器
 */
public interface ISwitcher {

    /**
     * Begins the animation or switching, which stop ends.
     */
    void start();

    void stop();
}
