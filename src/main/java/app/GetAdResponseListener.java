package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.GetAdRequestManager;
import com.iflytek.inputmethod.blc.entity.NetAdInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.ad.nano.GetAdProtos;

/**
 * Converts splash ad responses to NetAdInfo and reports them to the manager's listener with
 * type 51; an error is reported with its code and no ad.
 */
public class GetAdResponseListener implements RequestListener<GetAdProtos.AdResponse> {

    final GetAdRequestManager manager;

    public GetAdResponseListener(GetAdRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(GetAdProtos.AdResponse result, long requestId) {
        // Converted before the listener check, so the response is parsed even when no one listens.
        NetAdInfo adInfo = PbResultHelper.getAdInfo(result);
        if (this.manager.mOnGetAdResultListener != null) {
            // Result code 0 marks success; 51 is the type every result from this listener carries.
            this.manager.mOnGetAdResultListener.onResult(0, adInfo, requestId, 51);
        }
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        if (this.manager.mOnGetAdResultListener != null) {
            // The exception's code becomes the result code, and no ad is passed.
            this.manager.mOnGetAdResultListener.onResult(e.code, null, requestId, 51);
        }
    }

    @Override
    public void onComplete(long requestId) {
    }
}
