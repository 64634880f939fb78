/*
 * Runs a two-stage skin search for a keyword. First, a resource-search request returns suggestion
 * items that carry client ids. Second, a theme request for those ids returns skin items. Each
 * keyword's results are merged page by page into a SearchResult held in SearchCache. Network
 * callbacks enter through onResult, which wraps them and posts them to the handler;
 * onSuggestResult and onThemeResult then accept only the id held in suggestRequest or sugRequest,
 * so cancelled or stale replies are dropped. The pending flags and these two pairs are the shared
 * state every stage reads and clears.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinCategoryItem;
import com.iflytek.inputmethod.blc.entity.NetworkSkin;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.net.httpdns.HttpDnsHelper;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.GetResSearchManager;
import com.iflytek.inputmethod.blc.pb.wrapper.ThemeRequestManager;
import com.iflytek.inputmethod.common.entity.Pair;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SkinSearchHelper implements SearchResultProvider<SearchCallback> {
    /**
     * Keyed by query text and created lazily in cacheResult, so every lookup returns null until
     * the first suggest response is cached.
     */
    private SearchCache cache;
    private Context context;
    private HttpDnsHelper httpDnsHelper;
    /**
     * Only one listener is held; addListener replaces any earlier one.
     */
    private SearchCallback listener;
    /**
     * True while a suggest-stage request for suggestRequest's keyword is in flight; every
     * completion or cancel path resets it.
     */
    private boolean resSearchPending;
    private BlcPbRequest resSearchRequest;
    private GetResSearchManager resSearchManager;
    private RequestListener<ResSearchProtos.ResSearchResponse> resSearchListener;
    /**
     * resfrom value of the latest suggest response, returned as-is by getResultCount.
     */
    private int resFrom;
    /**
     * Session id: a fresh UUID for each uncached network search, or the cached entry's session id
     * when replaying. It is copied into each SearchResult and returned by getKeyword.
     */
    private String requestId;
    private final Handler handler;
    /**
     * True while a theme lookup is expected for sugRequest's keyword; hasKeyword also sets it
     * before the suggest stage ends, so handleSuggestResponse chains straight into
     * requestThemesFor.
     */
    private boolean themeSearchPending;
    private BlcPbRequest themeRequest;
    private ThemeRequestManager themeRequestManager;
    private RequestListener<GetThemeProtos.ThemeResponse> themeListener;
    /**
     * (request id, keyword) of the suggest stage; id -1 with a null keyword means idle. The same
     * Pair object is reused rather than replaced.
     */
    private Pair<Long, String> suggestRequest;
    /**
     * (request id, keyword) of the theme stage, with the same idle convention and reuse as
     * suggestRequest.
     */
    private Pair<Long, String> sugRequest;
    private AssistProcessService assistService;

    public SkinSearchHelper(Context context, AssistProcessService asProcessSe) {
        themeSearchPending = false;
        resSearchPending = false;
        resSearchListener = new ResSearchRequestListener(this);
        themeListener = new ThemeRequestListener3(this);
        this.context = context;
        handler = new SearchHandler(this);
        assistService = asProcessSe;
    }

    @Override
    public void addListener(SearchCallback callback) {
        this.listener = callback;
    }

    @Override
    public void removeListener(SearchCallback callback) {
        // Removes the listener only when it is the same instance that is registered; any other
        // callback leaves it in place.
        if (callback == this.listener) {
            this.listener = null;
        }
    }

    @Override
    public boolean updateKeyword(String keyword, boolean isNewSearch) {
        boolean result = false;

        if (TextUtils.isEmpty(keyword)) {
            if (Logging.isDebugLogging()) {
                Logging.d("SkinSearchHelper", "Cannot perform suggest list request, query text is empty");
            }
        } else if (suggestRequest == null || !TextUtils.equals(keyword, suggestRequest.getSecond())) {
            cancelSuggestRequest();
            SearchResult cachedEntry = getCachedEntry(keyword);

            // No cached entry, or the cached entry still has more results to fetch
            if (cachedEntry == null || (cachedEntry.hasMore && !isNewSearch)) {
                // Example: the first search for "cat" has no cache entry, so it gets a new UUID
                // and a request with no paging token. A later call with isNewSearch false and
                // hasMore set continues that entry with its nextToken, source and sessionId
                // instead.
                if (cachedEntry == null) { // Load from network
                    requestId = UUID.randomUUID().toString();
                    if (resSearchManager == null) {
                        resSearchManager = new GetResSearchManager();
                    }
                    if (resSearchRequest != null) {
                        resSearchRequest.cancel();
                    }
                    resSearchRequest = resSearchManager.getResSearchRequest(
                            7, keyword, null, null, requestId, resSearchListener);
                } else {
                    if (resSearchManager == null) {
                        resSearchManager = new GetResSearchManager();
                    }
                    if (resSearchRequest != null) {
                        resSearchRequest.cancel();
                    }
                    resSearchRequest = resSearchManager.getResSearchRequest(
                            7, keyword, cachedEntry.nextToken, cachedEntry.source, cachedEntry.sessionId, resSearchListener);
                }
                // addRequest returns -1 when the request was not queued; the call then returns
                // false, and the suggest pair stays idle because cancelSuggestRequest already
                // cleared it.
                long resSearchRequestId = RequestManager.addRequest(resSearchRequest);
                if (resSearchRequestId == -1) {
                    if (Logging.isDebugLogging()) {
                        Logging.d("SkinSearchHelper", "Cannot perform suggest list request, queryId = -1");
                    }
                } else {
                    if (Logging.isDebugLogging()) {
                        Logging.d("SkinSearchHelper", "Performing skin suggest list request, queryText is [" + keyword + "].");
                    }
                    if (suggestRequest == null) {
                        suggestRequest = new Pair(resSearchRequestId, keyword);
                    } else {
                        suggestRequest.setFirst(resSearchRequestId);
                        suggestRequest.setSecond(keyword);
                    }
                    resSearchPending = true;
                }
                result = resSearchRequestId != -1;
            } else { // Cached result

                // A cached entry is replayed without network: message 5 for a new search, message
                // 4 otherwise, and requestId returns to the cached session id so getKeyword
                // matches the replayed results.
                if (isNewSearch) {
                    requestId = cachedEntry.sessionId;
                    handler.obtainMessage(5, cachedEntry).sendToTarget();
                } else {
                    requestId = cachedEntry.sessionId;
                    handler.obtainMessage(4, cachedEntry).sendToTarget();
                }
                result = true;
            }
        } else {
            return true;
        }

        return result;
    }

    @Override
    public String getKeyword() {
        // Returns the session id, not the typed keyword.
        return requestId;
    }

    //To cancel old search request.
    private void cancelSuggestRequest() {
        // Acts only when a request id other than -1 is stored; it then resets the pair to idle and
        // clears the pending flag, so a late reply fails the id check in onSuggestResult.
        long requestId = -1;
        if (suggestRequest != null && suggestRequest.getFirst() != null) {
            requestId = suggestRequest.getFirst();
        }

        if (requestId != -1) {
            if (Logging.isDebugLogging()) {
                Logging.d("SkinSearchHelper", "Canceling skin suggest list request, [queryText:" + suggestRequest.getSecond() + "].");
            }
            if (resSearchRequest != null) {
                resSearchRequest.cancel();
            }
            if (suggestRequest != null) {
                suggestRequest.setFirst(-1L);
                suggestRequest.setSecond(null);
            }
            resSearchPending = false;
        }
    }

    @Override
    public void clearState() {
        cancelSuggestRequest();
    }

    /**
     * Entry point of the theme stage. An empty keyword returns false, and a keyword whose theme
     * lookup is already running returns true. Otherwise the path depends on the cache: nothing
     * usable starts the suggest stage, suggestions without skins request themes, and entries with
     * themes already requested load the next slice.
     */
    @Override
    public boolean hasKeyword(String keyword) {
        boolean result = false;
        if (TextUtils.isEmpty(keyword)) {
            return false;
        } else {
            if (sugRequest == null || !TextUtils.equals(keyword, sugRequest.getSecond())) {
                SearchResult cachedEntry = getCachedEntry(keyword);
                // total counts the suggestions already sent to theme requests, so a value of 0 or
                // less means no theme request has been made for this keyword.
                if (cachedEntry == null || cachedEntry.total <= 0) {
                    boolean suggestionsHandled = false;
                    result = false;
                    boolean themesHandled = false;
                    if (cachedEntry != null) {
                        // Skins are already cached, so they are replayed through message 3, and
                        // the method returns false because no request was started.
                        if (cachedEntry.skins != null) {
                            handler.obtainMessage(3, cachedEntry).sendToTarget();
                            result = false;
                            themesHandled = true;
                        } else if (cachedEntry.suggestions != null) {
                            // An empty suggestion list has no client ids to look up, so the cached
                            // entry is replayed as is.
                            if (cachedEntry.suggestions.isEmpty()) {
                                handler.obtainMessage(3, cachedEntry).sendToTarget();
                                suggestionsHandled = true;
                                themesHandled = true;
                                result = false;
                            } else {
                                result = requestThemesFor(keyword, cachedEntry.suggestions);
                                themesHandled = true;
                                suggestionsHandled = true;
                            }
                        }
                    }
                    // Nothing usable in the cache: fetch the suggest list first
                    if (!suggestionsHandled && !themesHandled) {
                        // Fetches suggestions with isNewSearch false. On success only the keyword
                        // is stored in sugRequest, and the flag is set so the suggest response
                        // triggers the theme request.
                        result = updateKeyword(keyword, false);
                        if (result) {
                            themeSearchPending = true;
                            if (sugRequest == null) {
                                sugRequest = new Pair();
                            }
                            sugRequest.setSecond(keyword);
                        }
                    }
                } else {
                    // Themes have already been requested for part of the list, so only the
                    // remaining suggestions are fetched.
                    result = loadMoreSuggest(keyword);
                }
                return result;
            }
            return true;
        }
    }

    /**
     * Requests themes for the suggestions past total. Example: 30 suggestions with total 20
     * request subList(20, 30), which is 10 items, and requestThemesFor raises total to 30. Equal
     * sizes replay the cached entry; a missing entry, suggestion list or skin list reports error
     * 700 and returns false.
     */
    private boolean loadMoreSuggest(String requestStr) {
        boolean result = false;
        SearchResult cachedEntry = getCachedEntry(requestStr);
        if (cachedEntry == null || cachedEntry.suggestions == null || cachedEntry.skins == null) {
            notifyThemeError(requestStr, 700);
        } else {
            List<ResSearchProtos.SugItem> list = cachedEntry.suggestions;
            if (list.size() == cachedEntry.total) {
                handler.obtainMessage(3, cachedEntry).sendToTarget();
                result = true;
            } else {
                result = requestThemesFor(requestStr, list.subList(cachedEntry.total, list.size()));
            }
        }
        return result;
    }

    /**
     * Returns false at once for a null or empty list. Otherwise it adds the list size to the
     * cached entry's total before the request is queued, cancels any running theme request, and
     * sends one theme request covering every client id in the list.
     */
    private boolean requestThemesFor(String keyword, List<ResSearchProtos.SugItem> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        SearchResult cachedEntry = getCachedEntry(keyword);
        if (cachedEntry != null) {
            cachedEntry.total += list.size();
        }
        cancelThemeRequest();
        // Client ids are joined with commas, for example a, b and c become "a,b,c"; the guard
        // above keeps the list non-empty, so deleteCharAt always finds the trailing comma to
        // remove.
        StringBuilder stringBuilder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(list.get(i).clientid).append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        if (httpDnsHelper == null) {
            httpDnsHelper = new HttpDnsHelper(context, assistService);
        }
        if (themeRequestManager == null) {
            themeRequestManager = new ThemeRequestManager();
        }
        if (themeRequest != null) {
            themeRequest.cancel();
        }
        themeRequest = themeRequestManager.getThemeRes(null, null, null, stringBuilder.toString(), null, themeListener);
        long addRequest = RequestManager.addRequest(themeRequest);
        // Only a queued request marks the theme stage pending and records its id and keyword for
        // matching in onThemeResult.
        if (addRequest != -1) {
            themeSearchPending = true;
            if (sugRequest == null) {
                sugRequest = new Pair(addRequest, keyword);
            } else {
                sugRequest.setFirst(addRequest);
                sugRequest.setSecond(keyword);
            }
            if (Logging.isDebugLogging()) {
                for (ResSearchProtos.SugItem sugItem : list) {
                    Logging.d("SkinSearchHelper", "request skin {" + "[name:" + sugItem.name + "], " + "[clientId:" + sugItem.clientid + "]" + "}");
                }
            }
        }
        if (addRequest != -1) {
            return true;
        }
        return false;
    }

    private void cancelThemeRequest() {
        // Mirrors cancelSuggestRequest for the theme stage: it acts only when a real id is stored,
        // then leaves the pair idle and clears themeSearchPending.
        long requestId = -1;
        if (sugRequest != null && sugRequest.getFirst() != null) {
            requestId = sugRequest.getFirst();
        }
        if (requestId != -1) {
            if (themeRequest != null) {
                themeRequest.cancel();
            }
            if (sugRequest != null) {
                sugRequest.setFirst(-1L);
                sugRequest.setSecond(null);
            }
            themeSearchPending = false;
        }
    }

    @Override
    public void loadNextPage() {
        cancelThemeRequest();
    }

    @Override
    public void resetState() {
        cancelSuggestRequest();
        cancelThemeRequest();
    }

    /**
     * Replies whose id differs from the stored suggest id are ignored. A non-zero error code goes
     * to onSuggestError, and a successful reply with no response is reported as error 700.
     */
    void onSuggestResult(ResSearchResult searchResult) {
        int errorCode = searchResult.errorCode;
        long id = searchResult.requestId;
        ResSearchProtos.ResSearchResponse response = searchResult.response;
        if (suggestRequest != null && suggestRequest.getFirst() == id) {
            String keyword = suggestRequest.getSecond();
            if (errorCode != 0) {
                if (Logging.isDebugLogging()) {
                    Logging.d("SkinSearchHelper", "Skin suggest list request end with failure, errorCode is " + errorCode);
                }
                onSuggestError(keyword, errorCode);
            } else if (response == null) {
                if (Logging.isDebugLogging()) {
                    Logging.d("SkinSearchHelper", "Skin suggest list request result is null");
                }
                onSuggestError(keyword, 700);
            } else {
                if (Logging.isDebugLogging()) {
                    int length;
                    String retCode = response.base.retCode;
                    if (response.sugItem == null) {
                        length = 0;
                    } else {
                        length = response.sugItem.length;
                    }
                    Logging.d("SkinSearchHelper", "Request of [" + keyword + "] finished. " + length + " items has been returned, retCode is " + retCode);
                    for (int i = 0; i < length; i++) {
                        ResSearchProtos.SugItem sugItem = response.sugItem[i];
                        Logging.d("SkinSearchHelper", "[name:" + sugItem.name + "], [clientId:" + sugItem.clientid + "]");
                    }
                }
                // The response's query text is replaced with the stored keyword, so the cache key
                // and the later keyword checks match what was asked for.
                if (!TextUtils.equals(keyword, response.querytext)) {
                    response.querytext = keyword;
                }
                handleSuggestResponse(response);
            }
        }
    }

    /**
     * Clears the suggest stage for this keyword. If a theme lookup is waiting on the same keyword,
     * the failure reaches the listener as onSearchFailed; otherwise it reaches the listener
     * through onSearchStarted with the error code.
     */
    private void onSuggestError(String keyword, int errorCode) {
        if (resSearchPending && suggestRequest != null && TextUtils.equals(keyword, (CharSequence) suggestRequest.getSecond())) {
            resSearchPending = false;
            suggestRequest.setFirst(-1L);
            suggestRequest.setSecond(null);
        }
        if (themeSearchPending && sugRequest != null && TextUtils.equals(keyword, (CharSequence) sugRequest.getSecond())) {
            notifyThemeError(keyword, errorCode);
        } else if (listener != null) {
            listener.onSearchStarted(keyword, errorCode);
        }
    }

    /**
     * Merges one page of suggestions into the cache: a new entry is marked fromCache true, while
     * an existing entry gets the page appended and fromCache false. hasMore is true when isend is
     * 0, and moreid becomes the token for the next page.
     */
    private void handleSuggestResponse(ResSearchProtos.ResSearchResponse response) {
        ArrayList<ResSearchProtos.SugItem> arrayList;
        List toCache = null;
        if (response.sugItem == null || response.sugItem.length <= 0) {
            arrayList = new ArrayList();
        } else {
            arrayList = new ArrayList(Arrays.asList(response.sugItem));
        }
        SearchResult searchResult = getCachedEntry(response.querytext);
        if (searchResult == null) {
            searchResult = new SearchResult(arrayList, response.querytext);
            searchResult.fromCache = true;
        } else {
            searchResult.suggestions.addAll(arrayList);
            searchResult.fromCache = false;
        }
        searchResult.hasMore = response.isend == 0;
        searchResult.nextToken = response.moreid;
        searchResult.source = response.source;
        searchResult.sessionId = requestId;
        resFrom = response.resfrom;
        if (Logging.isDebugLogging()) {
            Logging.i("SkinSearchHelper2", "resfrom = " + response.resfrom);
        }
        cacheResult(searchResult);
        // Acts only if this keyword is still pending. When a theme lookup waits on it, themes are
        // requested for this page's items alone, or message 3 is sent without an entry when the
        // page is empty; otherwise the merged entry goes out as message 4.
        if (resSearchPending && suggestRequest != null && TextUtils.equals(response.querytext, (CharSequence) suggestRequest.getSecond())) {
            suggestRequest.setFirst(-1L);
            suggestRequest.setSecond(null);
            resSearchPending = false;
            if (themeSearchPending && sugRequest != null && TextUtils.equals(response.querytext, (CharSequence) sugRequest.getSecond())) {
                List emptyList;
                if (response.sugItem != null && response.sugItem.length > 0) {
                    toCache = Arrays.asList(response.sugItem);
                }
                if (toCache == null) {
                    emptyList = Collections.emptyList();
                } else {
                    emptyList = toCache;
                }
                if (emptyList.isEmpty()) {
                    handler.obtainMessage(3).sendToTarget();
                    return;
                } else {
                    requestThemesFor(response.querytext, emptyList);
                    return;
                }
            }
            handler.obtainMessage(4, searchResult).sendToTarget();
        }
    }

    /**
     * In a SkinEntry, index carries the error code and timestamp carries the request id; the reply
     * is used only when it matches the running theme request.
     */
    void onThemeResult(SkinEntry skinEntry) {
        int errorCode = skinEntry.index;
        long id = skinEntry.timestamp;
        NetworkSkin networkSkin = skinEntry.skin;
        if (this.sugRequest != null && this.sugRequest.getFirst() != null && this.sugRequest.getFirst() == id) {
            String keyword = this.sugRequest.getSecond();
            if (errorCode != 0) {
                if (Logging.isDebugLogging()) {
                    Logging.d("SkinSearchHelper", "Skin search request end with failure, errorCode is " + errorCode);
                }
                notifyThemeError(keyword, errorCode);
            } else if (networkSkin == null || networkSkin.mThemeItems == null) {
                if (Logging.isDebugLogging()) {
                    Logging.d("SkinSearchHelper", "Skin search request result is null");
                }
                notifyThemeError(keyword, 700);
            } else {
                handleThemeSkin(networkSkin);
            }
        }
    }

    /**
     * Reports at most once per pending theme lookup: it acts only when the keyword matches
     * sugRequest, clears the stage, and then calls onSearchFailed.
     */
    private void notifyThemeError(String keyword, int errorCode) {
        if (themeSearchPending && sugRequest != null && TextUtils.equals(keyword, (CharSequence) sugRequest.getSecond())) {
            themeSearchPending = false;
            sugRequest.setFirst(-1L);
            sugRequest.setSecond(null);
            if (this.listener != null) {
                this.listener.onSearchFailed(keyword, errorCode);
            }
        }
    }

    /**
     * Appends the new skins to the entry cached for the pending keyword and updates its stat URL
     * before replaying it as message 3. Without a cached entry nothing changes and the lookup
     * stays pending.
     */
    private void handleThemeSkin(NetworkSkin skin) {
        if (themeSearchPending) {
            ArrayList<NetworkSkinItem> skinItems = skin.mThemeItems;
            SearchResult cachedEntry = getCachedEntry(sugRequest.getSecond());
            if (cachedEntry != null) {
                cachedEntry.statUrl = skin.getStatUrl();
                if (cachedEntry.skins == null) {
                    cachedEntry.skins = skinItems;
                } else {
                    cachedEntry.skins.addAll(skinItems);
                }
                themeSearchPending = false;
                if (sugRequest != null) {
                    sugRequest.setFirst(-1L);
                    sugRequest.setSecond(null);
                }
                handler.obtainMessage(3, cachedEntry).sendToTarget();
            }
        }
    }

    /**
     * A null result still notifies the listener, with a null keyword, count 0, no skins and no
     * stat URL; otherwise count is the number of cached suggestions.
     */
    void notifyResult(SearchResult result) {
        List<NetworkSkinItem> list;
        String statUrl;
        int count = 0;
        String resultStatUrl = null;
        String keyword = null;
        if (result != null) {
            keyword = result.query;
            if (result.suggestions != null) {
                count = result.suggestions.size();
            }
            statUrl = result.statUrl;
            list = result.skins;
            resultStatUrl = statUrl;
        } else {
            list = null;
        }
        if (this.listener != null) {
            this.listener.onSkinsLoaded(keyword, count, list, resultStatUrl);
        }
    }

    /**
     * Suggestions are withheld while a theme lookup is pending, because hasKeyword callers expect
     * the skins rather than the raw suggestion list.
     */
    void notifySuggestions(SearchResult result) {
        if (!(result == null || result.suggestions == null || themeSearchPending || listener == null)) {
            listener.onSuggestionsLoaded(result.query, result.suggestions, result.fromCache);
        }
    }

    /**
     * Same rule as notifySuggestions, but always reports the suggestions as coming from the cache.
     */
    void notifyCachedSuggestions(SearchResult result) {
        if (!(result == null || result.suggestions == null || themeSearchPending || listener == null)) {
            listener.onSuggestionsLoaded(result.query, result.suggestions, true);
        }
    }

    /**
     * Runs on the network callback and only wraps the result before posting it to the handler.
     * Type 34 results are converted through PbResultHelper.getTheme and toNetworkSkin and posted
     * as message 2; type 66 results become a ResSearchResult posted as message 1; other types are
     * dropped.
     */
    final void onResult(int code, Object response, long id, int requestType) {
        if (code == 0 && response != null) {
            SkinEntry skinEntry;
            NetworkRecommendSkin res;
            switch (requestType) {
                case 34:
                    skinEntry = new SkinEntry();
                    skinEntry.index = code;
                    skinEntry.timestamp = id;
                    res = PbResultHelper.getTheme((GetThemeProtos.ThemeResponse) response);
                    skinEntry.skin = toNetworkSkin(res);
                    handler.obtainMessage(2, skinEntry).sendToTarget();
                    return;
                case 66:
                    ResSearchResult resSearchResult = new ResSearchResult();
                    resSearchResult.errorCode = code;
                    resSearchResult.requestId = id;
                    resSearchResult.response = (ResSearchProtos.ResSearchResponse) response;
                    handler.obtainMessage(1, resSearchResult).sendToTarget();
                    return;
                default:
                    return;
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d("SkinSearchHelper", "onResult onError");
            }
            // A failure, or code 0 with a null response, is posted as a SkinEntry with a null skin
            // for either request type; onThemeResult then reports code 0 as error 700.
            if (requestType == 34 || requestType == 66) {
                SkinEntry skinEntry = new SkinEntry();
                skinEntry.index = code;
                skinEntry.timestamp = id;
                skinEntry.skin = null;
                handler.obtainMessage(2, skinEntry).sendToTarget();
            }
        }
    }

    private void cacheResult(SearchResult result) {
        if (cache == null) {
            cache =  new SearchCache();
        }
        // The entry is stored under its query text, so a later page for the same keyword replaces
        // the earlier entry.
        cache.addToCache(result.query, result);
    }

    private SearchResult getCachedEntry(String keyword) {
        // Returns null when the cache is not created yet or has no entry for the keyword.
        if (cache == null || !cache.containsKey(keyword)) {
            return null;
        }
        return cache.get(keyword);
    }

    private NetworkSkin toNetworkSkin(NetworkRecommendSkin skin) {
        // Only the first category is used; with no categories, or a null first item, the result is
        // null, which onThemeResult reports as error 700.
        if (skin == null || skin.mCategoryItems == null || skin.mCategoryItems.size() <= 0) {
            return null;
        }
        NetworkRecommendSkinCategoryItem item = skin.mCategoryItems.get(0);
        if (item == null) {
            return null;
        }
        NetworkSkin networkSkin = new NetworkSkin();
        networkSkin.mThemeItems = item.mSkinItems;
        // mTotal is the number of skins in that first category only.
        networkSkin.mTotal = item.mSkinItems.size();
        networkSkin.mHasMore = skin.mHasMore;
        networkSkin.setStatUrl(skin.getStatUrl());
        return networkSkin;
    }

    @Override
    public boolean canLoadMore(String keyword) {
        SearchResult cachedEntry = getCachedEntry(keyword);
        return cachedEntry != null && cachedEntry.hasMore;
    }

    @Override
    public int getResultCount() {
        return resFrom;
    }
}
