/*
 * Clickable span for the user-agreement link. A tap hides the input method window when the context
 * is an input method service, then asks the action listener to open link index 1.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * 点击了《用户协议》
 */
public class UserAgreementSpanClickListener extends ClickableSpan {
    final ImeOemChecker checker;
    final Context context;
    final OnOemDialogActionListener listener;

    public UserAgreementSpanClickListener(ImeOemChecker checker, Context context, OnOemDialogActionListener listener) {
        this.checker = checker;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.context instanceof InputMethodService) {
            ((InputMethodService) this.context).hideWindow();
        }
        listener.onWebtextClick(1);
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the base span styling, then sets the link text to a fixed color and removes the
        // underline.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#007AFF"));
        ds.setUnderlineText(false);
    }
}
