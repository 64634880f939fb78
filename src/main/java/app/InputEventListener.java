/*
 * Touch, enablement and candidate-list calls, plus access to the editor's EditorInfo. PopupManager
 * calls onTouchUp(null) before every popup it shows, so implementations receive a null MotionEvent
 * there.
 */
package app;

import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public interface InputEventListener {
    void onTouchDown(MotionEvent motionEvent);
    void setInputEnabled(boolean enabled);
    boolean isAutoInput();
    void onTouchUp(MotionEvent motionEvent);
    boolean isKeyAllowed(int key);
    ScrollableChild getCandidateSet();
    void clearCandidates();
    List<ScrollPositionHost> getCandidateList();
    void refreshCandidates();
    EditorInfo getEditorInfo();
    void resetInput();
}
