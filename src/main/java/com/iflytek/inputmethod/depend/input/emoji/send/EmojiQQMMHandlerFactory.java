/*
 * Builds the EmojiQQMMHandler for a share target. Three fixed helpers return the EmojiQQHigherSdk,
 * EmojiMMHigherSdk and EmojiTIMSdk handlers, and createEmojiQQMatrixHandler maps a package name
 * onto one of four matrix handlers.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import android.content.Context;
import android.support.annotation.NonNull;

import com.iflytek.inputmethod.depend.main.services.ime.ShowService;

/**
 * QQ微信转发处理工厂类
 */

public class EmojiQQMMHandlerFactory {

    public static EmojiQQMMHandler createQQHanlder(ShowService showService, Context context) {
        return new EmojiQQHigherSdk(showService, context);
    }

    public static EmojiQQMMHandler createMMHandler(ShowService showService, Context context) {
        return new EmojiMMHigherSdk(showService, context);
    }

    public static EmojiQQMMHandler createTIMHandler(ShowService showService, Context context) {
        return new EmojiTIMSdk(showService, context);
    }

    public static EmojiQQMMHandler createEmojiQQMatrixHandler(ShowService showService,
                                                              Context context, @NonNull String pkgName) {
        EmojiQQMMHandler emojiQQMMHandler = null;
        // A package name outside these four cases falls through the switch and returns null, so
        // callers must check the result. A null pkgName throws NullPointerException in a string
        // switch. The first two cases reuse the helper methods, and the last two construct their
        // handlers directly.
        switch (pkgName) {
            case "com.tencent.mobileqq":
                emojiQQMMHandler = createQQHanlder(showService, context);
                break;
            case "com.tencent.tim":
                emojiQQMMHandler = createTIMHandler(showService, context);
                break;
            case "com.tencent.qqlite":
                emojiQQMMHandler = new EmojiQQLiteSdk(showService, context);
                break;
            case "com.tencent.mobileqqi":
                emojiQQMMHandler = new EmojiQQInternationalSdk(showService, context);
                break;
        }
        return emojiQQMMHandler;
    }
}
