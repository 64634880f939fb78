/*
 * Loads pages of a sub-category, made of recommended apps and ads, and hands them to load
 * callbacks through the loader's handler. A fetch first looks in the first-page cache, then joins
 * an identical request already in flight, and only then sends a new POST request whose id is
 * tracked in the shared request list. RecommendRequestListener turns network results into handler
 * messages, and ResponseHandler routes them to onResponse or onRequestFailed. Those pop the
 * tracked request, trim queued ads out of the list, cache first pages and notify each attached
 * callback. Sub-categories with queued ads are served through the ad cache instead.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.entity.v2.NetAppAdInfoItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendProtos;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.request.RequestCache;
import com.iflytek.inputmethod.blc.request.Requests;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads app sub-category content (ads and recommended apps), merges
 * duplicate requests and caches first-page results.
 */
class AppCategoryLoader {

    private Context context;
    private final Requests<CategoryRequest> requests;
    private final RequestCache<CategoryRequest> categoryCache;
    private final AppDataParser dataParser;
    /**
     * One key object is reused: buildRequestKey overwrites its fields on every call, so a returned
     * key is only valid until the next fetch.
     */
    private CategoryRequestMatcher requestKey;
    private BlcPbRequest currentRequest;

    // Current category id, checked on a first-page fetch.
    private String currentCategoryId;

    /**
     * Package-visible because AdRequestListener3 and SubCategoryLoadCallback3 reach the ad state
     * through this field.
     */
    final AdPositionManager adCache;
    /**
     * Set by destroy; ResponseHandler reads it through isLoaderDestroyed.
     */
    boolean destroyed;
    final ResponseHandler handler;

    private RequestListener<GetAppAdProtos.AppAdResponseInfo> adListener =
            new AdRequestListener3(this);

    private RequestListener<GetAppRecommendProtos.GetRdInfoResponse> recommendListener =
            new RecommendRequestListener(this);

    AppCategoryLoader(Context ctx, Requests<CategoryRequest> tasks, AppDataParser parser) {
        this.context = ctx;
        this.requests = tasks;
        this.dataParser = parser;
        this.adCache = new AdPositionManager(parser);
        this.categoryCache = new RequestCache<>();
        this.handler = new ResponseHandler(this);
        this.destroyed = false;
    }

    void setCurrentCategoryId(String categoryId) {
        currentCategoryId = categoryId;
    }

    void saveAdItems(String tabCode, NetAppAdInfoItem[] adItems) {
        adCache.putAdItems(tabCode, adItems);
    }

    /**
     * Loads more content for a sub-category: from the ad cache if it has more ads,
     * otherwise from the recommendation request.
     */
    void loadSubCategory(String topCategoryId, final NetAppSubCategory newCategory,
                         String lastItemSortNumber, LoadCallback<NetAppSubCategory> callback) {
        String categoryId = newCategory.getId();

        // Queued ads take precedence over the network. The result starts with no app items and
        // hasMoreAd false, and SubCategoryLoadCallback3 appends the ads and sets hasMoreAd later.
        if (adCache.hasNextAd(categoryId)) {
            NetAppSubCategory resultCategory = new NetAppSubCategory(
                    newCategory.getId(), newCategory.getName(), null, null);
            resultCategory.setStatUrl(newCategory.getStatUrl());
            resultCategory.setHasMoreApp(newCategory.hasMoreApp());
            resultCategory.setHasMoreAd(false);
            resultCategory.setMoreId(newCategory.getMoreId());

            // Category "7" requests 7 ad items, all others 1
            int adCount = 1;
            // Only id "7" yields 7 ad items; for example, ids "3" and "12" both stay at 1.
            if (!TextUtils.equals("3", categoryId) && TextUtils.equals("7", categoryId)) {
                adCount = 7;
            }

            SubCategoryLoadCallback3 internalCallback = new SubCategoryLoadCallback3(this,
                    resultCategory, callback);
            adCache.loadAds(adListener, categoryId, adCount, internalCallback);
        } else {
            // With no queued ads, the category's moreId is the page cursor; the lastItemSortNumber
            // argument is not passed on.
            fetchCategory(topCategoryId, categoryId, newCategory.getMoreId(), null, callback);
        }
    }

