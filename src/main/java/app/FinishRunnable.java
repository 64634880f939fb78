/*
 * When run, finishes the activity held by the DismissListener2 that posted it.
 */
package app;

class FinishRunnable implements Runnable {
    final DismissListener2 owner;

    FinishRunnable(DismissListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 手动关闭Activity
        this.owner.activity.finish();
    }
}
