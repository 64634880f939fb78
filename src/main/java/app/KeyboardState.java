package app;

import android.graphics.Point;
import android.view.View;

/**
 * A keyboard surface that can be shown, hidden, resized and released.
 */
public interface KeyboardState {

    View getView();
    Point getPosition();
    boolean isShowing();
    void show();
    void hide();
    void setSize(int width, int height);

    void release();
    void setVisible(boolean visible);
}
