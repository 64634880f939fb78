package app;

/**
 * Tells which foreign script a piece of text is written in, for the translate guess card: 0
 * Japanese (kana), 1 Korean (hangul), 2 Russian (cyrillic), 3 English (latin letters only), -1 any
 * other text, including text with Chinese characters.
 */
final class LanguageDetector {

    private LanguageDetector() {
    }

    static int detect(String text) {
        if (text == null) {
            return -1;
        }
        boolean latin = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
            if (block == Character.UnicodeBlock.HIRAGANA || block == Character.UnicodeBlock.KATAKANA) {
                return 0;
            }
            if (block == Character.UnicodeBlock.HANGUL_SYLLABLES || block == Character.UnicodeBlock.HANGUL_JAMO
                    || block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO) {
                return 1;
            }
            if (block == Character.UnicodeBlock.CYRILLIC) {
                return 2;
            }
            // The first deciding character wins. In "abcね" the kana returns 0, but in "中ね" the Han
            // letter returns -1 before the kana is reached.
            if (Character.isLetter(c)) {
                // Below U+0250 covers Basic Latin through Latin Extended-B.
                if (c < 0x250) {
                    latin = true;
                } else {
                    return -1;
                }
            }
        }
        // Empty text, or text with no letters such as "123", gives -1.
        return latin ? 3 : -1;
    }
}
