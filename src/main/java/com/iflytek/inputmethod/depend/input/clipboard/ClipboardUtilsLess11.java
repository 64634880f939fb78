package com.iflytek.inputmethod.depend.input.clipboard;

import android.content.Context;

/**
 * Puts text on the clipboard through the text-only clipboard of Android before 3.0 (API 11).
 */
public class ClipboardUtilsLess11 {

    @SuppressWarnings("deprecation")
    public static void copy(Context context, String content) {
        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard service is returned, the copy is skipped without notice.
        if (clipboard != null) {
            clipboard.setText(content);
        }
    }
}