    /**
     * Loads more recommended content for a category.
     */
    void loadRecommend(String topCategoryId, String categoryId, String moreId,
                       LoadCallback<NetAppSubCategory> callback) {
        fetchCategory(topCategoryId, categoryId, moreId, null, callback);
    }

    void loadByClientId(String topCategoryId, String categoryId, String clientId,
                        LoadCallback<NetAppSubCategory> callback) {
        // Sends a client id instead of a moreId; with a clientId set, fetchCategory never treats
        // the call as a first-page reload.
        fetchCategory(topCategoryId, categoryId, null, clientId, callback);
    }

    private void fetchCategory(String topCategoryId, String categoryId, String moreId,
                               String clientId, LoadCallback<NetAppSubCategory> callback) {
        // First-page fetch of the current category
        if (TextUtils.equals(categoryId, currentCategoryId)
                && moreId == null && clientId == null) {
            // Only when this is the current category and neither moreId nor clientId is given, the
            // parser's data for it is cleared before the page is fetched again.
            dataParser.clearCategory(categoryId);
        }

        // The key matches on categoryId, moreId and clientId, and leaves its first slot null.
        CategoryRequestMatcher key = buildRequestKey(categoryId, moreId, clientId);

        // Check if this request is already cached
        NetAppSubCategory cachedCategory = (NetAppSubCategory) categoryCache.findResponse(key);
        // A cached page is still delivered through the handler, so the callback never runs inside
        // this call. A null callback just returns without work.
        if (cachedCategory != null) {
            if (callback != null) {
                List<LoadCallback<?>> callbacks = new ArrayList<LoadCallback<?>>(1);
                callbacks.add(callback);
                notifySuccess(callbacks, cachedCategory);
            }
            return;
        }

        String statcode = buildCacheKey(topCategoryId, categoryId);

        // Check if this request is already in flight
        if (attachToRunningRequest(key, callback)) {
            return;
        }

        // Build and send new request
        CommonProtos.CommonRequest common = ClientInfoManager.getCommonProtos("undefine");
        // Without common client info, nothing is sent and the callback is never called, neither
        // success nor failure.
        if (common == null) {
            return;
        }

        GetAppRecommendProtos.GetRdInfoRequest body = new GetAppRecommendProtos.GetRdInfoRequest();
        body.base = common;
        // Empty values are left out of the body rather than sent as blank fields.
        if (!TextUtils.isEmpty(statcode)) {
            body.type = statcode;
        }
        if (!TextUtils.isEmpty(moreId)) {
            body.moreid = moreId;
        }
        if (!TextUtils.isEmpty(clientId)) {
            body.clientid = clientId;
        }

        BlcPbRequest$Builder reqBuilder = new BlcPbRequest$Builder();
        reqBuilder.listener(recommendListener)
                .url(UrlAddresses.getUrlNonblocking("appmarket"))
                .operionType(52)
                .version("3.0")
                .cmd("6002")
                .body(body)
                .method(NetRequest.RequestType.POST);
        // Only the most recently built request is kept in this field.
        currentRequest = reqBuilder.build();

        long reqId = RequestManager.addRequest(currentRequest);
        // When addRequest returns -1, the failure is reported at once on the caller's thread, not
        // through the handler.
        if (reqId == -1L) {
            if (callback != null) {
                callback.onLoadFail();
            }
        } else {
            CategoryRequest request = new CategoryRequest(categoryId, moreId, clientId, reqId);
            // The callback is attached only when the shared request list accepts the new entry.
            if (requests.addRequest(request)) {
                request.addCallback(callback);
            }
        }
    }

    /**
     * Attaches callback to an already running request for the same category.
     */
    private boolean attachToRunningRequest(CategoryRequestMatcher key,
                                           LoadCallback<NetAppSubCategory> callback) {
        CategoryRequest running = requests.getRequest(key);
        if (running != null) {
            running.addCallback(callback);
            return true;
        }
        return false;
    }

