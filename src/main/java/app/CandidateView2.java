/*
 * Combines the value, keyboard layout, candidate-state and search-suggestion callback contracts
 * into one view-facing interface. It adds calls to lay out, show and hide candidates, read bounds
 * and input size, and switch text, speech, long-press, animation and fullscreen modes. It also
 * reaches related controllers, drawables and grids by id. Three of its setters return a boolean
 * rather than void. PopupManager holds one as its keyboard and passes it to several popup
 * contents. When the floating keyboard is available, PopupManager takes a dialog's window token
 * from its getContentView().
 */
package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugCandidateCallback;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.speech.space.SpaceSpeechManager;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

public interface CandidateView2 extends ValueCallback, KeyboardLayoutProvider, CandidateStateCallback, ISearchSugCandidateCallback {
    void refreshLayout();
    void resetLayout();
    Rect getBounds();
    boolean isSpeechActive();
    SpaceSpeechManager getSpaceSpeechManager();
    SoundVolumePanel getSpeechState();
    void setItemChecked(int checked, boolean checkedVal);
    void setCandidateDrawable(AbsDrawable value);
    void setFinishListener(OnSimpleFinishListener<Void> index);
    OneHandAdjustCallback getCandidateScroller();
    InputViewController getPageController();
    void hideCandidates();
    void showCandidates();
    ConfigProvider getInputContext();
    InputViewHandler3 getViewState();
    void closeSearch();

    /**
     * Hands an input-data event (type, payload) to the input view, e.g. 1048704 after the key size
     * or keyboard height changed.
     */
    void accept(int type, Object data);
    void resetCandidates();
    void setCandidateCount(int count);
    boolean setTextMode(boolean textMode);
    AbsDrawable getDrawable();
    boolean setLongPressEnabled(boolean longPressEnabled);
    InputView getInputView();

    int getInputWidth();

    int getInputHeight();
    boolean setInputViewShown(boolean inputView);
    void setSpeechMode(boolean longPressEnabled);
    void setAnimating(boolean animating);
    void setFullscreen(boolean fullScreen);
    Grid getGrid(int id);
    boolean isPopupShowing();
}
