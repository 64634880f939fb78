package com.iflytek.inputmethod.common.view.widget.constants;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * Grid 体系的触摸、滚动与按键时间参数（以系统 ViewConfiguration 为基础）
 */
public class GridConfiguration {

    private static final int FLIPPER_INTERVAL = 300;
    private static final int SCROLL_ANIMATION_TIME = 250;
    private static final int REPEAT_START_TIMEOUT = 400;
    private static final int REPEAT_PROCESS_TIMEOUT = 50;
    private static final int REPEAT_START_DELETE_TIMEOUT = 400;
    private static final int REPEAT_PROCESS_DELETE_TIMEOUT = 80;
    private static final int CUSTOM_SYMBOL_LONG_PRESS_TIMEOUT = 1000;
    private static final int EDIT_BTN_LONG_PRESS_DURATION = 800;
    private static final float SLIP_EXTRA_PERCENT = 0.2f;
    private static final float SLIP_TOP_EXTRA_PERCENT = 0.5f;
    private static final float TOUCH_EDGE_LENGTH_DIP = 8f;
    private static final float PERFECT_MAX_FLING_VELOCITY_DIP = 4000f;

    /**
     * Built once from the first context passed in, preferring the application context. Density and
     * system values stay fixed after that.
     */
    private static GridConfiguration sInstance;

    private final int mTouchSlop;
    private final int mMinimumFlingVelocity;
    private final int mMaximumFlingVelocity;
    private final int mPerfectMaximumFlingVelocity;
    private final int mTouchEdgeLength;

    private GridConfiguration(Context context) {
        ViewConfiguration config = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = config.getScaledTouchSlop();
        mMinimumFlingVelocity = config.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = config.getScaledMaximumFlingVelocity();
        // Converts dip to px, and the + 0.5 rounds to the nearest pixel. For example 4000 dip at
        // density 2.0 is 8000 px, and 8 dip at 1.33 is 10.64, which becomes 11.
        mPerfectMaximumFlingVelocity = (int) (PERFECT_MAX_FLING_VELOCITY_DIP * density + 0.5f);
        mTouchEdgeLength = (int) (TOUCH_EDGE_LENGTH_DIP * density + 0.5f);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized GridConfiguration get(Context context) {
        if (sInstance == null) {
            sInstance = new GridConfiguration(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public int getTouchSlop() {
        return mTouchSlop;
    }

    public int getMinimumFlingVelocity() {
        return mMinimumFlingVelocity;
    }

    public int getMaximumFlingVelocity() {
        return mMaximumFlingVelocity;
    }

    public int getPerfectMaximumFlingVelocity() {
        return mPerfectMaximumFlingVelocity;
    }

    public int getTouchEdgeLength() {
        return mTouchEdgeLength;
    }

    public static int getFlipperInterval() {
        return FLIPPER_INTERVAL;
    }

    public static int getScrollAnimationTime() {
        return SCROLL_ANIMATION_TIME;
    }

    /**
     * Read from the system on every call, not cached.
     */
    public static int getLongPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    public static int getCustomSymbolLongPressTimeout() {
        return CUSTOM_SYMBOL_LONG_PRESS_TIMEOUT;
    }

    public static int getEditBtnLongPressDuration() {
        return EDIT_BTN_LONG_PRESS_DURATION;
    }

    public static int getRepeatStartTimeout() {
        return REPEAT_START_TIMEOUT;
    }

    public static int getRepeatProcessTimeout() {
        return REPEAT_PROCESS_TIMEOUT;
    }

    public static int getRepeatStartDeleteTimeout() {
        return REPEAT_START_DELETE_TIMEOUT;
    }

    public static int getRepeatProcessDeleteTimeout() {
        return REPEAT_PROCESS_DELETE_TIMEOUT;
    }

    /**
     * 滑动判定时左右（及下方）可超出按键的比例
     */
    public static float getSlipExtraPercent() {
        return SLIP_EXTRA_PERCENT;
    }

    /**
     * 滑动判定时上方可超出按键的比例
     */
    public static float getSlipTopExtraPercent() {
        return SLIP_TOP_EXTRA_PERCENT;
    }
}
