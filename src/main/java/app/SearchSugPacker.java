/*
 * Builds the protobuf request for a suggestion query, optionally DES-encrypts it with a
 * caller-supplied key, and builds the query URL carrying a time value and protocol 4.0.
 * packRequest fills a fixed set of extra key-value pairs, the input, the decode results and a
 * source read from settings, and encryptRequest wraps its output.
 */
package app;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchMsg;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchMsg;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchMsg;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

public class SearchSugPacker {
    private StringBuilder urlBuilder;

    /**
     * Returns null if packing yields null; otherwise it returns the DES output of the packed bytes
     * under key.
     */
    public byte[] encryptRequest(String input, int length, String context, String hanzi, String app3, byte[] key, String appId, String uid, String clientVersion, String netType) {
        byte[] packRequest = packRequest(input, length, context, hanzi, app3, appId, uid, clientVersion, netType);
        if (packRequest == null) {
            return null;
        }
        return DesUtils.desEncrypt(packRequest, key);
    }

    public byte[] packRequest(String input, int length, String context, String hanzi, String app3, String appId, String uid, String clientVersion, String netType) {
        SearchMsg.RequestMsg requestMsg = new SearchMsg.RequestMsg();
        // There are four extras in fixed order: app_id, uid, cli_ver, net_type. A null value is
        // sent as an empty string rather than omitted.
        SearchMsg.KVParams[] extraParams = new SearchMsg.KVParams[4];
        SearchMsg.KVParams appIdParam = new SearchMsg.KVParams();
        appIdParam.k = "app_id";
        if (appId == null) {
            appIdParam.v = "";
        } else {
            appIdParam.v = appId;
        }
        extraParams[0] = appIdParam;
        SearchMsg.KVParams uidParam = new SearchMsg.KVParams();
        uidParam.k = "uid";
        if (uid == null) {
            uidParam.v = "";
        } else {
            uidParam.v = uid;
        }
        extraParams[1] = uidParam;
        SearchMsg.KVParams versionParam = new SearchMsg.KVParams();
        versionParam.k = "cli_ver";
        if (clientVersion == null) {
            versionParam.v = "";
        } else {
            versionParam.v = clientVersion;
        }
        extraParams[2] = versionParam;
        SearchMsg.KVParams netTypeParam = new SearchMsg.KVParams();
        netTypeParam.k = "net_type";
        if (netType == null) {
            netTypeParam.v = "";
        } else {
            netTypeParam.v = netType;
        }
        extraParams[3] = netTypeParam;
        if (input == null) {
            input = "";
        }
        requestMsg.input = input;
        requestMsg.extra = extraParams;
        // context and length are set only when non-empty and positive, so otherwise the message
        // keeps their defaults.
        if (context != null && context.length() > 0) {
            requestMsg.context = context;
        }
        if (length > 0) {
            requestMsg.length = length;
        }
        SearchMsg.DecodeResults decodeResults = new SearchMsg.DecodeResults();
        if (hanzi == null) {
            hanzi = "";
        }
        decodeResults.hanzi = hanzi;
        // The single decode entry uses the input, already defaulted to an empty string, as its
        // pinyin.
        decodeResults.pinyin = input;
        requestMsg.decode = new SearchMsg.DecodeResults[]{decodeResults};
        if (app3 == null) {
            app3 = "";
        }
        requestMsg.app_3 = app3;
        String searchSugRealTimeSearch = AssistSettings.getSearchSugRealTimeSearch();
        if (Logging.isDebugLogging()) {
            Logging.d("SmartSearchSugPacker", "source: " + searchSugRealTimeSearch);
        }
        // source is set only when the setting is a non-empty digit string, for example "3" gives
        // 3; any other value leaves the default.
        if (!TextUtils.isEmpty(searchSugRealTimeSearch) && TextUtils.isDigitsOnly(searchSugRealTimeSearch)) {
            requestMsg.source = Integer.valueOf(searchSugRealTimeSearch);
            if (Logging.isDebugLogging()) {
                Logging.d("SmartSearchSugPacker", "requestMsg.source: " + requestMsg.source);
            }
        }
        return MessageNano.toByteArray(requestMsg);
    }

    public String buildUrl(String baseUrl, String time) {
        // An empty or null base yields null.
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        // One builder is kept and cleared at the start of each call, so nothing from a previous
        // URL carries over.
        if (this.urlBuilder == null) {
            this.urlBuilder = new StringBuilder();
        }
        this.urlBuilder.delete(0, this.urlBuilder.length());
        this.urlBuilder.append(baseUrl);
        // For base "b" and time "123" the result is b?time=123&proto=4.0; a base already ending in
        // ? gets no second one.
        if (!baseUrl.endsWith("?")) {
            this.urlBuilder.append("?");
        }
        this.urlBuilder.append("time");
        this.urlBuilder.append("=");
        this.urlBuilder.append(time);
        this.urlBuilder.append("&");
        this.urlBuilder.append("proto");
        this.urlBuilder.append("=");
        this.urlBuilder.append("4.0");
        return this.urlBuilder.toString();
    }
}
