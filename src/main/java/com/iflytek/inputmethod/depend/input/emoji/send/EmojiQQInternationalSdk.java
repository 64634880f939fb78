/*
 * Configures EmojiQQMatrixHandlerWrapper for the hard-coded package com.tencent.mobileqqi and its
 * own failure hint. The wrapper puts the package into the share intent's component and uses the
 * hint as the message of the exception it reports.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.emoji.send.emojimatrix.EmojiQQMatrixHandlerWrapper;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;

public class EmojiQQInternationalSdk extends EmojiQQMatrixHandlerWrapper{

    private static final String FAILURE_HINT_MESSAGE = "send image to qqi  failed. ";

    public EmojiQQInternationalSdk(ShowService showService, Context context) {
        super(showService, context);
    }

    @Override
    public String getPackageName() {
        return "com.tencent.mobileqqi";
    }

    @Override
    public String getFailureHintMessage() {
        return FAILURE_HINT_MESSAGE;
    }
}
