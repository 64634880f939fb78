/*
 * Posted from onDown and run unless cancelPress removes it first.
 */
package app;

// 按下超时后取消点击判断
class SlopExpiredTask implements Runnable {
    final AbsListTouchHandler owner;

    SlopExpiredTask(AbsListTouchHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Once set, the coming up cannot produce a tap.
        owner.pressCanceled = true;
    }
}
