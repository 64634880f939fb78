/*
 * Network listener for the per-app config request. On success it parses the response into a
 * PermissionConfigResponse and passes softConfigs to the helper's current callback with code 0.
 * Errors and completion do nothing, so a failed request never reaches the callback.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class SoftConfigListener implements RequestListener {

    final PermissionBizHelper bizHelper;

    SoftConfigListener(PermissionBizHelper bizHelper) {
        this.bizHelper = bizHelper;
    }

    public void onSuccess(Object response, long timestamp) {
        onPermissionConfig((BasicInfo) response, timestamp);
    }

    public void onError(FlyNetException e, long timestamp) {

    }

    public void onComplete(long timestamp) {
    }

    /**
     * A null bind, a failed parse, missing softConfigs or no callback all end without any
     * notification.
     */
    public void onPermissionConfig(BasicInfo bind, long timestamp) {
        if (bind != null) {
            PermissionConfigResponse response = PermissionConfigResponse
                    .parse(bind.mResponseData);
            if (response != null) {
                if (response.softConfigs != null &&  bizHelper.callback != null) {
                    bizHelper.callback.onConfigFetched(0, response.softConfigs);
                }
            }
        }
    }

}
