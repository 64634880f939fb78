/*
 * Makes a span of text clickable: a click hides the input method window when the context is an
 * InputMethodService, then reports link type 0 to the listener.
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

public class OemWebtextSpan extends ClickableSpan {

    final ImeOemChecker checker;
    final OnOemDialogActionListener listener;
    final Context context;
    public OemWebtextSpan(ImeOemChecker checker, Context context, OnOemDialogActionListener listener) {
        this.checker = checker;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if(context instanceof InputMethodService){
            ((InputMethodService)context).hideWindow();
        }
        listener.onWebtextClick(0);
    }

    /**
     * Keeps the default span styling but forces a fixed blue colour and removes the underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#007AFF"));
        ds.setUnderlineText(false);
    }
}
