package app;

import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetPluginRes;
import com.iflytek.inputmethod.blc.entity.NetPluginSummary;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;

import java.util.ArrayList;

/**
 * Looks a plugin up in the server's plugin list for the detail page: the page gets a NetPluginRes
 * holding only that plugin (none when the server does not have it), or the failure as it came.
 */
public class PluginInstallHelper implements BlcOperationResultListener {

    private final BlcOperationResultListener target;
    private PluginBlcRequester requester;
    private BaseBlcRequest request;
    private String pluginId;

    public PluginInstallHelper(BlcOperationResultListener target) {
        this.target = target;
    }

    /**
     * token is the request token, null for the default one.
     */
    public void start(String token, String pluginId) {
        this.pluginId = pluginId;
        // One requester is reused across starts. A second start replaces the stored request, so
        // release() cancels only the latest one.
        if (this.requester == null) {
            this.requester = new PluginBlcRequester(this);
        }
        // "0" is sent when no token is given.
        this.request = this.requester.requestPlugin(token == null ? "0" : token, null);
    }

    public void release() {
        if (this.requester != null) {
            this.requester.cancelRequest(this.request);
        }
        // Can be called again; the requester is kept for a later start.
        this.request = null;
    }

    @Override
    public void onResult(int errorCode, BasicInfo result, long requestId, int type) {
        // Only a successful plugin list is narrowed; errors and other result types pass on
        // unchanged.
        if (errorCode == 0 && result instanceof NetPluginRes && result.mSuccessful) {
            NetPluginRes all = (NetPluginRes) result;
            NetPluginRes one = new NetPluginRes();
            one.mSuccessful = true;
            one.mDesc = all.mDesc;
            // Marked as the end, with total equal to the matches, so total is 0 or 1.
            one.mIsEnd = true;
            one.setStatUrl(all.getStatUrl());
            ArrayList<NetPluginSummary> found = new ArrayList<NetPluginSummary>();
            if (all.mPluginInfos != null) {
                for (NetPluginSummary summary : all.mPluginInfos) {
                    // The first match wins; a null pluginId matches nothing and gives an empty
                    // list.
                    if (summary != null && this.pluginId != null && this.pluginId.equals(summary.mPluginId)) {
                        found.add(summary);
                        break;
                    }
                }
            }
            one.setNetPluginInfos(found);
            one.setTotal(found.size());
            // requestId and type are passed on as received, so the page can match the answer to
            // its request.
            this.target.onResult(errorCode, one, requestId, type);
        } else {
            this.target.onResult(errorCode, result, requestId, type);
        }
    }
}
