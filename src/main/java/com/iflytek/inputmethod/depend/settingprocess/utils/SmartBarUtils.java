package com.iflytek.inputmethod.depend.settingprocess.utils;

import android.app.ActionBar;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Meizu SmartBar support: on devices whose framework has it, the action bar tabs sit in the
 * SmartBar at the bottom. Everywhere else these calls do nothing.
 */
public class SmartBarUtils {

    /**
     * Looks up a static Build.hasSmartBar by reflection. A missing method, a non-Boolean result or
     * a null result (the unboxing throws) all end in false.
     */
    public static boolean hasSmartBar() {
        try {
            Method method = Build.class.getMethod("hasSmartBar");
            return (Boolean) method.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setActionBarTabsShowAtBottom(ActionBar actionBar, boolean showAtBottom) {
        invoke(actionBar, "setTabsShowAtBottom", showAtBottom);
    }

    public static void setActionBarViewCollapsable(ActionBar actionBar, boolean collapsable) {
        invoke(actionBar, "setActionBarViewCollapsable", collapsable);
    }

    /**
     * Looks up a public method by exact name taking a primitive boolean. Any lookup or call
     * failure is swallowed, so other frameworks see no effect.
     */
    private static void invoke(ActionBar actionBar, String name, boolean value) {
        if (actionBar == null) {
            return;
        }
        try {
            Method method = actionBar.getClass().getMethod(name, boolean.class);
            method.invoke(actionBar, value);
        } catch (Exception e) {
            // not a SmartBar framework
        }
    }
}
