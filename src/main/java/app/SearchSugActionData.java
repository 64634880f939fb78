/*
 * Holds one smart-search action's link, title, parameter, type and URL. Code 8 of the search
 * handler passes these fields to sendSmartSearchRequest.
 */
package app;

class SearchSugActionData {
    final SearchSugProcessor owner;
    public String deepLink;
    public String title;
    public String actionParam;
    public int actionType;
    public String url;

    SearchSugActionData(SearchSugProcessor searchSugProcessor) {
        owner = searchSugProcessor;
    }
}
