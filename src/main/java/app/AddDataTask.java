/*
 * Runnable that records a clipboard text, newest first, in the manager's shared list and its
 * database. It ignores empty text and loads the list lazily from the database on first use.
 */
package app;

import android.text.TextUtils;

import java.util.ArrayList;

class AddDataTask implements Runnable
{
	final ClipBoardCacheManager manager;
	final String text;
    AddDataTask(ClipBoardCacheManager manager, String text)
    {
        this.manager = manager;
        this.text = text;
    }
	
	@Override
	public void run()
	{
		// Locking the manager serializes this list access with the other tasks and with
		// initDatabase.
		synchronized(manager)
		{
			if(!TextUtils.isEmpty(text))
			{
				if(manager.cachedItems==null)
				{
					manager.cachedItems = manager.dataCache.getTexts();
				}
				if(manager.cachedItems==null)
				{
					manager.cachedItems = new ArrayList<String>();
				}
				boolean exist = false;	
				int size = manager.cachedItems.size();
				for(int i=0;i<size;i++)
				{
					if(text.equals(manager.cachedItems.get(i)))
					{
						exist = true;
						break;
					}
				}
				// A duplicate is moved to the front and its time refreshed, so it is never stored
				// twice.
				if(exist)
				{
					manager.cachedItems.remove(text);
					manager.cachedItems.add(0, text);
					manager.dataCache.touchText(text);
				}
				else
				{
					if(manager.cachedItems.size()>=100)
					{
						// Drops the last, oldest entries until fewer than 100 remain, e.g. 100
						// items become 99, then 100 with the new text.
						while(manager.cachedItems.size()>=100)
						{
							String removeText = manager.cachedItems.get(manager.cachedItems.size()-1);
							manager.cachedItems.remove(manager.cachedItems.size()-1);
							manager.dataCache.removeText(removeText);
						}
					}
					manager.cachedItems.add(0, text);
					manager.dataCache.addText(text);
				}
			}
		}
	}
}
