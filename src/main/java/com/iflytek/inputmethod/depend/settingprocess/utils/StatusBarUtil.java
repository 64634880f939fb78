/*
 * Styles an activity's system bars by making the status bar transparent and setting the navigation
 * bar color from resources. For ROM codes 0 or 6 and up, it then picks system UI visibility bits
 * from night mode, API level and the is_status_white resource.
 */
package com.iflytek.inputmethod.depend.settingprocess.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.BoolResources;
import app.ColorRes;

import com.garberex.appcompat.util.COUIDarkModeUtil;

/**
 * Description: 状态栏设置工具
 */
public class StatusBarUtil {

    //颜色白色 黑色字体
    public static void setStatusBarTransparentAndBlackFont(Activity activity) {

        Window window = activity.getWindow();
        View decorView = activity.getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
            int navigationBarColor = activity.getResources().getColor(ColorRes.color_navigation_bar_color);
            window.setNavigationBarColor(navigationBarColor);
        }
        // Starts from the decor view's current flags, so unrelated bits set elsewhere are kept.
        int visibility = decorView.getSystemUiVisibility();
        int romVersionCode = OplusRomVersionUtils.getRomVersionCode();
        boolean isStatusWhite = activity.getResources().getBoolean(BoolResources.is_status_white);
        // UNKNOWN (0) is treated like 6 and above, so devices without the vendor class take this
        // path, while codes 1 to 5 leave visibility unchanged.
        if (romVersionCode >= 6 || romVersionCode == 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (COUIDarkModeUtil.isNightMode(activity)) {
                // Night mode clears 0x2000 and 0x10, two of the bits the day branch may set.
                visibility = visibility & ~0x2000 & ~0x10;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and up, is_status_white selects 0x2000 when false and 0x100 when
                    // true, and below 23 only 0x10 is added.
                    if (!isStatusWhite) {
                        visibility |= 0x2000;
                    } else {
                        visibility |= 0x100;
                    }
                } else {
                    visibility |= 0x10;
                }
            }
            decorView.setSystemUiVisibility(visibility);
        }
    }
}
