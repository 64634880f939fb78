package com.iflytek.inputmethod.newui.view.skin;

/**
 * Status used by {@link SkinUtils#splitWithEscape(String, char)}
 */
enum SegStatus {
    /**
     * Normal collects characters, and Escape means the previous character was a backslash.
     */
    Normal, Escape;
}
