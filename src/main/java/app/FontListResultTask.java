/*
 * Runs on the repository handler's thread and hands the font list, which may be null, to the
 * observer's callback.
 */
package app;

import java.util.List;

class FontListResultTask implements Runnable {
    final FontListTask task;
    final List list;
    FontListResultTask(FontListTask task, List list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void run() {
        this.task.observer.callback.onResult(this.list);
    }
}
