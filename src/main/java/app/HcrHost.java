package app;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * The handwriting layer the keyboard's ComplexView hands its drawing and touches to (HcrManager);
 * HcrViewController shows, hides and lays it out with the keyboard.
 */
public interface HcrHost extends CanvasTouchHandler {

    void updateLayout(InputMode mode, int inputMode, Rect bounds, boolean force);

    void setAnchorView(ViewGroup anchor);

    void show();

    void hide();

    void close();

    void dismiss();

    void destroy();

    void setShowEnabled(boolean enabled);

    void onFinish();

    void onWaitingStart();

    void onWaitingDone();

    void pause();

    void resume();

    boolean isHcrState();
}
