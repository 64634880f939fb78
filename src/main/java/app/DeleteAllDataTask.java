/*
 * Clears the clipboard history: under the manager's lock it empties the in-memory list, reports
 * the empty list to the listener, then clears the database. Nothing happens if the list has never
 * been loaded.
 */
package app;

import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataChangedListener;

class DeleteAllDataTask implements Runnable
{
	final ClipBoardCacheManager manager;
	final IClipBoardDataChangedListener listener;
    DeleteAllDataTask(ClipBoardCacheManager manager, IClipBoardDataChangedListener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }
	
	@Override
	public void run()
	{
		synchronized(manager)
		{
			if(manager.cachedItems!=null)
			{
				manager.cachedItems.clear();
				if(listener!=null)
				{
					listener.onFinish(manager.cachedItems);
				}
				manager.dataCache.clearAllTexts();
			}
		}
	}
}
