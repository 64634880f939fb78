/*
 * Turns a suggestion server response into SmartSugResult objects. parseEncrypted first
 * DES-decrypts the data with the given key, then passes it to parseResponse.
 */
package app;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchMsg;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchMsg;

import java.util.ArrayList;
import java.util.List;

public class SearchSugParser {
    public List<SmartSugResult> parseEncrypted(byte[] data, byte[] key) {
        if (Logging.isDebugLogging()) {
            // The raw bytes are logged as a String only when debug logging is on.
            Logging.d("SmartSearchSugParser", "result data before decrypt\uff1a" + new String(data));
        }
        // A null decryption result is returned as null without parsing.
        byte[] decrypted = DesUtils.desDecrypt(data, key);
        if (decrypted == null) {
            return null;
        }
        return parseResponse(decrypted);
    }

    public List<SmartSugResult> parseResponse(byte[] data) {
        SearchMsg.ResponseMsg responseMsg;
        try {
            responseMsg = SearchMsg.ResponseMsg.parseFrom(data);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
            responseMsg = null;
        }
        // A parse failure, a non-zero code or an empty results array all yield null, not an empty
        // list.
        if (responseMsg == null || responseMsg.code != 0) {
            return null;
        }
        SearchMsg.Results[] resultsArr = responseMsg.results;
        if (resultsArr == null || resultsArr.length == 0) {
            return null;
        }
        int length = resultsArr.length;
        ArrayList resultList = new ArrayList(length);
        // Null entries are skipped, so the list can be shorter than the array, or empty.
        for (int i = 0; i < length; i++) {
            SmartSugResult convertResult = convertResult(resultsArr[i]);
            if (convertResult != null) {
                resultList.add(convertResult);
            }
        }
        return resultList;
    }

    /**
     * Copies item, url, action type, show type and source one to one; no field is checked.
     */
    private SmartSugResult convertResult(SearchMsg.Results results) {
        if (results == null) {
            return null;
        }
        SmartSugResult smartSugResult = new SmartSugResult();
        smartSugResult.setItem(results.item);
        smartSugResult.setUrl(results.url);
        smartSugResult.setActionType(results.actiontype);
        smartSugResult.setShowType(results.showtype);
        smartSugResult.setSource(results.source);
        return smartSugResult;
    }
}
