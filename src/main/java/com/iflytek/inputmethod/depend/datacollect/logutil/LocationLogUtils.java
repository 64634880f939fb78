/*
 * Writes debug log lines with view bounds as brace-delimited key:value text under the KEY_LOCATION
 * tag, but only while both its own switch and debug logging are on. startCollect and stopCollect
 * mark the start and end of a capture, and the start line gives the view's bounds on screen. The
 * collect methods log a view's bounds relative to a bottom view's window position, together with a
 * label, a text and whether the view is shown. All methods reuse one static two-element array for
 * coordinates.
 */
package com.iflytek.inputmethod.depend.datacollect.logutil;

import android.view.View;

import com.iflytek.common.util.log.Logging;

/**
 * 在调试日志中输出各个视图的位置信息
 */
public class LocationLogUtils {
    public static final String TAG = "KEY_LOCATION";
    /**
     * Scratch array filled by getLocationOnScreen or getLocationInWindow. Each method must read
     * both entries before the next call overwrites them.
     */
    public static int[] mLocation = new int[2];
    /**
     * Off by default. isOpen also requires Logging.isDebugLogging(), so setOpen(true) alone logs
     * nothing while debug logging is off.
     */
    private static boolean mIsOpen = false;

    public static boolean isOpen() {
        return mIsOpen && Logging.isDebugLogging();
    }

    public static void setOpen(boolean mIsOpen) {
        LocationLogUtils.mIsOpen = mIsOpen;
    }

    public static void startCollect(View view) {
        if (isOpen()) {
            // Uses screen coordinates. The collect methods instead use window coordinates taken
            // relative to a bottom view.
            view.getLocationOnScreen(mLocation);
            Logging.d(TAG, String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s}",
                    "start", mLocation[0], mLocation[1], (mLocation[0] + view.getWidth()), (mLocation[1] + view.getHeight())));
        }
    }

    public static void stopCollect() {
        if (isOpen()) {
            Logging.d(TAG, "{type:stop}");
        }
    }

    public static void collectUserPhraseNormalKey(String text, View view, View bottomView) {
        if (isOpen()) {
            // x1 and y1 are copied out before the bottomView call overwrites the shared array.
            view.getLocationInWindow(mLocation);
            int x1 = mLocation[0];
            int y1 = mLocation[1];
            bottomView.getLocationInWindow(mLocation);
            int x2 = mLocation[0];
            int y2 = mLocation[1];
            // Makes the position relative to bottomView. For example, a view at (100, 900) with
            // bottomView at (0, 800) gives left 100 and top 100, and a 50x40 view then gives right
            // 150 and bottom 140.
            x1 = x1 - x2;
            y1 = y1 - y2;
            // The shown field is View.isShown(), which is true only when the view and all its
            // ancestors are visible.
            Logging.d(TAG, String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "userphrase_normal_key", x1, y1, (x1 + view.getWidth()), (y1 + view.getHeight()), text, view.isShown()));
        }
    }

    public static void collectUserPhraseTypeKey(String text, View view, View bottomView) {
        if (isOpen()) {
            view.getLocationInWindow(mLocation);
            int x1 = mLocation[0];
            int y1 = mLocation[1];
            bottomView.getLocationInWindow(mLocation);
            int x2 = mLocation[0];
            int y2 = mLocation[1];
            x1 = x1 - x2;
            y1 = y1 - y2;
            Logging.d(TAG, String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "userphrase_type_key", x1, y1, (x1 + view.getWidth()), (y1 + view.getHeight()), text, view.isShown()));
        }
    }

    public static void collectUserPhraseContentKey(String text, View view, View bottomView) {
        if (isOpen()) {
            view.getLocationInWindow(mLocation);
            int x1 = mLocation[0];
            int y1 = mLocation[1];
            bottomView.getLocationInWindow(mLocation);
            int x2 = mLocation[0];
            int y2 = mLocation[1];
            x1 = x1 - x2;
            y1 = y1 - y2;
            Logging.d(TAG, String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "userphrase_content_key", x1, y1, (x1 + view.getWidth()), (y1 + view.getHeight()), text, view.isShown()));
        }
    }

    public static void collectUserPhraseHelpKey(String text, View view, View bottomView) {
        if (isOpen()) {
            view.getLocationInWindow(mLocation);
            int x1 = mLocation[0];
            int y1 = mLocation[1];
            bottomView.getLocationInWindow(mLocation);
            int x2 = mLocation[0];
            int y2 = mLocation[1];
            x1 = x1 - x2;
            y1 = y1 - y2;
            Logging.d(TAG, String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "userphrase_help_key", x1, y1, (x1 + view.getWidth()), (y1 + view.getHeight()), text, view.isShown()));
        }
    }

    /**
     * Does the same computation as the user-phrase methods but takes its type label from the
     * caller's viewName.
     */
    public static void collectNormalView(String viewName, String text, View view, View bottomView) {
        if (isOpen()) {
            view.getLocationInWindow(mLocation);
            int x1 = mLocation[0];
            int y1 = mLocation[1];
            bottomView.getLocationInWindow(mLocation);
            int x2 = mLocation[0];
            int y2 = mLocation[1];
            x1 = x1 - x2;
            y1 = y1 - y2;
            Logging.d(TAG, String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    viewName, x1, y1, (x1 + view.getWidth()), (y1 + view.getHeight()), text, view.isShown()));
        }
    }
}
