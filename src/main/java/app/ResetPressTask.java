/*
 * Clears long-press mode and notifies the handler; cancelPress posts it after every up and cancel.
 */
package app;

// 重置长按状态并通知长按结束
class ResetPressTask implements Runnable {
    final AbsListTouchHandler owner;

    ResetPressTask(AbsListTouchHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.longPressed = false;
        owner.onLongPressEnded();
    }
}
