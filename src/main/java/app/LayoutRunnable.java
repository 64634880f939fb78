/*
 * Requests a layout of the given input container when run, so that a relayout can be posted to run
 * later.
 */
package app;

import com.iflytek.inputmethod.input.view.display.impl.InputContainerView;

public class LayoutRunnable implements Runnable {
    final InputContainerView target;

    public LayoutRunnable(InputContainerView target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.requestLayout();
    }

}
