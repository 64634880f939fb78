package app;

import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugBase;

public interface SearchSugManager extends ISearchSugBase
{
    void startInput(EditorInfo ei);

    void setCacheCallback(SearchSugCacheCallback callback);

    void showSuggestion(SearchSugCandidate data);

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

    void updateSuggestion(SearchSugCandidate data);

    void recordEvent(String action, String value);

    boolean isShowing();

    void hideSuggestion(SearchSugCandidate data);

    void onSuggestionLoaded(SearchSugCandidate data);

    void onSuggestionClicked(SearchSugCandidate data);
}
