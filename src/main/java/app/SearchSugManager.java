package app;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.api.search.data.SearchSugData;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugBase;

public interface SearchSugManager extends ISearchSugBase
{
    void startInput(EditorInfo ei);

    void setCacheCallback(SearchSugCacheCallback callback);

    void showSuggestion(SearchSugData data);

    void setAdProcessor(AdProcessor adProcessor);

    void setInputText(String text);

    void reportSearch(String action, String pkgName, String url);

    /**
     * Returns true when the action was handled.
     */
    boolean handleAction(String action, int type, long item,
            String traceId, String logJson);

    /**
     * Returns true when the package and class pair matches.
     */
    boolean checkPackage(String pkgName, String className);

    void updateSuggestion(SearchSugData data);

    void recordEvent(String action, String value);

    boolean isShowing();

    void hideSuggestion(SearchSugData data);

    void onSuggestionLoaded(SearchSugData data);

    void onSuggestionClicked(SearchSugData data);

    /**
     * Whether the plan may be shown now, given how often and how far apart its shows may be.
     */
    boolean canShowPlan(String planId, int showFrequency, int showInterval, String extra, String showRule);

    /**
     * Whether the floating window of the plan is still within its show and close limits.
     */
    boolean isWithinWindowShowTimes(String planId, int showTimes, int showInterval, int closeTimes,
            int closeInterval);

    boolean isCloseTimesOver(String planId, String extra);

    void setWindowData(String windowData);

    void showFloatingWindow(String pkgName, String planId, String showExtra);

    void setWindowLayout(String layoutParam, String layoutExtra);
}
