/*
 * Gives EmojiQQMatrixHandlerWrapper its target package, read through mContext from the
 * setting_qq_package string resource at each call. It also supplies the fixed hint text that goes
 * into the exception reported when a send throws. All sending is inherited.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import android.content.Context;

import app.AppResources;

import com.iflytek.inputmethod.depend.input.emoji.send.emojimatrix.EmojiQQMatrixHandlerWrapper;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;

public class EmojiQQHigherSdk extends EmojiQQMatrixHandlerWrapper {

    private static final String FAILURE_HINT_MESSAGE = "send image to QQ failed. ";

    public EmojiQQHigherSdk(ShowService showService, Context context) {
        super(showService, context);
    }

    @Override
    public String getPackageName() {
        return mContext.getString(AppResources.DynamicPermissionStrings.setting_qq_package);
    }

    @Override
    public String getFailureHintMessage() {
        return FAILURE_HINT_MESSAGE;
    }
}
