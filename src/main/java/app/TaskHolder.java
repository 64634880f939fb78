package app;

/**
 * Holds the running download tasks; cleared when the download manager is released.
 */
public interface TaskHolder {

    /**
     * Called when the download manager is released; drops every held task.
     */
    void clearTasks();
}
