/*
 * Final step of a held space key: sets the owner's pendingRepeat and sends stat code -1360.
 */
package app;

class DelayedEnableTask implements Runnable {
    final TalkbackKeyHandler owner;

    DelayedEnableTask(TalkbackKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pendingRepeat = true;
        owner.logLayoutStat(-1360);
    }
}
