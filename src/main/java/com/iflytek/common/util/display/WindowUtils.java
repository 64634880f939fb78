package com.iflytek.common.util.display;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹窗位置与窗口工具
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * 计算以 gravity 方式 showAtLocation 时相对锚点的位置，结果写入 location
     * <ul>
     * <li>TOP：y 为锚点在窗口中的上沿加 offsetY</li>
     * <li>BOTTOM：y 为窗口底部到锚点上沿的距离减 offsetY（弹窗底部贴着锚点上沿）</li>
     * <li>LEFT：x 为锚点在窗口中的左沿加 offsetX；RIGHT：x 为窗口右侧到锚点右沿的距离减 offsetX</li>
     * </ul>
     */
    public static void getWindowLocation(View anchor, int[] location, int gravity, int offsetX, int offsetY) {
        // Arrays shorter than two slots are left untouched, so callers must size location to at
        // least two before reading it.
        if (anchor == null || location == null || location.length < 2) {
            return;
        }
        int[] inWindow = new int[2];
        anchor.getLocationInWindow(inWindow);
        View root = anchor.getRootView();
        // A null root gives width and height 0, and the RIGHT and BOTTOM results then come out
        // negative.
        int rootWidth = root != null ? root.getWidth() : 0;
        int rootHeight = root != null ? root.getHeight() : 0;
        // Only a RIGHT or BOTTOM component measures from the far edge; CENTER or no gravity falls
        // through to the left and top formulas.
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.RIGHT) {
            // Example: root 1080 wide, anchor at x 800 and 200 wide, offsetX 10, gives 1080 - 1000
            // - 10 = 70.
            location[0] = rootWidth - (inWindow[0] + anchor.getWidth()) - offsetX;
        } else {
            location[0] = inWindow[0] + offsetX;
        }
        if (vertical == Gravity.BOTTOM) {
            // Example: root 1920 high, anchor top at 1500, offsetY 0, gives 420, the height from
            // the anchor's top edge to the window bottom.
            location[1] = rootHeight - inWindow[1] - offsetY;
        } else {
            location[1] = inWindow[1] + offsetY;
        }
    }

    /**
     * 输入法弹窗适配：弹窗可超出窗口边界显示
     */
    public static void adaptWindowAttribute(PopupWindow popupWindow, String packageName) {
        if (popupWindow == null) {
            return;
        }
        popupWindow.setClippingEnabled(false);
    }

    /**
     * View 仍挂在窗口上
     */
    public static boolean checkViewAlive(View view) {
        return view != null && view.getWindowToken() != null && view.isAttachedToWindow();
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing dimension resource yields id 0, and the method then returns 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
