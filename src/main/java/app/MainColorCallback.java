/*
 * Applies the newly computed main color to the navigation bar by calling restoreColor from the
 * manager's handler.
 */
package app;

class MainColorCallback implements Runnable
{
    final MainColorTask task;

    MainColorCallback(MainColorTask task)
    {
        super();
        this.task = task;
    }

    @Override
    public void run()
    {
        this.task.manager.restoreColor();
    }
}
