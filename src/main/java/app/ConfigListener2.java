/*
 * Network listener for the app-list request. On success it parses the response data into a
 * PermissionAppsResponse and passes the apps to the helper's current callback with code 0. Errors
 * and completion do nothing, so a failed request never reaches the callback.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class ConfigListener2 implements RequestListener {

    final PermissionBizHelper bizHelper;

    ConfigListener2(PermissionBizHelper bizHelper) {
        this.bizHelper = bizHelper;
    }

    public void onSuccess(Object response, long timestamp) {
        onPermissionInfo((BasicInfo) response, timestamp);
    }

    public void onError(FlyNetException e, long timestamp) {

    }

    public void onComplete(long timestamp) {

    }

    public void onPermissionInfo(BasicInfo bind, long timestamp) {
        if (bind != null) {
            PermissionAppsResponse response = PermissionAppsResponse
                    .parse(bind.mResponseData);
            // The callback is read when the response arrives, not when the request was sent, so a
            // later fetch on the helper redirects this result.
            if (bizHelper.callback != null && response != null && response.apps != null) {
                bizHelper.callback.onAppsFetched(0, response.apps);
            }
        }
    }

}
