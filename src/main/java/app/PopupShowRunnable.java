/*
 * Runnable that, when run, clears the list selection of the ListPopupWindow it was given.
 */
package app;

import androidx.appcompat.widget.ListPopupWindow;

public class PopupShowRunnable implements Runnable {
    final ListPopupWindow window;

    public PopupShowRunnable(ListPopupWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        this.window.clearListSelection();
    }
}
