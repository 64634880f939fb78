/*
 * A contract for a speech panel that serves as popup content and drawable callback: it commits
 * text, reports animation and visibility, and takes callback, listener and layout settings.
 */
package app;

import android.graphics.drawable.Drawable;

public interface SpeechPanel extends Drawable.Callback, PopupContent {
    void commitText(String text);

    void dismiss();

    void handleStateEvent(int action, int state);

    boolean isAnimating();

    boolean isPanelShown();

    void reset();

    void setCallback(AccessibilityHelper accessibilityUtils);

    void setGravity(int i);

    void setLayoutMode(int i);

    void setOrientation(int i);

    void setPanelListener(PanelListener panelListener);

    void setScale(float f);

    void release();
}
