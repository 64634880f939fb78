/*
 * Builds a resource-file request for the operationblc endpoint and queues it with RequestManager.
 * The reply is handled asynchronously by a ResourceResponseListener that holds the callback
 * together with the type, pVersion and uptime. The request is dropped without any callback when
 * callback is null or no common client request is available. log writes only when debug logging is
 * on.
 */
package com.iflytek.inputmethod.common.util.serverresourceutils;

import app.ResourceResponseListener;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

public class ResourceLoader {

    private static final String TAG = "ResourceLoader";

    public static void loadResourceInfo(int type, String uptime, int pVersion, int quality, ResourceCallback callback) {
        if (callback == null) {
            return;
        }
        String url = UrlAddresses.getUrlNonblocking("operationblc");
        CommonProtos.CommonRequest commonRequest = ClientInfoManager.getCommonProtos();
        if (null == commonRequest) {
            return;
        }
        GetResFileProtos.ResFileRequest request = new GetResFileProtos.ResFileRequest();
        request.base = commonRequest;
        // A value of -1 leaves type or quality out of the request; for example type 5 is sent as
        // "5", while -1 sends no type field.
        if (type != -1) {
            request.type = String.valueOf(type);
        }
        if (uptime != null) {
            request.uptime = uptime;
        }
        if (quality != -1) {
            request.quality = String.valueOf(quality);
        }

        // pVersion is never sent to the server; it reaches only the listener, together with the
        // raw type and uptime.
        ResourceResponseListener loaderListener = new ResourceResponseListener(type, callback, pVersion, uptime);
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(loaderListener)
                .url(url)
                .operionType(74)
                .version("3.0")
                .cmd("100810")
                .body(request)
                .method(NetRequest.RequestType.POST);
        RequestManager.addRequest(builder.build());
    }

    public static void log(String msg) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, msg);
        }
    }
}
