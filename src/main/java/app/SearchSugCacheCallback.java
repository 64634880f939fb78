package app;

import java.util.List;

/**
 * Declares the storage operations a caller uses for search suggestion plans: reads, bulk and
 * single writes, removal by plan id, task cancellation and shutdown.
 */
public interface SearchSugCacheCallback
{
    List<SearchConfigPlan> loadAll();

    void saveSuggestions(List<SearchConfigPlan> plans);

    void addSuggestion(SearchConfigPlan plan, String result, int method);

    void clearSuggestions();

    void replaceSuggestions(List<SearchConfigPlan> plans);

    void cancelTasks();

    void removeByPlanIds(List<String> ids);

    void close();
}
