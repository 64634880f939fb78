/*
 * One-shot layout listener. Once the text view is laid out, the checker re-splits its message, and
 * the text is replaced only when the result is non-empty.
 */
package app;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.iflytek.inputmethod.liboem.ImeOemChecker;

public class PrivacyMessageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImeOemChecker checker;
    final TextView view;
    public PrivacyMessageLayoutListener(ImeOemChecker checker,TextView view){
        this.checker = checker;
        this.view  = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so that each registration runs only once.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        String autoSpiltStr = checker.autoSplitText(view);
        if (!TextUtils.isEmpty(autoSpiltStr)) {
            view.setText(autoSpiltStr);
        }
    }
}
