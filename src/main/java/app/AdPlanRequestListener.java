/*
 * Receives the ad plan reply for an AdPlanHandler. It stores the reply only when it answers the
 * current request and carries both a type and a value. onComplete clears the pending id so that a
 * new request can be sent.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetAdPlan;

class AdPlanRequestListener implements RequestListener<GetAdPlan.SimpleAdPlanResponse> {
    final AdPlanHandler owner;

    AdPlanRequestListener(AdPlanHandler owner) {
        this.owner = owner;
    }

    public void onSuccess(GetAdPlan.SimpleAdPlanResponse response, long id) {
        handleResponse((GetAdPlan.SimpleAdPlanResponse) response, id);
    }

    public void onError(FlyNetException e, long id) {
    }

    public void onComplete(long id) {
        this.owner.requestId = -1;
    }

    public void handleResponse(GetAdPlan.SimpleAdPlanResponse response, long id) {
        if (this.owner.requestId == id && response != null && !TextUtils.isEmpty(response.type) && !TextUtils.isEmpty(response.value)) {
            this.owner.adPlan = response;
        }
    }
}
