/*
 * Sends two kinds of protobuf POST request to the address looked up under "operationblc". One
 * fetches the subscription categories (cmd 6019, type 101), and the other adds and removes
 * subscribed theme ids (cmd 6020, type 102). Each kind keeps its last request in a field and
 * cancels it before a new one is sent. Results come back through SkinSubscribeCategoryListener or
 * SkinSubscribeListener, which fill networkResponse through setResponseStatus before invoking the
 * caller's INetworkCallback.
 */
package app;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.entity.NetworkResponse;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.INetworkCallback;
import com.iflytek.inputmethod.blc.pb.nano.ThemeSubscribeCategoryProtos;
import com.iflytek.inputmethod.blc.pb.nano.ThemeSubscribeProtos;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.input.skin.entities.SkinSubscribeCategoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * 向服务器请求数据的工具类，包括获取皮肤订阅类别和获取、取消订阅的皮肤<br/>
 *
 */
public class SkinSubscribeLoader {
    /**
     * Last category request sent; it is cancelled when a new one is built and by cancelRequests.
     */
    protected BlcPbRequest categoryRequest;
    /**
     * Last subscribe request sent; it is replaced the same way by sendSubscribeRequest.
     */
    protected BlcPbRequest subscribeRequest;
    /**
     * One response object is reused for both request kinds and for every call, so a later response
     * overwrites the code, request id and type that an earlier one stored.
     */
    NetworkResponse networkResponse = new NetworkResponse();


    /**
     * 拉取皮肤订阅类别
     *
     * @param listener 回调，返回皮肤订阅类别
     */
    public void loadCategories(INetworkCallback listener) {
        // A new category load cancels the previous request before building its own.
        if (categoryRequest != null) {
            categoryRequest.cancel();
        }
        String url = UrlAddresses.getUrlNonblocking("operationblc");
        ThemeSubscribeCategoryProtos.ThemeSubscribeCategoryRequest pbReq = new ThemeSubscribeCategoryProtos.ThemeSubscribeCategoryRequest();
        pbReq.base = ClientInfoManager.getCommonProtos();
        pbReq.biztype = "theme";
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.url(url)
                .operionType(101)
                .version("3.0")
                .cmd("6019")
                .body(pbReq)
                .method(NetRequest.RequestType.POST)
                .listener(new SkinSubscribeCategoryListener(this, listener));
        // The request is stored before it is queued, so a later call or cancelRequests can cancel
        // it.
        categoryRequest = builder.build();
        RequestManager.addRequest(categoryRequest);
    }

    /**
     * 通过接口，获取、取消订阅皮肤，本方法负责拼接String格式字段
     *
     * @param callback 回调
     */
    public void updateSubscription(List<String> addlist,
                                   List<String> cancellist,
                                   INetworkCallback callback) {
        // Null or empty lists become empty strings. Example: ["a","b"] and null give add "a,b" and
        // cancel "".
        String add = joinList(addlist, ",");
        String cancel = joinList(cancellist, ",");
        String url = UrlAddresses.getUrlNonblocking("operationblc");
        sendSubscribeRequest(url, add, cancel, callback);
    }

    /**
     * 通过接口，获取、取消订阅皮肤
     */
    private void sendSubscribeRequest(String url,
                                      String add,
                                      String cancel,
                                      INetworkCallback callback) {
        if (subscribeRequest != null) {
            subscribeRequest.cancel();
        }
        ThemeSubscribeProtos.ThemeSubscribeRequest pbReq = new ThemeSubscribeProtos.ThemeSubscribeRequest();
        pbReq.base = ClientInfoManager.getCommonProtos();
        pbReq.biztype = "theme";
        pbReq.addids = add;
        pbReq.cancelids = cancel;
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.url(url)
                .operionType(102)
                .version("3.0")
                .cmd("6020")
                .body(pbReq)
                .method(NetRequest.RequestType.POST)
                .listener(new SkinSubscribeListener(this, callback));
        subscribeRequest = builder.build();
        RequestManager.addRequest(subscribeRequest);
    }

    /**
     * 单个订阅，调用此方法。
     */
    public void toggleSubscription(String id,
                                   boolean add,
                                   INetworkCallback callback) {
        String url = UrlAddresses.getUrlNonblocking("operationblc");
        // The id goes into the add field or the cancel field depending on add, and the other field
        // is an empty string. Example: id "x" with add false sends add "" and cancel "x".
        sendSubscribeRequest(url, add ? id : "", add ? "" : id, callback);
    }

    /**
     * Appends the splitter after every item, then cuts the last character, which removes the
     * trailing "," that updateSubscription's one-character splitter leaves. Example: ["a","b"]
     * gives "a,b," and then "a,b". A null item is appended as the text "null".
     */
    private String joinList(List<String> list, String splitter) {
        String target = "";
        if (list != null && list.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (String item : list) {
                builder.append(item).append(splitter);
            }
            target = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
        }
        return target;
    }

    /**
     * Called by both listeners before they invoke the caller's callback, so the callback always
     * sees the status of the response that triggered it.
     */
    void setResponseStatus(int resCode,
                           long requestId,
                           int requestType) {
        networkResponse.setErrorCode(resCode);
        networkResponse.mRequestId = requestId;
        networkResponse.setRequestType(requestType);
    }

    /**
     * Maps each item's tagid, name and type into a SkinSubscribeCategoryData, keeping array order;
     * a null array gives null and an empty one gives an empty list.
     */
    List<SkinSubscribeCategoryData> convertCategories(ThemeSubscribeCategoryProtos.ThemSubscribeCategoryItem[] array) {
        if (array == null) {
            return null;
        }
        List<SkinSubscribeCategoryData> list = new ArrayList<>();
        for (ThemeSubscribeCategoryProtos.ThemSubscribeCategoryItem item : array) {
            SkinSubscribeCategoryData categoryData = new SkinSubscribeCategoryData(item.tagid,
                    item.name, item.type);
            list.add(categoryData);
        }
        return list;
    }

    /**
     * Cancels the last request of each kind if one was ever built; the fields keep their
     * references afterwards.
     */
    public void cancelRequests() {
        if (categoryRequest != null) {
            categoryRequest.cancel();
        }
        if (subscribeRequest != null) {
            subscribeRequest.cancel();
        }
    }
}
