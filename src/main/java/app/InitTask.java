/*
 * Runnable that builds the manager's database off the caller's thread by calling initDatabase with
 * the stored context.
 */
package app;

import android.content.Context;

class InitTask implements Runnable
{
	final ClipBoardCacheManager manager;
	final Context context;
    InitTask(ClipBoardCacheManager manager, Context context)
    {
        this.manager = manager;
        this.context = context;
    }
	
	@Override
	public void run()
	{
		manager.initDatabase(context);
	}
}
