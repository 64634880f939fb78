package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.common.util.serverresourceutils.ResourceCallback;
import com.iflytek.inputmethod.common.util.serverresourceutils.ResourceLoader;

/**
 * Answer to ResourceLoader.loadResourceInfo: hands the first resource item of the response to the
 * callback, unless the response is of another type, has no item, is as old as the caller's
 * timestamp, or was made for another protocol version.
 */
public class djs implements RequestListener {

    private final int type;
    private final ResourceCallback callback;
    private final int pVersion;
    private final String uptime;

    public djs(int type, ResourceCallback callback, int pVersion, String uptime) {
        this.type = type;
        this.callback = callback;
        this.pVersion = pVersion;
        this.uptime = uptime;
    }

    @Override
    public void onSuccess(Object result, long requestId) {
        if (!(result instanceof GetResFileProtos.ResFileResponse)) {
            callback.onFailed(ResourceCallback.INVALID_DATA);
            return;
        }
        GetResFileProtos.ResFileResponse response = (GetResFileProtos.ResFileResponse) result;
        if (type != -1 && response.type != null && !String.valueOf(type).equals(response.type)) {
            ResourceLoader.log("response type " + response.type + " for request type " + type);
            callback.onFailed(ResourceCallback.INVALID_DATA);
            return;
        }
        GetResFileProtos.ResItem item = firstItem(response);
        if (item == null) {
            callback.onFailed(ResourceCallback.INVALID_DATA);
            return;
        }
        if (uptime != null && TextUtils.equals(uptime, item.upTime)) {
            callback.onFailed(ResourceCallback.RESOURCE_IS_UP_TO_DATE);
            return;
        }
        if (pVersion != -1 && !TextUtils.isEmpty(item.pver) && !versionMatches(item.pver)) {
            callback.onFailed(ResourceCallback.VERSION_UNMATCHED);
            return;
        }
        callback.onGetResourceInfo(item);
    }

    private boolean versionMatches(String pver) {
        try {
            return (int) Float.parseFloat(pver) == pVersion;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static GetResFileProtos.ResItem firstItem(GetResFileProtos.ResFileResponse response) {
        if (response.cat == null) {
            return null;
        }
        for (GetResFileProtos.ResCategory category : response.cat) {
            if (category != null && category.res != null) {
                for (GetResFileProtos.ResItem item : category.res) {
                    if (item != null) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onError(FlyNetException e, long requestId) {
        ResourceLoader.log("load resource info failed: " + (e == null ? null : e.code));
        callback.onFailed(ResourceCallback.FAILED);
    }

    @Override
    public void onComplete(long requestId) {
    }
}
