/*
 * Clipboard history store that keeps a most-recent-first text list in memory, backed by a database
 * cache built on a background thread. The constructor queues InitTask, and each data operation is
 * wrapped in a task posted to one serial executor queue named after this class, so those tasks run
 * one at a time in submission order. The tasks and initDatabase share dataCache and cachedItems
 * and synchronize on this manager. Export and import map the list to and from a JSON object keyed
 * tag_0, tag_1 and so on.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.clipboard.ClipBoardConstant;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataChangedListener;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoardDataManager;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.sdk.dbcache.CacheFrameWork;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClipBoardCacheManager implements IClipBoardDataManager
{
	/**
	 * Database cache; null until initDatabase has run on the background thread.
	 */
	ClipDataCache dataCache;
	/**
	 * In-memory list with index 0 newest; null until a task first loads it from dataCache.
	 */
	List<String> cachedItems;
	
	public ClipBoardCacheManager(Context context)
	{
		// A null context skips initialization, leaving dataCache null.
		if(context!=null)
		{
			AsyncExecutor.execute(new InitTask(this,context));
		}
	}
	
	/**
	 * Synchronized on this manager, the same lock the data tasks take, so they never touch
	 * dataCache at the same time.
	 */
	final synchronized void initDatabase(Context context)
	{
		String clipFileName = PluginUtils.getFilesPluginDir(context);
		File filesDir = new File(clipFileName);
		if(filesDir!=null && !filesDir.exists())
		{
			FileUtils.mkDirs(clipFileName);
		}
		// Registers ClipDataCache as the cached table type in clipboard.db under the clipboard
		// directory.
		String dbPath = new StringBuilder(PluginUtils.getClipBoardDir(context)).append("clipboard.db").toString();
		CacheFrameWork cacheFM = new CacheFrameWork();
		CacheConfiguration config = new CacheConfiguration.Builder()
		         .registerCache(ClipDataCache.class, 0)
		         .setCacheDbName(dbPath)
		         .setDbCacheVersion(ClipBoardConstant.DATABASE_VERSION)
		         .setSaveDbCacheCount(1)
		         .build();
		cacheFM.init(config,context);
		dataCache = cacheFM.getDataCache(ClipDataCache.class);
	}

	@Override
	public void getAllData(IClipBoardDataChangedListener listener) {
		AsyncExecutor.executeSerial(new GetAllDataTask(this, listener), "ClipBoardCacheManager");

	}

	@Override
	public void addData(String clipboardText) {
		AsyncExecutor.executeSerial(new AddDataTask(this,clipboardText), "ClipBoardCacheManager");
	}

	@Override
	public void deleteData(int position,
			final IClipBoardDataChangedListener listener) {
		AsyncExecutor.executeSerial(new DeleteDataTask(this,position,listener), "ClipBoardCacheManager");
	}

	@Override
	public void deleteAllData(
			final IClipBoardDataChangedListener listener) {
		AsyncExecutor.executeSerial(new DeleteAllDataTask(this,listener), "ClipBoardCacheManager");
	}

	@Override
	public void recycle() {
				
	}

	@Override
	public void keepOneData(String text) {
		AsyncExecutor.executeSerial(new KeepOneDataTask(this,text), "ClipBoardCacheManager");
	}
	@Override
	public void orderingData(final String clipboardText)
	{
		submitOrdered(clipboardText,true);
	}
	/**
	 * toTop true moves the text to the front; false moves it to the end, which import uses to keep
	 * file order.
	 */
	private void submitOrdered(final String clipboardText,final boolean toTop)
	{
		AsyncExecutor.executeSerial(new OrderDataTask(this,clipboardText,toTop), "ClipBoardCacheManager");
	}
	@Override
	public boolean exportClipboardToFile(List<String> data,String filePath)
	{
		try
		{
			// Returns false for null or empty data, an empty path, or when building the JSON
			// throws.
			if(data!=null && data.size()>0 && !TextUtils.isEmpty(filePath))
			{
				JSONObject jsonObject = new JSONObject();
				String item = null;
				int size = data.size();
				for(int i=0;i<size;i++)
				{
					item = data.get(i);
					if(!TextUtils.isEmpty(item))
					{
						// Keys use the list index, so skipped empty items leave gaps, e.g. [a, "",
						// c] gives tag_0 and tag_2.
						jsonObject.put(new StringBuilder("tag_").append(i).toString(),item);
					}
				}
				if(Logging.isDebugLogging())
				{
					Logging.d("ClipBoardCacheManager", "json = "+jsonObject.toString());
				}
				String json =jsonObject.toString();
				return FileUtils.writeStringToFile(json, filePath, true, false);
			}
		}
		catch(JSONException e)
		{
		}
        return false;
	}
	@Override
	public boolean importClipboardFromFile(String filePath)
	{
		boolean success = false;
		String data = FileUtils.readStringFromFile(new File(filePath));
		if(Logging.isDebugLogging())
		{
			Logging.d("ClipBoardCacheManager", "data = "+data);
		}
		if(!TextUtils.isEmpty(data))
		{
			JSONObject jsonObject;
			try
			{
				jsonObject = new JSONObject(data);
				// Reads keys tag_0 up to tag_(length-1); getString throws JSONException for a
				// missing key, which ends the loop and returns false, while reorders already
				// queued still run.
				int length = jsonObject.length();
				if(length>0)
				{
					String text;
					for(int i=0;i<length;i++)
					{
						text = jsonObject.getString(new StringBuilder("tag_").append(i).toString());
						if(!TextUtils.isEmpty(text))
						{
							// Each text is queued to move to the end, so file order is kept; a
							// text not in the list is appended to it.
							submitOrdered(text, false);
						}
					}
				}
				// True once the JSON parses, even when it has no keys.
				success = true;
			}
			catch(JSONException e)
			{
			}
		}
		return success;
	}
}
