package app;

import com.iflytek.inputmethod.depend.main.services.IImeCore;
import com.iflytek.inputmethod.depend.input.speechmultiword.IMultiword;

/**
 * 数据源
 */
public interface InputStateSource extends IImeCore {

    String transformText(String text);

    void commitText(String text);

    void refresh();

    void commitText2(String text, int moveStart, boolean stay);

    ComposingController getDecoderState();

    void resetState();

    TranslateModeManager getCandidates();

    /** The search/menu popup helper of the key handler, whose dismiss(1) closes it. */
    InputModeHandler getPopupViewManager();

    /** Commits the composing text before the keyboard switches to another panel. */
    void clearComposing();

    /** The speech multi-word panel, or null when there is none. */
    IMultiword getMultiword();

    /** The doutu (meme) editor, or null when there is none. */
    DoutuEditor getDoutuEditor();

    Calculator getCalculator();
}
