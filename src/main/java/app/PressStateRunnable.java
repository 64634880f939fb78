/*
 * Runs once posted to the view: it clears the view's pressStateRunnable reference and refreshes
 * its drawable state, while cancel clears the reference and removes pending posts without
 * refreshing.
 */
package app;

class PressStateRunnable implements Runnable {
    final ListPopupView view;

    PressStateRunnable(ListPopupView listPopupView) {
        view = listPopupView;
    }

    @Override
    public void run() {
        view.pressStateRunnable = null;
        view.drawableStateChanged();
    }

    public void cancel() {
        view.pressStateRunnable = null;
        view.removeCallbacks(this);
    }

    public void schedule() {
        view.post(this);
    }
}
