package com.iflytek.inputmethod.blc.pb.wrapper;

import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;

import java.util.Map;

/**
 * The client information sent with every blc request: the channel, the common protobuf header
 * and the XML form of a request.
 */
public interface ClientInfoWrapper {

    String getChannelId();

    CommonProtos.CommonRequest getCommonProtos();

    CommonProtos.CommonRequest getCommonProtos(String callScene);

    CommonProtos.CommonRequest getCommonProtos(String callScene, String traceId);

    /**
     * Packs cmd and its param into the XML form of a request.
     */
    String packXmlData(String cmd, Map<String, Object> param);
}