    private CategoryRequestMatcher buildRequestKey(String categoryId, String moreId,
                                                    String clientId) {
        // Created lazily once and then reused for every fetch.
        if (requestKey == null) {
            requestKey = new CategoryRequestMatcher();
        }
        requestKey.setKeys(null, categoryId, moreId, clientId);
        return requestKey;
    }

    /**
     * For example, top "5" with category "12" gives "5|12", an empty top with "12" gives "0|12",
     * and both empty give "0".
     */
    private static String buildCacheKey(String topCategoryId, String categoryId) {
        String key = "0";
        if (!TextUtils.isEmpty(topCategoryId)) {
            key = topCategoryId;
        }
        if (!TextUtils.isEmpty(categoryId)) {
            key += "|" + categoryId;
        }
        return key;
    }

    void onResponse(long reqId, Object responseInfo) {
        // Popping removes the tracked request, so a repeated message for the same id finds nothing
        // and returns.
        CategoryRequest request = requests.popRequest(reqId);
        if (request == null) {
            return;
        }

        GetAppRecommendProtos.GetRdInfoResponse response =
                (GetAppRecommendProtos.GetRdInfoResponse) responseInfo;
        String tabCode = null;
        // tabCode stays null when the response has no recommended category; it selects which ad
        // positions apply.
        if (response.rcmdsCtg != null) {
            tabCode = response.rcmdsCtg.id;
        }

        boolean hasAds = adCache.hasAds(tabCode);
        NetAppSubCategory subCategory = dataParser.parseRecommendCategory(response, hasAds);
        if (subCategory == null) {
            notifyFailure(request.getCallbacks());
        } else {
            // Only requests whose extra is empty get ad trimming and go into the first-page cache.
            if (TextUtils.isEmpty(request.getExtra())) {
                // Handle ad items for this category
                if (adCache.hasAds(tabCode)) {
                    List<NetAppItem> appItems = subCategory.getAppItems();
                    int oldSize = appItems.size();
                    appItems = adCache.trimAdsFromList(tabCode, appItems);
                    int newSize = appItems.size();

                    subCategory.setAppItems(appItems);
                    // When the server reports no more pages but trimming removed ads, content
                    // remains; for example, 10 items trimmed to 8 sets hasMoreApp to true.
                    if (!subCategory.hasMore()) {
                        subCategory.setHasMoreApp(newSize < oldSize);
                    }

                    // The ad position advances by the raw recommendation count from the response,
                    // not by the trimmed list size.
                    int rcomndSize = response.rcmdsCtg.rcmdItems.length;
                    adCache.advance(tabCode, rcomndSize);
                }
                categoryCache.addRequest(request, subCategory);
            }

            List<NetAppItem> appItems = subCategory.getAppItems();
            if (appItems != null && !appItems.isEmpty()) {
                // The next cursor is the sort number of the last item after trimming; for example,
                // a last sort of 42 gives moreId "42".
                NetAppItem appItem = appItems.get(appItems.size() - 1);
                subCategory.setMoreId(String.valueOf(appItem.getSortNumber()));
            }
            // Every callback gathered while the request was in flight receives the same
            // sub-category object.
            notifySuccess(request.getCallbacks(), subCategory);
        }
    }

    void onRequestFailed(long taskId) {
        CategoryRequest request = requests.popRequest(taskId);
        if (request != null) {
            notifyFailure(request.getCallbacks());
        }
    }

    private void notifyFailure(List<LoadCallback<?>> callbacks) {
        // Both outcomes are posted to the handler so callbacks run on its thread.
        handler.post(new FailureNotifier(this, callbacks));
    }

    private void notifySuccess(List<LoadCallback<?>> callbacks, NetAppSubCategory category) {
        handler.post(new SuccessNotifier(this, callbacks, category));
    }

    void destroy() {
        destroyed = true;
        // Drops queued response (what 0) and failure (what 1) messages; the destroyed flag also
        // lets the handler skip any that still arrive.
        handler.removeMessages(0);
        handler.removeMessages(1);
        adCache.destroy();
    }

    void clearAds() {
        if (adCache != null) {
            adCache.clear();
        }
    }
}
