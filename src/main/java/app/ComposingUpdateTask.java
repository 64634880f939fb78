/*
 * Runnable that forces the composing window to reposition by calling updateComposing(true).
 */
package app;

class ComposingUpdateTask implements Runnable {
    final ComposingWindow composingWindow;

    ComposingUpdateTask(ComposingWindow composingWindow) {
        this.composingWindow = composingWindow;
    }

    @Override
    public void run() {
        composingWindow.updateComposing(true);
    }
}
