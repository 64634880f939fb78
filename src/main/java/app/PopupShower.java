/*
 * Show and dismiss contract for popups identified by an integer id.
 */
package app;

import android.view.View;

public interface PopupShower {
    void dismiss(int id);
    void show(View view, int id, KeyTouchData keyTouchData, int x, int y, int type, int callbackType, int width, int height);
}
