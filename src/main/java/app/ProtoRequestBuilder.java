/*
 * Builds a protobuf RequestMsg from a pinyin query plus client identity fields, serializes it and
 * encrypts it with the caller's key. It also composes the request URL with a time and a protocol
 * version query. buildRequestBody calls buildProtoMessage and encrypts only a non-null result.
 * buildUrl reuses one StringBuilder kept on the instance between calls.
 */
package app;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.inputmethod.smart.api.pb.PinyinCloudProtos;
import com.iflytek.inputmethod.smart.api.pb.PinyinCloudProtos.RequestMsg;

public class ProtoRequestBuilder extends RequestBuilder {
    /**
     * Settings under keys 1, 2 and 3 feed mth, fzy and lang; without them, no message is built.
     */
    private SparseIntArray intParams;

    private StringBuilder urlBuilder;


    public ProtoRequestBuilder(SparseIntArray intParams) {
        this.intParams = intParams;
    }

    @Override
    public byte[] buildRequestBody(String input, int length, String context, String extra, byte[] key, String userappId, String uid,
            String cliver, String netType) {
        byte[] data = buildProtoMessage(input, length, context, extra, userappId, uid, cliver, netType);
        if (data == null) {
            return null;
        }
        data = DesUtils.desEncrypt(data, key);
        return data;
    }


    public byte[] buildProtoMessage(String input, int length, String context, String extra, String userappId, String uid, String cliver, String netType) {
        if (intParams == null) {
            return null;
        }

        final RequestMsg msg = new RequestMsg();
        // Four key-value pairs in a fixed order: app_id, uid, cli_ver and net_type, with the
        // values passed through as given.
        PinyinCloudProtos.KVParams[] params = new PinyinCloudProtos.KVParams[4];
        String EXTRA_APPID = "app_id";
        String EXTRA_UID = "uid";
        String EXTRA_CLIV = "cli_ver";
        String EXTRA_NET_TYPE = "net_type";
        
        PinyinCloudProtos.KVParams param = new PinyinCloudProtos.KVParams();
        param.k = EXTRA_APPID;
        param.v = userappId;
        params[0] = param;
        param = new PinyinCloudProtos.KVParams();
        param.k = EXTRA_UID;
        param.v = uid;
        params[1] = param;
        param = new PinyinCloudProtos.KVParams();
        param.k = EXTRA_CLIV;
        param.v = cliver;
        params[2] = param;
        param = new PinyinCloudProtos.KVParams();
        param.k = EXTRA_NET_TYPE;
        param.v = netType;
        params[3] = param;

        msg.input = input;
        // SparseIntArray.get returns 0 for an absent key, so unset settings are sent as 0.
        msg.mth = intParams.get(1);
        msg.fzy = intParams.get(2);
        msg.lang = intParams.get(3);
        msg.extra = params;
        // context is set only when non-empty and length only when positive; otherwise these fields
        // keep RequestMsg's defaults.
        if (context != null && context.length() > 0) {
            msg.context = context;
        }
        if (length > 0) {
            msg.length = length;
        }

        return MessageNano.toByteArray(msg);
    }

    @Override
    public String buildUrl(String server, String uri, String timestamp) {
        if (TextUtils.isEmpty(server)) {
            return null;
        }

        if (urlBuilder == null) {
            urlBuilder = new StringBuilder();
        }
        String TIME = "time";
        String PROTO = "proto";
        int PROTO_VERSION = 2;
        // Clearing the reused builder keeps the previous URL out of this one.
        urlBuilder.delete(0, urlBuilder.length());
        urlBuilder.append(server);
        // Example: server "h/p" and timestamp "123" give "h/p?time=123&proto=2.0"; a server that
        // already ends in '?' gets no second '?'.
        if (!server.endsWith("?")) {
            urlBuilder.append("?");
        }
        urlBuilder.append(TIME).append("=").append(timestamp);
        urlBuilder.append("&").append(PROTO).append("=").append(PROTO_VERSION + ".0");
        return urlBuilder.toString();
    }
}
