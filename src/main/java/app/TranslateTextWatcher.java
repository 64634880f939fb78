/*
 * Text watcher on the translate source field that keeps manual mode equal to whether the text is
 * empty, and shows a tip at the length limit.
 */
package app;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.input.view.display.impl.TranslateView;

public class TranslateTextWatcher implements TextWatcher {
    final TranslateView translateView;

    public TranslateTextWatcher(TranslateView translateView) {
        this.translateView= translateView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = TextUtils.isEmpty(s);
        // Acts only when emptiness differs from the current manual mode, so further edits that
        // keep the same state change nothing.
        if (TranslateView.isManualMode(translateView) != empty) {
            // Entering manual mode on empty text turns the finish button into a visible cancel
            // button in the enabled color and hides the waiting view.
            if (empty) {
                TranslateView.getFinishButton(translateView).setText(StringRes3.text_translate_cancel_btn);
                TranslateView.getFinishButton(translateView).setTextColor(TranslateView.getEnabledColor(translateView));
                TranslateView.getFinishButton(translateView).setVisibility(View.VISIBLE);
                TranslateView.getWaitingView(translateView).setVisibility(View.GONE);
            }
            TranslateView.setManualMode(translateView, empty);
        }

        // The tip appears whenever the length is exactly 70, the same number that is formatted
        // into the message.
        if (s != null && s.length() == 70) {
            ToastUtils.show(translateView.getContext(), String.format(TranslateView.getContext(translateView).getResources().getString(StringRes3.text_translate_length_limit_tip), 70), false);
        }
    }
}
