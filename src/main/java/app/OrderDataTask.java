/*
 * Moves a text to the front or the end of the in-memory history and refreshes its database time,
 * under the manager's lock.
 */
package app;

import java.util.ArrayList;

class OrderDataTask implements Runnable
{
	final ClipBoardCacheManager manager;
	final String text;
	final boolean toTop;
    OrderDataTask(ClipBoardCacheManager manager, String text, boolean toTop)
    {
        this.manager = manager;
        this.text = text;
        this.toTop = toTop;
    }
	
	@Override
	public void run()
	{
		synchronized(manager)
		{
			if(manager.cachedItems==null)
			{
				manager.cachedItems = manager.dataCache.getTexts();
			}
			if(manager.cachedItems==null)
			{
				manager.cachedItems = new ArrayList<String>();
			}
			// List.remove drops only the first equal entry; a text that is not present is simply
			// added.
			manager.cachedItems.remove(text);
			if(toTop)
			{
				manager.cachedItems.add(0, text);
			}
			else
			{
				manager.cachedItems.add(manager.cachedItems.size(), text);
			}
			manager.dataCache.touchText(text);
		}
	}
}
