/*
 * Declares the two values each matrix handler must supply: the target package for the share
 * intent, and the hint text wrapped into the exception reported when a send fails.
 */
package com.iflytek.inputmethod.depend.input.emoji.send.emojimatrix;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.emoji.send.EmojiQQMMHandler;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;

/**
 * 负责表情矩阵的QQ处理数据类
 */
abstract class EmojiQQMatrixHandler extends EmojiQQMMHandler {

    EmojiQQMatrixHandler(ShowService showService, Context context) {
        super(showService, context);
    }

    public abstract String getPackageName();

    public abstract String getFailureHintMessage();
}
