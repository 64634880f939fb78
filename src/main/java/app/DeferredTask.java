/*
 * Runnable that, when run, calls cancelLongPress on the listener it was given.
 */
package app;

class DeferredTask implements Runnable {
    final LongPressTouchListener host;

    DeferredTask(LongPressTouchListener longPressTouchListener) {
        this.host = longPressTouchListener;
    }

    @Override
    public void run() {
        host.cancelLongPress();
    }
}
