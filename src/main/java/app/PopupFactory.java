package app;

import android.content.Context;

public class PopupFactory {

    /**
     * Creates the guide popup for the given type, or null for an unknown type.
     */
    public static PopupGuide create(Context context, CandidateView2 caller, ModeChangeListener callback, int type) {
        // Any type other than 31 or 32 returns null, so callers must check for it.
        BasePopupPanel popup = null;
        switch (type) {
            case 31:
                popup = new HcrModeGuideView(context, caller, callback);
                break;
            case 32:
                popup = new SpeechTipGuide(context, caller, callback);
                break;
        }
        return popup;
    }

}
