package app;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view updates a skin preview task prepares off the UI thread; the preview's handler
 * runs them on the UI thread through onTaskFinished, in the order they were added.
 */
public class SkinTaskCallback {

    private final List<Runnable> tasks = new ArrayList<Runnable>();

    public synchronized void addTask(Runnable task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    /**
     * Runs the collected updates once; later calls run only updates added since.
     */
    public void onTaskFinished() {
        List<Runnable> pending;
        synchronized (this) {
            pending = new ArrayList<Runnable>(tasks);
            tasks.clear();
        }
        for (Runnable task : pending) {
            task.run();
        }
    }
}
