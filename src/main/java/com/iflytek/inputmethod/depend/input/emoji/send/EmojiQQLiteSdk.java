/*
 * Configures EmojiQQMatrixHandlerWrapper for the hard-coded package com.tencent.qqlite. The
 * wrapper launches that package's JumpActivity with the image and wraps any thrown exception in a
 * RuntimeException carrying FAILURE_HINT_MSG.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.emoji.send.emojimatrix.EmojiQQMatrixHandlerWrapper;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;

public class EmojiQQLiteSdk extends EmojiQQMatrixHandlerWrapper{

    private static final String FAILURE_HINT_MSG = "send image to qqlite failed. ";

    public EmojiQQLiteSdk(ShowService showService, Context context) {
        super(showService, context);
    }

    @Override
    public String getPackageName() {
        return "com.tencent.qqlite";
    }

    @Override
    public String getFailureHintMessage() {
        return FAILURE_HINT_MSG;
    }
}
