/*
 * Click handler for the privacy-policy link span. Inside an input method service it first hides
 * the keyboard window, then asks the action listener to open link index 0.
 */
package app;

import android.content.Context;
import android.inputmethodservice.InputMethodService;

import com.garberex.appcompat.widget.COUIClickableSpan;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * 点击了《隐私政策》
 */
public class PrivacyPolicySpanClickListener implements COUIClickableSpan.SpannableStrClickListener {
    final ImeOemChecker checker;
    final Context context;
    final OnOemDialogActionListener listener;

    public PrivacyPolicySpanClickListener(ImeOemChecker checker,Context context,OnOemDialogActionListener listener){
        this.checker = checker;
        this.context = context;
        this.listener = listener;
    }
    @Override
    public void onClick() {
        // With any other context, such as an Activity, the hide step is skipped.
        if(this.context instanceof InputMethodService){
            ((InputMethodService) this.context).hideWindow();
        }
        listener.onWebtextClick(0);
    }
}
