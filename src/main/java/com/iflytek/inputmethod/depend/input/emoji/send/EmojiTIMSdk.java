/*
 * Configures EmojiQQMatrixHandlerWrapper to send to the TIM package returned by getPackageName,
 * with its own failure hint text.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import android.content.Context;

import app.AppResources;

import com.iflytek.inputmethod.depend.input.emoji.send.emojimatrix.EmojiQQMatrixHandlerWrapper;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;

public class EmojiTIMSdk extends EmojiQQMatrixHandlerWrapper {

    private static final String FAILURE_HINT_MESSAGE = "send image to TIM failed.";

    public EmojiTIMSdk(ShowService showService, Context context) {
        super(showService, context);
    }

    @Override
    public String getPackageName() {
        // mContext is checked because the resource lookup needs it. Without a context, the literal
        // package string is returned instead of the setting_tim_package resource.
        return mContext == null ? "com.tencent.tim" : mContext.getString(AppResources.DynamicPermissionStrings.setting_tim_package);
    }

    @Override
    public String getFailureHintMessage() {
        return FAILURE_HINT_MESSAGE;
    }
}
