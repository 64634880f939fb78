/*
 * Delivers the clipboard history to a listener, loading it from the database on first use. Until
 * initDatabase has set dataCache it does nothing, and the listener is not called.
 */
package app;

import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataChangedListener;

import java.util.ArrayList;

class GetAllDataTask implements Runnable
{
	final ClipBoardCacheManager manager;
	final IClipBoardDataChangedListener listener;
    GetAllDataTask(ClipBoardCacheManager manager, IClipBoardDataChangedListener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }
	
	@Override
	public void run()
	{
		synchronized(manager)
		{
			if(manager.dataCache!=null)
			{
				if(manager.cachedItems==null)
				{
					manager.cachedItems = manager.dataCache.getTexts();
				}
				// An empty list replaces a null load, so the listener never receives null.
				if(manager.cachedItems==null)
				{
					manager.cachedItems = new ArrayList<String>();
				}
				if(listener!=null)
				{
					listener.onFinish(manager.cachedItems);
				}
			}
		}
	}
}
