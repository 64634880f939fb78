/*
 * Carries one search request's words, request source and editor info into handleSearchRequest
 * through search handler code 3; requestSource starts at 0.
 */
package app;

import android.view.inputmethod.EditorInfo;

class SearchSugInputParams {
    final SearchSugProcessor owner;
    public String btnWord;
    public String word;
    public String keyword;
    public int requestSource;
    public EditorInfo editorInfo;

    SearchSugInputParams(SearchSugProcessor searchSugProcessor) {
        owner = searchSugProcessor;
        requestSource = 0;
    }
}
