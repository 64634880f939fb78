/*
 * Runs on the repository handler's thread and passes the animation list, which may be null, to the
 * observer's callback.
 */
package app;

import java.util.List;

class AnimListResultTask implements Runnable {
    final AnimListTask task;
    final List list;

    AnimListResultTask(AnimListTask task, List list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void run() {
        task.observer.callback.onResult(list);
    }
}
