/*
 * Removes the item at a list position from memory and from the database, reporting the updated
 * list to the listener before the database delete.
 */
package app;

import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataChangedListener;

class DeleteDataTask implements Runnable
{
	final ClipBoardCacheManager manager;
	final int index;
	final IClipBoardDataChangedListener listener;
    DeleteDataTask(ClipBoardCacheManager manager, int index, IClipBoardDataChangedListener listener)
    {
        this.manager = manager;
        this.index = index;
        this.listener = listener;
    }
	
	@Override
	public void run()
	{
		synchronized(manager)
		{
			// A position at or beyond the size, or a list not yet loaded, leaves everything
			// unchanged.
			if(manager.cachedItems!=null && manager.cachedItems.size()>index)
			{
				String text = manager.cachedItems.remove(index);
				if(listener!=null)
				{
					listener.onFinish(manager.cachedItems);
				}
				manager.dataCache.removeText(text);
			}
		}
	}
}
