/*
 * Defines a one-time guide tip with id 32. It matches any editor until RunConfig records it as
 * shown, which onShown does.
 */
package app;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * The Class SpaceSpeechGuideTip.
 */
public class SpaceSpeechGuideTip extends BaseGuideTip {

    @Override
    public int getId() {
        return 32;
    }

    @Override
    public boolean matchesEditor(EditorInfo editorInfo) {
        // The EditorInfo argument is ignored.
        return !RunConfig.isSpaceSpeechGuideShown();
    }

    @Override
    public void onShown() {
        RunConfig.setSpaceSpeechGuideShown(true);
    }

}
