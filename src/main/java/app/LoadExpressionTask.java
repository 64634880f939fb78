/*
 * Marks the manager as loading and loads the info ini for the id. It sends mode 1 with the
 * caller's source only on success, and always calls notifyLoaded(false).
 */
package app;

class LoadExpressionTask implements Runnable
{
    final int from;
    final String id;
    final EmojiDataImpl manager;

    LoadExpressionTask(EmojiDataImpl manager, String id, int from)
    {
        super();
        this.manager = manager;
        this.id = id;
        this.from = from;
    }
    public void run()
    {
        manager.loadState = 1;
        if (manager.loadInfoIni(id))
            manager.sendMode(1, from);
        manager.notifyLoaded(false);
    }
}
