/*
 * Serves the cache callback by splitting the work between two stores: planDao keeps plans and
 * keywordDao keeps the keyword events recorded against them. Writes keep the two stores in step:
 * replacing plans retains only the events of the new plan ids, and clearing or removing acts on
 * both stores. saveSuggestions attaches the stored events to plans in memory, while addSuggestion
 * records a new event both in memory and in the event store.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class SearchSugDataImpl implements SearchSugCacheCallback {
    private SearchSugDataCache planDao;

    private CardCacheEntry keywordDao;

    public SearchSugDataImpl(SearchSugDataCache planDao, CardCacheEntry keywordDao) {
        this.planDao = planDao;
        this.keywordDao = keywordDao;
    }

    @Override
    public List<SearchConfigPlan> loadAll() {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugDataImpl", "queryAllSync");
        }
        return planDao.loadAll();
    }

    @Override
    public void saveSuggestions(List<SearchConfigPlan> itemList) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugDataImpl", "initAllKeywordEventSync");
        }
        // Nothing is written here; each stored event is added to every plan in the list with an
        // equal plan id, and a null or empty list skips the event query.
        if (itemList != null && !itemList.isEmpty()) {
            List<KeywordEvent> eventList = keywordDao.queryAll();
            if (eventList != null && !eventList.isEmpty()) {
                for (KeywordEvent event : eventList) {
                    for (SearchConfigPlan item : itemList) {
                        if (StringUtils.isEquals(item.getPlanId(), event.getPlanId())) {
                            item.addKeywordEvent(event);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void addSuggestion(SearchConfigPlan searchConfigItem, String word, int type) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugDataImpl", "saveKeywordEvent");
        }
        KeywordEvent event = new KeywordEvent();
        event.setPlanTag(searchConfigItem.getPlanTag());
        event.setPlanId(searchConfigItem.getPlanId());
        event.setKeyword(word);
        event.setType(type);
        // The event is stamped with the current time, attached to the plan in memory and inserted,
        // and the event store is closed after every insert.
        event.setTime(System.currentTimeMillis());
        searchConfigItem.addKeywordEvent(event);
        keywordDao.insert(event);
        keywordDao.close();
    }

    @Override
    public void replaceSuggestions(List<SearchConfigPlan> itemList) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugDataImpl", "insert");
        }
        planDao.replaceAll(itemList);
        // A null or empty list clears every event instead of retaining them by plan id.
        if (itemList != null && !itemList.isEmpty()) {
            List<String> planIds = new ArrayList<String>();
            for (SearchConfigPlan item : itemList) {
                planIds.add(item.getPlanId());
            }
            keywordDao.retainByPlanIds(planIds);
        } else {
            keywordDao.clearAll();
        }
    }

    @Override
    public void clearSuggestions() {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugDataImpl", "delete");
        }
        planDao.clearAll();
        keywordDao.clearAll();
    }

    @Override
    public void removeByPlanIds(List<String> planIds) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugDataImpl", "delete");
        }
        planDao.removeByPlanIds(planIds);
        keywordDao.removeByPlanIds(planIds);
    }

    @Override
    public void cancelTasks() {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugDataImpl", "close");
        }
        // Closing both stores is all this does; resetting planDao's tasks and recycling keywordDao
        // happen in close.
        planDao.close();
        keywordDao.close();
    }

    @Override
    public void close() {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugDataImpl", "recycle");
        }
        planDao.resetTasks();
        keywordDao.recycle();
    }
}
