/*
 * Sends theme requests over the network and hands results back on a Handler. Each request method
 * builds a request with getThemeRes, submits it with RequestManager.addRequest, and keeps it in
 * pendingRequests under the returned key so cancelRequest can find it. Replies reach
 * ThemeRequestListener2, which calls onThemeResponse; that wraps them in a ThemeResult and posts
 * message 1 to ThemeResponseHandler, which passes them to the result callback.
 */
package app;

import android.os.Handler;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.ThemeRequestManager;

import java.util.HashMap;

public class ThemeRequestHelper {    private static final String logTag = ThemeRequestHelper.class.getSimpleName();    private BlcPbRequest categoryRequest;    private BlcPbRequest detailRequest;
    private HashMap<Long, BlcPbRequest> pendingRequests;
    private BlcPbRequest nameRequest;    private ThemeRequestManager requestManager;    ThemeResultCallback resultCallback;
    /**
     * Created with Handler's no-argument constructor, so it binds to the looper of the thread that
     * builds this helper and the callback runs there; that thread needs a looper.
     */
    private Handler handler = new ThemeResponseHandler(this);
    private RequestListener<GetThemeProtos.ThemeResponse> responseListener = new ThemeRequestListener2(this);    public ThemeRequestHelper() {
        this.requestManager = new ThemeRequestManager();
        this.pendingRequests = new HashMap<>();
    }    public void setResultCallback(ThemeResultCallback themeResultCallback) {
        this.resultCallback = themeResultCallback;
    }
    public long requestThemeByName(String skinName) {
        // The name goes in the fourth slot, with every other slot null.
        this.nameRequest = this.requestManager.getThemeRes(null, null, null, skinName, null, this.responseListener);
        long ret = RequestManager.addRequest(this.nameRequest);
        this.pendingRequests.put(ret, this.nameRequest);
        return ret;
    }    public long requestThemeDetail(long categoryId, long pageNumber) {
        // Category and page go as decimal strings in the first two slots, so 5 and 2 become "5"
        // and "2".
        this.detailRequest = this.requestManager.getThemeRes(String.valueOf(categoryId), String.valueOf(pageNumber), null, null, null, this.responseListener);
        long ret = RequestManager.addRequest(this.detailRequest);
        this.pendingRequests.put(ret, this.detailRequest);
        return ret;
    }
    public long requestThemeList(int operationType, long categoryId, long pageNumber) {
        // Same slots as a detail request, with the operation type added as the third string.
        this.categoryRequest = this.requestManager.getThemeRes(String.valueOf(categoryId), String.valueOf(pageNumber), String.valueOf(operationType), null, null, this.responseListener);
        long ret = RequestManager.addRequest(this.categoryRequest);
        this.pendingRequests.put(ret, this.categoryRequest);
        return ret;
    }    public void cancelRequest(long requestKey) {
        // Unknown keys are ignored; a cancelled request stays in the map.
        if (this.pendingRequests != null && this.pendingRequests.containsKey(requestKey)) {
            BlcPbRequest tmp = this.pendingRequests.get(requestKey);
            tmp.cancel();
        }
    }    public void release() {
    }    public void onThemeResponse(int ret, GetThemeProtos.ThemeResponse responseData, long requestKey, int operationType) {
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "onResule result = " + responseData);
        }
        ThemeResult result=new ThemeResult(this);
        result.resultCode = ret;
        result.info = PbResultHelper.getTheme(responseData);
        result.requestId = requestKey;
        result.type = operationType;
        this.handler.sendMessage(this.handler.obtainMessage(1, result));
    }
}
