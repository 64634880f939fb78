package app;

/**
 * Text helpers for the keyboard's quick functions.
 */
final class QuickFunctionUtils {

    private QuickFunctionUtils() {
    }

    /**
     * English auto-capitalisation applies at the start of the text or of a line, and after a
     * sentence end ('.', '!' or '?') followed by at least one space. textBefore is the text
     * before the cursor, e.g. "Hi. " gives true and "Hi." gives false.
     */
    static boolean shouldAutoCapitalize(String textBefore) {
        if (textBefore == null || textBefore.length() == 0) {
            return true;
        }
        int end = textBefore.length();
        char last = textBefore.charAt(end - 1);
        if (last == '\n') {
            return true;
        }
        if (last != ' ') {
            return false;
        }
        int i = end - 1;
        // Skips all trailing spaces, so "Hi.   " gives true. A text of only spaces reaches the
        // check below and gives true.
        while (i >= 0 && textBefore.charAt(i) == ' ') {
            i--;
        }
        if (i < 0) {
            return true;
        }
        char c = textBefore.charAt(i);
        // A newline before the spaces also counts, e.g. "Hi\n " gives true.
        return c == '.' || c == '!' || c == '?' || c == '\n';
    }
}
