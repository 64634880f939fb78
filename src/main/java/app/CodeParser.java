/*
 * Converts the engine's pinyin spelling, where an uppercase letter starts a syllable, into the
 * shown form: lowercase letters with an apostrophe before each such syllable. The length markers
 * and the per-character array are moved to match. adjustPinyinInfo reads primaryData, writes the
 * rebuilt spelling into secondaryData, then calls updateShowCursorPos. That call maps
 * result.cursor, counted from the end of the original spelling, to selectedIndex on the rebuilt
 * one, and updateRealCursorPos maps it back. adjustPinyinInfo and charsToString share one static
 * StringBuilder, so their calls must not overlap.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;

/**
 * 用于将 Engine 与 UI 的索引对应起来，主要解决拼音下撇号的问题。
 */
public class CodeParser {

    public static final String TAG = CodeParser.class.getSimpleName();

    /**
     * Scratch builder shared by adjustPinyinInfo and charsToString; each clears it before filling
     * it, so no text carries over between calls.
     */
    private static StringBuilder buffer = new StringBuilder();

    /**
     * Lowers only ASCII 'A'..'Z' by shifting by 'a' - 'A'; apostrophes, digits and non-Latin
     * characters come back unchanged.
     */
    public static char toLowerChar(char ch) {
        if (ch >= 'A' && ch <= 'Z') {
            return (char) (ch + 'a' - 'A');
        }
        return ch;
    }

