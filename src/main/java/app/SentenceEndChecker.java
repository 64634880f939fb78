/*
 * Reports whether text is at a sentence start, so null or empty text and text ending in a newline
 * count as sentence starts.
 */
package app;

import android.text.TextUtils;

public class SentenceEndChecker {
    public static boolean endsSentence(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        int len = text.length();
        if (text.charAt(len - 1) == '\n') {
            return true;
        }
        if (text.charAt(len - 1) != ' ') {
            return false;
        }
        if (len == 1) {
            return true;
        }
        // Skips back over spaces to the first other character. Sentence-ending punctuation or a
        // newline gives true: "Hi.  " is true, "Hi " is false, and a string of only spaces is
        // true.
        for (int i = len - 2; i >= 0; i--) {
            switch (text.charAt(i)) {
                case ' ': continue;
                case '\n':
                case '!':
                case '.':
                case '?':
                case '\u3002':
                case '\uff01':
                case '\uff1f': return true;
                default: return false;
            }
        }
        return true;
    }
}
