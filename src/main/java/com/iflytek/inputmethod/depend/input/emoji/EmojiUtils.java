/*
 * Package-name checks and toast-string lookups for sending expressions to other apps, plus three
 * static auto-send flags. The checks compare against SPECIAL_APP_NAME, and two of them single out
 * its first entry. The flags start false, are set one at a time, and are cleared together by
 * setAutoSendPicFalse.
 */
package com.iflytek.inputmethod.depend.input.emoji;

import android.text.TextUtils;

import app.AppResources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {
    /**
     * 是不是qq自动发送
     */
    private static boolean mQQPicAutoSend = false;
    /**
     * 是不是微信图片自动发送
     */
    private static boolean mWXPicAutoSend = false;
    /**
     * 是不是微信gif自动发送
     */
    private static boolean mWXGifAutoSend = false;


    /**
     * Order matters here. Index 0 is the package that isWxPackageName and getEmojiCommitType test
     * for, while isSpecialApp accepts any entry.
     */
    private static final String[] SPECIAL_APP_NAME = { "com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq",
            "com.qzone", "com.immomo.momo", "com.whatsapp", "com.tencent.mobileqqi", "com.tencent.qqlite" };


    /**
     * 是否是微信包名
     * @param packageName
     * @return
     */
    public final static boolean isWxPackageName(final String packageName) {
        if (!TextUtils.isEmpty(packageName) && packageName.equals(SPECIAL_APP_NAME[0])) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据包名，返回发送类型
     *
     * @param packageName
     * @return int
     */
    public final static int getEmojiCommitType(final String packageName) {
        // Returns 10 only for an exact match with the first SPECIAL_APP_NAME entry. Null, empty or
        // any other name, including the other listed packages, gets 9.
        if (!TextUtils.isEmpty(packageName) && packageName.equals(SPECIAL_APP_NAME[0])) {
            return 10;
        } else {
            return 9;
        }
    }
    /**
     * 是否是特殊app
     *
     * @param packageName
     * @return true 或 false
     */
    public final static boolean isSpecialApp(String packageName) {
        // Null or empty names return false without scanning; matching is exact and case-sensitive.
        if (!TextUtils.isEmpty(packageName)) {
            for (String string : SPECIAL_APP_NAME) {
                if (string.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns capture group 1 of the first match of regx anywhere in data, or null when data is
     * null or nothing matches. The pattern is compiled on every call and must define at least one
     * group. For example, data "[a]" with regx "\\[(.*?)\\]" gives "a".
     */
    public static String getExpressionStr(String data, String regx) {
        String pattern = null;
        if (null != data) {
            Pattern r = Pattern.compile(regx);
            Matcher m = r.matcher(data);
            if (m.find()) {
                pattern = m.group(1);
            }
        }
        return pattern;
    }
    
    /**
     * States 0, 1 and any unlisted value share the generic not-supported string; only 2 and 3 map
     * to their own strings.
     */
    public static int getToastTip(int nState) {
        switch (nState) {
        case 0:
            return AppResources.DynamicPermissionStrings.expression_nosupport;
        case 1:
            return AppResources.DynamicPermissionStrings.expression_nosupport;
        case 2:
            return AppResources.DynamicPermissionStrings.expression_nosupport_qq;
        case 3:
            return AppResources.DynamicPermissionStrings.expression_nosupport_weixin;
        default:
            return AppResources.DynamicPermissionStrings.expression_nosupport;
        }
    }

    public static boolean isQQPicAutoSend() {
        return mQQPicAutoSend;
    }

    public static void setQQPicAutoSend(boolean qQPicAutoSend) {
        mQQPicAutoSend = qQPicAutoSend;
    }

    public static boolean isWXPicAutoSend() {
        return mWXPicAutoSend;
    }

    public static void setWXPicAutoSend(boolean wXPicAutoSend) {
        mWXPicAutoSend = wXPicAutoSend;
    }

    public static boolean isWXGifAutoSend() {
        return mWXGifAutoSend;
    }

    public static void setWXGifAutoSend(boolean wXGifAutoSend) {
        mWXGifAutoSend = wXGifAutoSend;
    }
    
    /**
     * Clears all three flags at once, so afterwards every is...AutoSend getter returns false until
     * set again.
     */
    public static void setAutoSendPicFalse() {
        mQQPicAutoSend = false;
        mWXPicAutoSend = false;
        mWXGifAutoSend = false;
    } 
}
