/*
 * Runs on the repository handler's thread and hands the key style list, which may be null, to the
 * observer's callback.
 */
package app;

import java.util.List;

class KeyListResultTask implements Runnable {
    final KeyListTask task;
    final List list;

    KeyListResultTask(KeyListTask task, List list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void run() {
        this.task.observer.callback.onResult(this.list);
    }
}
