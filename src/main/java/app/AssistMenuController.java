package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * The assist menu over the keyboard: the user phrase menu in a popup window.
 */
public class AssistMenuController extends PhraseMenuPopup {

    /**
     * navBarState goes only to the superclass. createPhraseMenu receives the other arguments.
     */
    public AssistMenuController(Context context, int menuType, InputStateSource inputConnection, CandidateStateCallback inputView,
                                KeyboardLayoutProvider layoutProvider, InputMode statusProvider, ConfigProvider dataManager,
                                AssistProcessService assistService, IImeShow imeShow, NavBarState navBarState) {
        super(context, menuType, inputConnection, inputView, layoutProvider, statusProvider, dataManager, assistService, imeShow,
                navBarState);
    }

    /**
     * The superclass calls this to supply phraseMenu. Here it is always a UserPhraseMenuView.
     */
    @Override
    protected void createPhraseMenu(Context context, int menuType, InputStateSource inputConnection, CandidateStateCallback inputView,
                                    KeyboardLayoutProvider layoutProvider, InputMode statusProvider, ConfigProvider dataManager,
                                    AssistProcessService assistService, IImeShow imeShow) {
        phraseMenu = new UserPhraseMenuView(context, menuType, inputConnection, inputView, layoutProvider, statusProvider,
                dataManager, assistService, imeShow);
    }

    /**
     * This forwards to phraseMenu, which createPhraseMenu sets.
     */
    public void setFullscreenListener(PopupPositionListener2 listener) {
        phraseMenu.setFullscreenListener(listener);
    }

    /**
     * Saves the phrase groups and closes the menu.
     */
    public void dismiss() {
        // All of the work is left to the superclass's dismissMenu.
        dismissMenu();
    }
}
