/*
 * Copies text to the clipboard through the older text-only ClipboardManager service.
 */
package com.iflytek.util;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtilsLess11 {

    @SuppressWarnings("deprecation")
    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(text);
    }
}
