/*
 * Repeats handleKey on the owner's currentKey every 200 ms until currentKey becomes null.
 */
package app;

class RepeatSpeakTask implements Runnable {
    final TalkbackKeyHandler owner;

    RepeatSpeakTask(TalkbackKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.currentKey != null) {
            owner.handleKey(owner.currentKey);
            owner.handler.postDelayed(this, 200L);
        }
    }
}
