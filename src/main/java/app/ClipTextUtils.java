package app;

import android.text.TextUtils;

/**
 * Text taken from the system clipboard before it is added to the keyboard's clipboard list.
 */
public final class ClipTextUtils {

    private ClipTextUtils() {
    }

    /**
     * @return the text, or null when it is empty or only whitespace
     */
    public static String filterText(String text) {
        // The text is returned untrimmed, so outer spaces stay when other content remains.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return null;
        }
        return text;
    }
}
