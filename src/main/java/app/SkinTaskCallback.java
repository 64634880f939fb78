package app;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view updates a skin preview task prepares off the UI thread; the preview's handler
 * runs them on the UI thread through onTaskFinished, in the order they were added.
 */
public class SkinTaskCallback {

    private final List<AnimationTask> tasks = new ArrayList<AnimationTask>();

    /**
     * Null tasks are dropped, so onTaskFinished never runs a null.
     */
    public synchronized void add(AnimationTask task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    /**
     * Runs the collected updates once; later calls run only updates added since.
     */
    public void onTaskFinished() {
        List<AnimationTask> pending;
        // The list is copied and cleared under the lock, and the tasks run outside it. A task that
        // adds another cannot block or change the list being run; the added one waits for the next
        // call.
        synchronized (this) {
            pending = new ArrayList<AnimationTask>(tasks);
            tasks.clear();
        }
        for (AnimationTask task : pending) {
            task.execute();
        }
    }
}
