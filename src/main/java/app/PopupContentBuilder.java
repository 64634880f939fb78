// Stand-in for the content builder of the toolbar popups of types 27-29 (no content for them exists in this program): create() builds nothing, so CandidatePopupController never opens a window.
package app;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * Builds the content view of a full-width popup above the toolbar, for one popup type.
 */
public interface PopupContentBuilder {

    /**
     * No popup type has content here, so there is no builder for any of them.
     */
    static PopupContentBuilder create(Context context, InputStateSource inputSession, IImeShow show, int mode,
                                      PopupWindow popupWindow) {
        // Every mode gets null, so callers must handle having no builder.
        return null;
    }

    void setPopupWindow(PopupWindow popupWindow);

    View createView(int maxHeight);
}
