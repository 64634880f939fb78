package app;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Handler for input view binding and release.
 *
 * <p>Provides {@link #setInputView(InputView)} for view binding and
 * {@link #release()} for cleanup.</p>
 */
public interface InputViewHandler {
    void setInputView(InputView view);
    /**
     * Releases the view bound by setInputView.
     */
    void release();
}
