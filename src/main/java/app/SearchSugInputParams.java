package app;

import android.view.inputmethod.EditorInfo;

class SearchSugInputParams {
    final SearchSugProcessor owner;
    public String pkgName;
    public String word;
    public String hint;
    public int cursorMode;
    public EditorInfo editorInfo;

    SearchSugInputParams(SearchSugProcessor searchSugProcessor) {
        owner = searchSugProcessor;
        cursorMode = 0;
    }
}
