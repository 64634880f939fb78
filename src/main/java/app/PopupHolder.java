package app;

import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Finds the popups with their own text input among the input view's popup views (types 1 to 5);
 * null when none of that kind is there.
 */
public class PopupHolder {

    private final InputViewManager viewManager;

    public PopupHolder(InputViewManager viewManager) {
        this.viewManager = viewManager;
    }

    public NoticePopup getNoticePopup() {
        View view = findPopup(NoticePopup.class);
        // The cast cannot fail: findPopup returns only instances of the class asked for.
        return view != null ? (NoticePopup) view : null;
    }

    public SuggestPopup getSuggestPopup() {
        View view = findPopup(SuggestPopup.class);
        return view != null ? (SuggestPopup) view : null;
    }

    private View findPopup(Class<?> kind) {
        InputView inputView = viewManager.getInputView();
        if (inputView != null) {
            // Types 1 to 5 are scanned in order, and the first view of the class wins.
            for (int type = 1; type <= 5; type++) {
                View view = inputView.getPopupView(type);
                // isInstance is false for null, so an empty slot is skipped.
                if (kind.isInstance(view)) {
                    return view;
                }
            }
        }
        return null;
    }
}