    /**
     * 将引擎返回的拼音重新调整编码信息：大写字母转为小写，并在其前面添加撇号进行分割。
     */
    public static void adjustPinyinInfo(DecodeResult2 result) {
        if (result == null) {
            return;
        }

        if (SmartResultType.isPinyinDecodeType(result.type)) {
            ComposingText oldSpellInfo = result.primaryData;
            ComposingText newSpellInfo = result.secondaryData;
            if (oldSpellInfo == null || newSpellInfo == null) {
                return;
            }

            String spell = oldSpellInfo.getText();
            if (!TextUtils.isEmpty(spell)) {
                buffer.delete(0, buffer.length());
                // Each delta counts apostrophes inserted before the limit it follows:
                // result.flags, valid, fixed and chosen length. An apostrophe inserted in front of
                // original index j counts toward every limit greater than j. For "XianZai" one
                // apostrophe goes before index 4, so a valid length of 7 becomes 8 while a fixed
                // length of 4 stays 4.
                int flagsDelta = 0;
                int chSubDelta = 0;
                int chLengthDelta = 0;
                int syllNumDelta = 0;

                int length = spell.length();
                char lastCh0 = '\0', ch1, ch2;
                for (int j = 0; j < length; j++) {
                    ch2 = spell.charAt(j);
                    ch1 = toLowerChar(ch2);
                    if (ch1 != ch2) {
                        // An uppercase letter gets an apostrophe only when something precedes it
                        // and that is not already an apostrophe. So "XianZai" becomes "xian'zai",
                        // a leading capital gets none, and "Xi'An" keeps a single apostrophe.
                        if (lastCh0 != '\0' && lastCh0 != '\'') {
                            buffer.append('\'');
                            if (j < result.flags) {
                                flagsDelta++;
                            }
                            if (j < oldSpellInfo.getValidLength()) {
                                syllNumDelta++;
                            }
                            if (j < oldSpellInfo.getFixedLength()) {
                                chLengthDelta++;
                            }
                            if (j < oldSpellInfo.getChosenLength()) {
                                chSubDelta++;
                            }
                        }
                        buffer.append(ch1);
                    } else {
                        buffer.append(ch1);
                    }
                    lastCh0 = ch2;
                }

                result.flags += flagsDelta;
                newSpellInfo.setValidLength(oldSpellInfo.getValidLength() + syllNumDelta);
                newSpellInfo.setChosenLength(oldSpellInfo.getChosenLength() + chSubDelta);
                newSpellInfo.setFixedLength(oldSpellInfo.getFixedLength() + chLengthDelta);

                newSpellInfo.setText(buffer.toString());
                // oldSpell here holds the rebuilt text from secondaryData and newSpell the
                // original from primaryData, as the names stand.
                if (buffer.length() > 0) {
                    char[] chars = new char[buffer.length()];
                    String oldSpell = result.secondaryData.getText();
                    String newSpell = result.primaryData.getText();
                    if (!TextUtils.isEmpty(oldSpell) && !TextUtils.isEmpty(newSpell)) {
                        int oldLen = newSpell.length();
                        char[] oldChars = result.primaryData.getChars();
                        int index = 0;
                        length = oldSpell.length();
                        // Walks the rebuilt text while index walks the original array. Letters
                        // take the next original entry, an inserted apostrophe gets 0, and an
                        // apostrophe present in both texts consumes an entry. For "XianZai" with
                        // entries c0..c6, "xian'zai" gets c0..c3, 0, c4..c6. getChars() must hold
                        // an entry for every original character.
                        for (int j = 0; j < length; j++) {
                            ch2 = oldSpell.charAt(j);
                            if (ch2 == '\'') {
                                if (index < oldLen && newSpell.charAt(index) == '\'') {
                                    chars[j] = oldChars[index];
                                    index++;
                                } else {
                                    chars[j] = 0;
                                }
                            } else {
                                chars[j] = oldChars[index];
                                index++;
                            }
                        }
                    }
                    newSpellInfo.setChars(chars);
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "from: " + spell + " to: " + buffer.toString());
                    }
                }

                // Cursor mapping reads the rebuilt spell, so it must run after setText above.
                updateShowCursorPos(result);
            }
        } else {
            ComposingText oldSpellInfo = result.primaryData;
            ComposingText newSpellInfo = result.secondaryData;
            if (oldSpellInfo != null && newSpellInfo != null) {
                oldSpellInfo.copyTo(newSpellInfo);
            }

            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "adjustPinyinInfo not pinyin type");
            }
        }
    }

    /**
     * A cursor of 0 or less leaves selectedIndex untouched. Example: original "XianZai", rebuilt
     * "xian'zai", cursor 3 (before "Zai", counted from the end) maps to selectedIndex 3.
     * adjustCursorForQuote then raises it to 4, which puts the cursor before the apostrophe.
     */
    public static void updateShowCursorPos(DecodeResult2 result) {
        if (result == null) {
            return;
        }

        int oldPos = result.cursor;
        if (oldPos > 0) {
            result.selectedIndex = getShowCursorPos(result, result.cursor);
            adjustCursorForQuote(result);
        }
    }

    /**
     * Counts the original characters matched in the first newCode.length() - selectedIndex rebuilt
     * characters and returns how many original characters remain. For "xian'zai" with
     * selectedIndex 4, "xian" matches 4, giving 7 - 4 = 3. Returns -1 for a null result, missing
     * spelling data or an empty text.
     */
    private static int getRealCursorPos(DecodeResult2 result) {
        if (result == null) {
            return -1;
        }

        if (result.selectedIndex <= 0 || !SmartResultType.isPinyinDecodeType(result.type)) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "getRealCursorPos not pinyin type or pos: " + result.selectedIndex);
            }
            return result.selectedIndex;
        }

        ComposingText oldSpellInfo = result.primaryData;
        ComposingText newSpellInfo = result.secondaryData;
        if (oldSpellInfo == null || newSpellInfo == null) {
            return -1;
        }

        String newCode = newSpellInfo.getText();
        String oldCode = oldSpellInfo.getText();
        if (!TextUtils.isEmpty(newCode) && !TextUtils.isEmpty(oldCode)) {
            int maxLen = newCode.length() - result.selectedIndex;
            if (maxLen < 0) {
                maxLen = 0;
            }
            int newLength = newCode.length();
            int oldLength = oldCode.length();
            int posOfOldCode = 0;
            char ch1;
            for (int i = 0; i < newLength && i < maxLen; i++) {
                ch1 = oldCode.charAt(posOfOldCode);
                if (newCode.charAt(i) == toLowerChar(ch1)) {
                    posOfOldCode++;
                }
                // Stopping once every original character is matched also keeps the next
                // charAt(posOfOldCode) in range.
                if (posOfOldCode >= oldLength) {
                    break;
                }
            }
            int realPos = oldLength - posOfOldCode;
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "getRealCursorPos from: " + result.selectedIndex + " to: " + realPos);
            }
            return realPos;
        }

        return -1;
    }

    /**
     * Walks the rebuilt text, matching against the lowered original; inserted apostrophes never
     * match and are passed over. The walk stops at the first match beyond the oldCode.length() -
     * result.cursor characters in front of the cursor, and returns the count of rebuilt characters
     * from there to the end. pos only drives the pass-through check.
     */
    private static int getShowCursorPos(DecodeResult2 result, int pos) {
        if (result != null) {
            if (pos <= 0 || !SmartResultType.isPinyinDecodeType(result.type)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "getShowCursorPos not pinyin type or pos: " + pos);
                }
                return pos;
            }

            ComposingText oldSpellInfo = result.primaryData;
            ComposingText newSpellInfo = result.secondaryData;
            if (oldSpellInfo != null && newSpellInfo != null) {
                String newCode = newSpellInfo.getText();
                String oldCode = oldSpellInfo.getText();
                if (!TextUtils.isEmpty(newCode) && !TextUtils.isEmpty(oldCode)) {
                    int maxLen = oldCode.length() - result.cursor;
                    if (maxLen < 0) {
                        maxLen = 0;
                    }
                    int newLength = newCode.length();
                    int oldLength = oldCode.length();
                    int posOfOldCode = 0;
                    char ch1;
                    int i = 0;
                    for (; i < newLength; i++) {
                        ch1 = toLowerChar(oldCode.charAt(posOfOldCode));
                        if (newCode.charAt(i) == ch1) {
                            posOfOldCode++;
                        }
                        if (posOfOldCode > maxLen) {
                            break;
                        }
                        if (posOfOldCode >= oldLength) {
                            // When the whole original is consumed first, the position becomes 0,
                            // the end of the text.
                            i = newLength;
                            break;
                        }
                    }
                    int realPos = newLength - i;
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "getShowCursorPos from: " + pos + " to: " + realPos);
                    }
                    pos = realPos;
                    return pos;
                }
            }
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "getShowCursorPos pos: " + pos);
        }
        return pos;
    }

    /**
     * 调整 cursor 避开分隔符。
     */
    public static boolean adjustCursorForQuote(DecodeResult2 result) {
        if (result == null) {
            return false;
        }

        // Both positions count from the end, so length minus position gives a start-based index
        // and the characters just before it are compared. Only when the rebuilt text has an
        // apostrophe there that the original lacks does selectedIndex grow by one. The return
        // value tells whether it changed.
        boolean changed = false;
        if (result.selectedIndex > 0 && result.cursor > 0) {
            ComposingText oldSpellInfo = result.primaryData;
            ComposingText newSpellInfo = result.secondaryData;
            if (oldSpellInfo == null || newSpellInfo == null) {
                return changed;
            }

            String newCode = newSpellInfo.getText();
            String oldCode = oldSpellInfo.getText();
            if (!TextUtils.isEmpty(newCode) && !TextUtils.isEmpty(oldCode)) {
                int atOldCode = oldCode.length() - result.cursor;
                if (atOldCode > 0) {
                    int atNewCode = newCode.length() - result.selectedIndex;
                    if (atNewCode > 0) {
                        char ch1 = newCode.charAt(atNewCode - 1);
                        char ch2 = oldCode.charAt(atOldCode - 1);
                        if (ch1 == '\'' && ch2 != '\'') {
                            result.selectedIndex++;
                            changed = true;
                        }
                    }
                }
            }
        }

        return changed;
    }

    public static void updateRealCursorPos(DecodeResult2 result) {
        if (result == null) {
            return;
        }

        // Becomes -1 when the mapping cannot be done, for example with an empty spelling.
        result.cursor = getRealCursorPos(result);
    }

    /**
     * Returns null unless length is positive and start..start+length lies inside chars. Pinyin
     * types are lowered through the shared buffer, so "XianZai" gives "xianzai" without
     * apostrophes; other types are copied as is.
     */
    public static String charsToString(char[] chars, int start, int length, int type) {
        String ret = null;
        if (chars != null && start >= 0 && length > 0 && start + length <= chars.length) {
            if (SmartResultType.isPinyinDecodeType(type)) {
                char ch;
                buffer.delete(0, buffer.length());
                for (int i = start; i < start + length; i++) {
                    ch = toLowerChar(chars[i]);
                    buffer.append(ch);
                }
                ret = buffer.toString();
            } else {
                ret = new String(chars, start, length);
            }
        }
        return ret;
    }
}
