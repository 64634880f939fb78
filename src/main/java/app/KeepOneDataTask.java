/*
 * Records a text into the history. With two or more items, the text is inserted in the database
 * and appended to the list. With fewer, both are replaced by this text alone, e.g. [a] becomes
 * [t].
 */
package app;

import java.util.ArrayList;

class KeepOneDataTask implements Runnable
{
	final ClipBoardCacheManager manager;
	final String text;
    KeepOneDataTask(ClipBoardCacheManager manager, String text)
    {
        this.manager = manager;
        this.text = text;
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
			if(manager.cachedItems.size()>=2)
			{
				manager.dataCache.addText(text);
			}
			else
			{
				manager.cachedItems.clear();
				manager.dataCache.replaceAllWith(text);
			}
			manager.cachedItems.add(text);
		}
	}
}
