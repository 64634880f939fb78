/*
 * Contract for the superscript badge: an enabled flag and an integer state kept for the caller,
 * plus per-feature matching and drawable lookup.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;

/**
 * Handler for superscript logic and state.
 */
public interface SuperscriptHandler {
    void setEnabled(boolean enabled);
    boolean isEnabled();

    boolean matchesFeature(int feature);
    AbsDrawable getDrawable(int feature);

    int getState();
    void setState(int state);
}
