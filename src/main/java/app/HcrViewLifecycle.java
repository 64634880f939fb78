/*
 * Lifecycle callbacks that an implementer receives: input view creation and assignment, the start
 * of input with its editor info, recycling and destruction.
 */
package app;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

public interface HcrViewLifecycle {
    void destroy();

    void onInputViewCreated(View view);

    void onStartInputView(EditorInfo editorInfo);

    void recycle();

    void setInputView(InputView inputView);
}
