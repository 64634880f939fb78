package com.iflytek.inputmethod.depend.input.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the clipboard as a plain-text clip, on Android 3.0 (API 11) and later.
 */
public class ClipboardUtilsMore11 {

    public static void copy(Context context, String content, int sdkVersion) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip has a null label and plain text only. If no clipboard service is returned,
            // the copy is skipped.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
        }
    }
}
