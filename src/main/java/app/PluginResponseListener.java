/*
 * Bridges network results back to the requester. A success converts the response with
 * convertResponse and reports it with code 0, while an error reports the exception's code with no
 * data. Both pass the request id and the fixed value 38, and nothing is reported when the
 * requester has no result listener.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos;

class PluginResponseListener implements RequestListener<PluginProtos.PluginResponse> {
    final PluginBlcRequester owner;
    PluginResponseListener(PluginBlcRequester owner) {
        this.owner = owner;
    }
    
    @Override
    public void onComplete(long reqID) {
        
    }
    @Override
    public void onSuccess(PluginProtos.PluginResponse response, long reqID) {
        handleResponse(response, reqID);
    }
    public void handleResponse(PluginProtos.PluginResponse response, long reqID) {
        BasicInfo basicInfo = owner.convertResponse(response);
        if (owner.resultListener != null) {
            owner.resultListener.onResult(0, basicInfo, reqID, 38);
        }
    }
    @Override
    public void onError(FlyNetException e, long reqID) {
        if (owner.resultListener != null) {
            owner.resultListener.onResult(e.code, null, reqID, 38);
        }
    }
}
