/*
 * A least-recently-used cache of search results keyed by name, holding at most 10 entries.
 */
package app;

import com.iflytek.common.util.log.Logging;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

class SearchCache extends LinkedHashMap<String, SearchResult>
{
    private int maxSize = 10;

    SearchCache()
    {
        // The true flag orders entries by access, so the iterator's first entry is the one least
        // recently read or written.
        super(10, 0.75f, true);
    }

    public SearchResult addToCache(String t, SearchResult searchResult)
    {
        //达到容量上限时，移除最久未访问的item
        if (size() == maxSize)
        {
            Iterator<Map.Entry<String, SearchResult>> iterator = entrySet().iterator();
            if (iterator.hasNext())
            {
                Map.Entry<String, SearchResult> eldest = iterator.next();
                if (Logging.isDebugLogging())
                {
                    Logging.d("SkinSearchHelper", "Cache capacity limit is reached, removing item "
                            + "[name:" + eldest.getKey() + "].");
                }
                iterator.remove();
            }
        }
        if (Logging.isDebugLogging())
        {
            Logging.d("SkinSearchHelper", "Add item to cache: [name:" + t + "].");
        }
        return super.put(t, searchResult);
    }

    @Override
    public SearchResult put(String t, SearchResult searchResult)
    {
        return addToCache(t, searchResult);
    }
}
