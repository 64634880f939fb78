/*
 * Contract for the host of a translation panel. It exposes child regions and a grid, touch and
 * content bounds, and a maximum height. It answers state queries for mode, focus, animation and
 * expansion, forwards touch down and up, takes a keyboard callback, and supports reset and
 * dismiss.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.List;

public interface TranslateHost {
    public List<ScrollPositionHost> getChildren();

    public Rect getTouchBounds();

    public Rect getContentBounds();

    public int getMaxHeight();

    public void reset();

    public boolean isEnabledMode();

    public boolean isFocused();

    public boolean isAnimating();

    public boolean isExpanded();

    public void setKeyboardCallback(InputStateType callback);

    public Context getHostContext();

    public ScrollableChild getGridHost();

    public void dispatchTouchDown(MotionEvent event);

    public void dispatchTouchUp(MotionEvent event);

    public void dismiss();
}
