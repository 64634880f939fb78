/*
 * Holds a task and its dispatch type so that a delayed main-thread post can later pass both to
 * TaskDispatcher.post.
 */
package app;

final class DispatchRunnable implements Runnable {
    final Runnable task;
    final DispatchType type;

    DispatchRunnable(final Runnable task, final DispatchType type) {
        this.task = task;
        this.type = type;
    }

    @Override
    public void run() {
        TaskDispatcher.post(task, type);
    }

}
