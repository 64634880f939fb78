package com.iflytek.inputmethod.depend.speech.constants;

/**
 * Punctuation the speech input treats specially.
 */
public class SpeechUtilConstans {

    /**
     * Symbols a user's correction of a speech result may differ in without counting as a
     * correction.
     */
    public static final char[] IGNORE_USER_CORRECT_SYMS = {
            '，', '。', '？', '！', '、', '；', '：', ',', '.', '?', '!', ';', ':'
    };

    /**
     * Sentence-end symbols dropped from the end of a final result.
     */
    public static final String[] IGNORE_SENTENCE_TAIL_SYMS = {"。", "."};

    /**
     * Sentence-end symbols dropped from the end of a final result in chat editors (QQ, WeChat),
     * where messages end without a full stop or comma.
     */
    public static final String[] IGNORE_SENTENCE_TAIL_SYMS_QQ_MM = {"。", ".", "，", ","};

    /**
     * Symbols dropped from the end of a partial result of long speech input.
     */
    public static final String[] IGNORE_SENTENCE_TAIL_LONGSPEECH = {"，", ","};
}
