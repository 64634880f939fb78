/*
 * Calls the panel's imeHandler.onRefresh when run; onQQExpressionLoaded posts it with a short
 * delay.
 */
package app;

class RefreshRunnable implements Runnable {
    final EmojiPanel owner;

    RefreshRunnable(EmojiPanel panel) {
        this.owner = panel;
    }

    @Override
    public void run() {
        this.owner.imeHandler.onRefresh();
    }
}
