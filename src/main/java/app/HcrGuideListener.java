package app;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Told by HcrModeGuide when an input view starts (onActivate) and when the first layout after
 * that start has been shown on the view (onGuideDismiss); it is dropped after the second call.
 */
public interface HcrGuideListener {

    void onActivate();

    /**
     * Comes after onActivate for the same start, and nothing comes after it.
     */
    void onGuideDismiss(InputView view);
}
