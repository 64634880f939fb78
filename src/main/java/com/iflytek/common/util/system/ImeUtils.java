package com.iflytek.common.util.system;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * ImeUtils
 * 输入法状态：0 未启用，1 已启用，2 为默认输入法
 */
public final class ImeUtils {

    /**
     * Values rise with strength: disabled, then enabled, then default.
     */
    public static final int STATE_DISABLED = 0;
    public static final int STATE_ENABLED = 1;
    public static final int STATE_DEFAULT = 2;

    private ImeUtils() {
    }

    /**
     * 默认输入法的 id（包名/服务类名）
     */
    public static String getDefInputMethod(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 指定包的输入法状态
     */
    public static int getInputMethodState(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return STATE_DISABLED;
        }
        String def = getDefInputMethod(context);
        // The id has the form "package/service". The trailing slash keeps package "com.a" from
        // matching "com.ab/...".
        if (def != null && def.startsWith(packageName + "/")) {
            // Default is checked first because the default input method also appears in the
            // enabled list and would otherwise report only STATE_ENABLED.
            return STATE_DEFAULT;
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Enabled means switched on in system settings, not necessarily selected.
            List<InputMethodInfo> list = imm == null ? null : imm.getEnabledInputMethodList();
            if (list != null) {
                for (InputMethodInfo info : list) {
                    if (packageName.equals(info.getPackageName())) {
                        return STATE_ENABLED;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        // Also returned when the service is unavailable or the query throws.
        return STATE_DISABLED;
    }

    public static int getOurInputMethodState(Context context) {
        // A null context throws here, before getInputMethodState can run its null check.
        return getInputMethodState(context, context.getPackageName());
    }

    /**
     * 输入框信息是否有效（有所属应用）
     */
    public static boolean isEditorInfoValid(EditorInfo editorInfo) {
        return editorInfo != null && !TextUtils.isEmpty(editorInfo.packageName);
    }
}
