package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

import java.util.HashSet;
import java.util.Set;

/**
 * First-use guides of the menu features (-21 traditional Chinese, -34 night mode, -1367 return to
 * the keyboard). A guide is offered once per key: showGuide takes the guide asked for by the last
 * shouldShowGuide and hands the key back through onGuideResult as accepted.
 */
public class FeatureGuideHelper {
    private final Context context;
    private final IImeShow imeShow;
    private final KeyActionHandler listener;
    private final InputViewManager keyboardView;
    private final InputHandler inputState;
    private final AssistProcessor assistProcessor;
    /**
     * Kept in memory only, so a new helper offers every guide again.
     */
    private final Set<Integer> shownGuides = new HashSet<>();
    /**
     * Key from the last shouldShowGuide; showGuide acts on it, so no other shouldShowGuide may
     * come between the two calls.
     */
    private int pendingKey;

    public FeatureGuideHelper(Context context, IImeShow imeShow, KeyActionHandler listener, InputViewManager keyboardView,
                              InputHandler inputState, AssistProcessor assistProcessor) {
        this.context = context;
        this.imeShow = imeShow;
        this.listener = listener;
        this.keyboardView = keyboardView;
        this.inputState = inputState;
        this.assistProcessor = assistProcessor;
    }

    public boolean shouldShowGuide(int key) {
        // Recorded even when the guide was already shown and false is returned.
        pendingKey = key;
        return !shownGuides.contains(key);
    }

    public void showGuide() {
        int key = pendingKey;
        // Marked before the callback, so a guide asked for again from onGuideResult is already
        // counted as shown.
        markGuideShown(key);
        listener.onGuideResult(true, key);
    }

    public void markGuideShown(int key) {
        shownGuides.add(key);
    }
}
