/*
 * Adapts a network listener for ad protobuf responses to the manager's result callback. On success
 * it converts the AdResponse to a NetAdInfo and reports code 0. On error it reports the
 * exception's code with null info. Both paths pass the request id through, pass the constant 51 as
 * the last argument, and do nothing when the manager has no listener set.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.NetAdInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.ad.nano.GetAdProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.GetAdRequestManager;

public class AdRequestListener implements RequestListener<GetAdProtos.AdResponse> {

    final GetAdRequestManager manager;

    public AdRequestListener(GetAdRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(GetAdProtos.AdResponse result, long requestId) {
        this.handleResponse((GetAdProtos.AdResponse) result, requestId);
    }

    public void handleResponse(GetAdProtos.AdResponse response, long requestId) {
        NetAdInfo adInfo = PbResultHelper.getAdInfo(response);
        // The listener is read from the manager when the response arrives, so a listener set or
        // cleared after construction is still honored.
        if (this.manager.mOnGetAdResultListener != null) {
            this.manager.mOnGetAdResultListener.onResult(0, adInfo, requestId, 51);
        }

    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        if (this.manager.mOnGetAdResultListener != null) {
            this.manager.mOnGetAdResultListener.onResult(e.code, null, requestId, 51);
        }

    }

    @Override
    public void onComplete(long requestId) {
    }
}
