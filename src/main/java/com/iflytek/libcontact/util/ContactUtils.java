/*
 * Static helpers for contact matching: a main-thread check, inserting a % wildcard before each
 * character, trimming prefixes from phone numbers, and reducing a name to its Chinese characters.
 */
package com.iflytek.libcontact.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Looper;

import com.iflytek.common.util.system.PhoneInfoUtils;

public class ContactUtils {
    public static boolean isMainThread() {
        // True only on the thread that runs the main Looper; a thread without a Looper gets null
        // from myLooper and so false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Puts % before every character, so "abc" becomes "%a%b%c" with no trailing %; null gives null
     * and an empty string gives an empty one.
     */
    public static String addWildcard(String s) {
        StringBuilder sb = new StringBuilder();
        if (s == null) {
            return null;
        }
        for (int i = 0; i < s.length(); i++) {
            sb.append("%" + s.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Drops a leading area code: strings starting 01 or 02 lose three characters, other strings
     * starting 0 lose four, so "01012345678" and "057112345678" both become "12345678"; s must be
     * non-null and at least that long.
     */
    public static String filterFixedNumber(String s) {
        if (s.startsWith("0")) {
            if (s.startsWith("01") || s.startsWith("02"))
                s = s.substring(3);
            else
                s = s.substring(4);
        }
        return s;
    }

    /**
     * Removes spaces and dashes, then, when more than five characters remain, strips at most one
     * prefix, tried in the order +86, 86, then the four five-digit codes; "+86 138-0013-8000"
     * becomes "13800138000", and null passes through.
     */
    public static String filterNumber(String s) {
        if (s != null) {
            s = s.replaceAll(" ", "");
            s = s.replaceAll("-", "");
            StringBuilder sb = new StringBuilder(s);
            if (sb.length() > 5) {
                if (sb.substring(0, 3).equals("+86"))
                    s = sb.substring(3, sb.length());
                else if (sb.substring(0, 2).equals("86"))
                    s = sb.substring(2, sb.length());
                else if (sb.substring(0, 5).equals("12530")
                        || sb.substring(0, 5).equals("12520")
                        || sb.substring(0, 5).equals("17951")
                        || sb.substring(0, 5).equals("17911"))
                    s = sb.substring(5, sb.length());
            }
        }
        return s;
    }

    /**
     * Clears sb and fills it with only the Chinese characters of contactName, returning them when
     * there are at least minLength, else null; with minLength 2, "张三abc" gives "张三" and "张x" gives
     * null. sb is left holding the filtered characters.
     */
    public static String resolveContactName(StringBuilder sb, String contactName, int minLength) {
        sb.delete(0, sb.length());
        if (contactName != null) {
            int cnt = contactName.length();
            for (int i = 0; i < cnt; i++) {
                char ch = contactName.charAt(i);
                if (isChineseChar(ch)) {
                    sb.append(ch);
                }
            }
            if (sb.length() >= minLength) {
                contactName = sb.toString();
            } else {
                contactName = null;
            }
        }
        return contactName;
    }

    @TargetApi(24)
    private static boolean isChineseChar(char c) {
        try {
            // The version comes from PhoneInfoUtils; from API 24 the HAN script test is used,
            // earlier versions fall back to a list of CJK ideograph blocks.
            if (Build.VERSION_CODES.N <= PhoneInfoUtils.getTelephoneSDKVersionInt()) {
                Character.UnicodeScript unicodeScript = Character.UnicodeScript.of(c);
                if (Character.UnicodeScript.HAN == unicodeScript)
                    return true;
            } else {
                Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
                if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                        || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                        || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                        || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                        || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) {
                    return true;
                }
                // The Extension C and D blocks are only checked on KITKAT or later.
                if (Build.VERSION_CODES.KITKAT <= PhoneInfoUtils.getTelephoneSDKVersionInt()
                        && (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C
                        || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
