/*
 * Runnable that passes a finished color, and its task's position, to that task's callback.
 */
package app;

class ColorCallbackTask implements Runnable {
    final ColorBlendTask task;
    final int color;

    ColorCallbackTask(ColorBlendTask task, int color) {
        this.task = task;
        this.color = color;
    }

    @Override
    public void run() {
        task.callback.onColorReady(color, task.position);
    }
}
