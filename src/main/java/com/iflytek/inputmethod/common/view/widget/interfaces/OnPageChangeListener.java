package com.iflytek.inputmethod.common.view.widget.interfaces;

/**
 * 分页容器翻页监听
 */
public interface OnPageChangeListener {

    /**
     * positionOffset is the fraction from page position toward the next, and positionOffsetPixels
     * is the same distance in pixels.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
