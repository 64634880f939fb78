package app;

import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;

/**
 * Result of an ad request: the first ad of the answer, or the error code and the answer (if any).
 */
public interface AdRequestCallback {

    void onAdRequestSuccess(long requestId, NetAdInfoItem adInfo);

    /**
     * basicInfo is null when no answer arrived; requestId ties the failure to its request.
     */
    void onAdRequestFailure(int errorCode, BasicInfo basicInfo, long requestId);
}
