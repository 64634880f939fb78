// Stand-in for the native Hangul composer (it can't load on the host).
package com.iflytek.inputmethod.shadows;

import com.iflytek.inputmethod.service.smart.engine.HangulEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native Hangul composer, which can't load on the host: a 2-set (dubeolsik)
 * composer of the compatibility jamo the Korean keys send. It holds the open syllable as the
 * jamo typed into it; getComposing answers the syllable a jamo closed, if any, followed by the
 * open syllable, and a backspace takes the last jamo off the open syllable.
 */
@Implements(HangulEngine.class)
public class ShadowHangulEngine {

    /** Initial consonants, in the order of the Hangul syllables block. */
    private static final String INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";

    /** Vowels, in the order of the Hangul syllables block (the compatibility jamo's order). */
    private static final String VOWELS = "ㅏㅐㅑㅒㅓㅔㅕㅖㅗㅘㅙㅚㅛㅜㅝㅞㅟㅠㅡㅢㅣ";

    /** Final consonants after "no final", in the order of the Hangul syllables block. */
    private static final String FINALS = "ㄱㄲㄳㄴㄵㄶㄷㄹㄺㄻㄼㄽㄾㄿㅀㅁㅂㅄㅅㅆㅇㅈㅊㅋㅌㅍㅎ";

    /** Two jamo and the one they make: vowels ㅘ ㅙ ㅚ ㅝ ㅞ ㅟ ㅢ, finals ㄳ ㄵ ㄶ ㄺ .. ㅀ ㅄ. */
    private static final String[] PAIRS = {
        "ㅗㅏㅘ", "ㅗㅐㅙ", "ㅗㅣㅚ", "ㅜㅓㅝ", "ㅜㅔㅞ", "ㅜㅣㅟ", "ㅡㅣㅢ",
        "ㄱㅅㄳ", "ㄴㅈㄵ", "ㄴㅎㄶ", "ㄹㄱㄺ", "ㄹㅁㄻ", "ㄹㅂㄼ", "ㄹㅅㄽ", "ㄹㅌㄾ", "ㄹㅍㄿ", "ㄹㅎㅀ", "ㅂㅅㅄ",
    };

    /** The jamo typed into the open syllable. */
    private static final StringBuilder typed = new StringBuilder();

    private static char initial;
    private static char vowel;
    private static char last;

    @Implementation
    protected static void initHangulEngine() {
        hangulInputContextReset();
    }

    @Implementation
    protected static String getComposing(char charCode) {
        String closed = put(charCode);
        return closed + syllable();
    }

    @Implementation
    protected static int deleteNumBefCusorHangul() {
        if (typed.length() == 0) {
            return 0;
        }
        String rest = typed.substring(0, typed.length() - 1);
        hangulInputContextReset();
        for (int i = 0; i < rest.length(); i++) {
            put(rest.charAt(i));
        }
        return 1;
    }

    @Implementation
    protected static String afterEnterBackSpace() {
        return syllable();
    }

    @Implementation
    protected static void hangulInputContextReset() {
        typed.setLength(0);
        initial = 0;
        vowel = 0;
        last = 0;
    }

    /** Puts a jamo into the open syllable; answers the syllable it closes, or "". */
    private static String put(char jamo) {
        String closed = "";
        if (VOWELS.indexOf(jamo) >= 0) {
            if (last != 0) {
                // the final consonant (the second of a pair) begins the next syllable
                char moved = last;
                char kept = 0;
                for (String pair : PAIRS) {
                    if (pair.charAt(2) == last) {
                        kept = pair.charAt(0);
                        moved = pair.charAt(1);
                    }
                }
                last = kept;
                closed = syllable();
                hangulInputContextReset();
                initial = moved;
                vowel = jamo;
                typed.append(moved).append(jamo);
                return closed;
            }
            char pair = pair(vowel, jamo);
            if (vowel != 0 && pair != 0) {
                vowel = pair;
            } else if (vowel == 0 && initial != 0) {
                vowel = jamo;
            } else {
                closed = syllable();
                hangulInputContextReset();
                vowel = jamo;
            }
        } else if (initial != 0 && vowel != 0 && last == 0 && FINALS.indexOf(jamo) >= 0) {
            last = jamo;
        } else if (initial != 0 && vowel != 0 && last != 0 && pair(last, jamo) != 0) {
            last = pair(last, jamo);
        } else if (initial == 0 && vowel == 0) {
            initial = jamo;
        } else {
            closed = syllable();
            hangulInputContextReset();
            initial = jamo;
        }
        typed.append(jamo);
        return closed;
    }

    private static char pair(char first, char second) {
        for (String pair : PAIRS) {
            if (pair.charAt(0) == first && pair.charAt(1) == second) {
                return pair.charAt(2);
            }
        }
        return 0;
    }

    /** The open syllable: one Hangul syllable, or its lone jamo while it has no initial and vowel both. */
    private static String syllable() {
        if (initial != 0 && vowel != 0) {
            int index = (INITIALS.indexOf(initial) * VOWELS.length() + VOWELS.indexOf(vowel)) * (FINALS.length() + 1)
                    + FINALS.indexOf(last) + 1;
            return String.valueOf((char) (0xAC00 + index));
        }
        if (initial != 0) {
            return String.valueOf(initial);
        }
        return vowel != 0 ? String.valueOf(vowel) : "";
    }
}
