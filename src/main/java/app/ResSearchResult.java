/*
 * Value holder pairing one resource-search response with its error code and request id.
 */
package app;

import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;

class ResSearchResult {
    int errorCode;
    long requestId;
    ResSearchProtos.ResSearchResponse response;
}
