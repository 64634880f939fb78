/*
 * Turns the server's answer to a resource-file request into one callback outcome:
 * onGetResourceInfo with the first item of the first category, or onFailed with a code. The
 * request's resource type, expected major version and last known timestamp are captured at
 * construction and checked against that item. The codes used here are 1 for a missing category,
 * item or url, 2 for a network error, 3 for a version mismatch and 4 when the timestamp is
 * unchanged.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.common.util.serverresourceutils.ResourceCallback;
import com.iflytek.inputmethod.common.util.serverresourceutils.ResourceLoader;

public final class ResourceResponseListener implements RequestListener<GetResFileProtos.ResFileResponse> {
    final int resType;
    final ResourceCallback callback;
    final int requestVersion;
    final String requestTimeStamp;

    public ResourceResponseListener(int resType, ResourceCallback callback, int requestVersion, String requestTimeStamp) {
        this.resType = resType;
        this.callback = callback;
        this.requestVersion = requestVersion;
        this.requestTimeStamp = requestTimeStamp;
    }

    @Override
    public void onSuccess(GetResFileProtos.ResFileResponse response, long requestId) {
        handleResponse(response, requestId);
    }

    /**
     * The body runs inside a catch-all, so an exception such as a non-numeric version ends
     * processing with no callback at all.
     */
    public void handleResponse(GetResFileProtos.ResFileResponse response, long requestId) {
        try {
            ResourceLoader.log("get resource success; res type = " + resType + "; response = " + response);
            if (response.cat != null && response.cat.length > 0) {
                GetResFileProtos.ResCategory resCategory = response.cat[0];
                if (resCategory.res == null || resCategory.res.length <= 0) {
                    ResourceLoader.log("resCategory.res is invalid");
                    callback.onFailed(1);
                } else {
                    // Only the first item of the first category is examined; any further items or
                    // categories are ignored.
                    GetResFileProtos.ResItem resItem = resCategory.res[0];
                    if (resItem == null) {
                        ResourceLoader.log("resItem is invalid");
                        callback.onFailed(1);
                    } else {
                        String url = resItem.linkUrl;
                        String timeStamp = resItem.upTime;
                        String version = resItem.version;
                        if (!TextUtils.isEmpty(version)) {
                            // The major number before the first dot must equal requestVersion:
                            // "5.2.1" gives 5, which matches a request for 5, while "6.0" against
                            // 5 fails with code 3. An empty version skips the check.
                            String[] versionParts = version.split("\\.");
                            if (versionParts != null && versionParts.length > 0) {
                                int versionCode = Integer.parseInt(versionParts[0]);
                                if (versionCode != requestVersion) {
                                    ResourceLoader.log("version code = " + versionCode + "; and request version = " + requestVersion);
                                    callback.onFailed(3);
                                    return;
                                }
                            }
                        }

                        if (TextUtils.isEmpty(url)) {
                            ResourceLoader.log("resource url is invalid");
                            callback.onFailed(1);
                        } else if (timeStamp != null && timeStamp.equals(requestTimeStamp)) {
                            ResourceLoader.log("time stamp is equal, so resource need not update");
                            callback.onFailed(4);
                        } else {
                            callback.onGetResourceInfo(resItem);
                        }
                    }
                }
            } else {
                ResourceLoader.log("response.cat is invalid");
                callback.onFailed(1);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onError(FlyNetException exception, long requestId) {
        // A null exception is logged with an empty message, and every network error maps to code
        // 2.
        ResourceLoader.log("get resource failed; res type = " + resType + "; exception = " + (exception == null ? "" : exception.msg));
        callback.onFailed(2);
    }


    @Override
    public void onComplete(long requestId) {
        ResourceLoader.log("get resource complete");
    }
}
