/*
 * Contract for a grid that tracks a focused item index, reports focus changes to a listener and
 * can be locked.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;

public interface GridFocusController {
    public boolean isFocusing();

    public boolean isLocked();

    public void setFocusChangeListener(OnItemFocusChangeListener listener);

    public boolean canFocusAt(int index);

    public boolean canMoveTo(int index);

    public int getFocusIndex();
}
