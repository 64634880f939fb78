package com.iflytek.inputmethod.depend.input.aitalk.constants;

/**
 * Constants of the offline speech engine (aitalk).
 */
public class AitalkConstants {

    /**
     * The language model an engine is started with: Mandarin, Mandarin for messages (with the
     * contacts lexicon), or Cantonese.
     */
    public enum AitalkLangType {
        /**
         * Reordering these constants changes their ordinal() values.
         */
        Chinese,
        ChineseSms,
        Cantonese
    }
}
