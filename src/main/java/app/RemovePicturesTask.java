/*
 * Runs DoutuDataManager.removePicturesSync for the given list on the serial executor that queued
 * it, keeping removals in order with imports.
 */
package app;

import java.util.List;

class RemovePicturesTask implements Runnable
{
    final List pictures;
    final DoutuDataManager manager;

    RemovePicturesTask(DoutuDataManager env, List list)
    {
        manager = env;
        pictures = list;
    }

    public void run()
    {
        manager.removePicturesSync(pictures);
    }
}
