package com.iflytek.inputmethod.blc.helper;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.constants.InterfaceNumber;
import com.iflytek.inputmethod.blc.entity.OperationType;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest$Builder;

import java.util.HashMap;
import java.util.Map;

/**
 * Queues a "downres" request (download resource of a type: 2 stroke, 7 theme, 16 expression, ...)
 * and returns it so the caller can cancel it. The operation type picks how the answer is parsed.
 */
public final class DownResHelper {

    private DownResHelper() {
    }

    /**
     * Unset arguments (null, or a negative hasChild) are left out of the request body.
     */
    public static BlcXmlRequest getDownRes(int type, String childType, String id, String clientId, String resId,
            int hasChild, RequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // type is always sent; only the other arguments may be left out.
        params.put("type", type);
        if (childType != null) {
            params.put("childtype", childType);
        }
        if (id != null) {
            params.put("id", id);
        }
        if (clientId != null) {
            params.put("clientid", clientId);
        }
        if (resId != null) {
            params.put("resid", resId);
        }
        // A hasChild of 0 is sent; only negatives are left out.
        if (hasChild >= 0) {
            params.put("haschild", hasChild);
        }
        // The operation type picks both the URL and how the answer is parsed, so it must be known
        // before the builder is set up.
        int operationType = getOperationType(type);
        BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
        builder.listener(listener).url(BlcUtils.getUrl(operationType)).version("2.0").oldApi(false)
                .operionType(operationType).cmd(InterfaceNumber.getInterfaceNumber("downres")).body(params)
                .method(NetRequest.RequestType.POST);
        BlcXmlRequest request = builder.build();
        // Queued before it is returned, so the caller holds the same object the manager runs and
        // can cancel it.
        RequestManager.addRequest(request);
        return request;
    }

    private static int getOperationType(int type) {
        // Types other than 2, 7 and 16 all share GET_DOWN_RES.
        switch (type) {
        case 2:
            return OperationType.GET_STROKE_URL;
        case 7:
            return OperationType.GET_MORE_THEME;
        case 16:
            return OperationType.GET_EXPRESSION;
        default:
            return OperationType.GET_DOWN_RES;
        }
    }
}
