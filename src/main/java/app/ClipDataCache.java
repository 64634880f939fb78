/*
 * Database-backed table of clipboard texts with their last-use times, giving the manager load,
 * touch, delete, insert and clear operations. Queries return texts newest first by time, and every
 * method that takes a text ignores empty input.
 */
package app;

import android.content.ContentValues;
import android.text.TextUtils;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.ArrayList;
import java.util.List;

public class ClipDataCache extends DataCache<ClipEntity>
{
	private ClusterQuery query;
	
	public ClipDataCache()
	{
		query = new ClusterQuery.Builder()
				.order("time DESC")
				.build();
	}
	public List<String> getTexts() {
		List<String> result = null;
		// Returns null only when syncFind returns null; an empty result gives an empty list.
		List<ClipEntity> entityList = syncFind(ClipEntity.class, query);
		if(entityList!=null)
		{
		  int size = entityList.size();
		  result = new ArrayList<String>();
		  for(int i=0;i<size;i++)
		  {
			  result.add(entityList.get(i).getText());
		  }
		}
		return result;
	}
	public void touchText(final String text)
	{
	   if(!TextUtils.isEmpty(text))
	   {
          ContentValues contentValues = new ContentValues();
		  contentValues.put("time", System.currentTimeMillis());
		  // Sets the matching row's time to now, so getTexts lists it first.
		  syncUpdate(ClipEntity.class, contentValues,"text = ?", text);
	   }
	}
	public void removeText(final String text)
	{
	   if(!TextUtils.isEmpty(text))
	   {
		   syncDelete(ClipEntity.class,"text = ?", text);
	   }
	}
	public void addText(final String text)
	{
		if(!TextUtils.isEmpty(text))
	    {
		  ClipEntity cacheObj = new ClipEntity();
		  cacheObj.setText(text);
		  cacheObj.setTime(System.currentTimeMillis());
		  insert(cacheObj);
	    }
	}	
	public void clearAllTexts()
	{
		deleteAll(ClipEntity.class);
	}	
	public void replaceAllWith(String text)
	{
		if(!TextUtils.isEmpty(text))
	    {
		  // Empty text leaves the table unchanged rather than cleared.
		  clearAllTexts();  
		  addText(text);
	    }
	}	
}
