package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

/**
 * Handler for custom candidate functionality.
 *
 * <p>Covers loading the custom-candidate list, matching input types,
 * querying match ratios, and UI-related helpers.</p>
 */
public interface CustomCandHandler {
    void loadCustomCand(OnSimpleFinishListener<CustomCandList> listener);

    boolean isSupportCustom2();

    /**
     * Tells whether type equals the keyboard's input type for 8.
     */
    boolean matchesInputType(int type);

    float getMatchedRatio();

    /**
     * The adapter implementation returns the keyboard split state.
     */
    boolean isCustomEnabled();

    CustomCandNoticeManager getCustomCandHelper();

    void deleteInvalidCustom();

    /**
     * May return null when there is no custom candidate data.
     */
    AbsDrawable getGreetingsDrawable();

    /**
     * The adapter implementation returns the controller font size.
     */
    int getDisplayMode();
}
