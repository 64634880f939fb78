/*
 * Sends two network requests through RequestManager, the app list (operation type 87) and per-app
 * configs (operation type 88), and routes the parsed results to one PermissionCallback. Each
 * public fetch stores its callback in the shared callback field before sending. The listeners read
 * that field when a response arrives, so a later fetch replaces the callback for both request
 * kinds. Each request kind keeps its last request in a field and cancels it before sending a new
 * one. dispatchResponse parses the same two responses when one is handed in from outside the
 * listeners.
 */
package app;

import android.content.Context;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.ArrayUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.constants.InterfaceNumber;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest$Builder;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionBizHelper {

    //应用列表
    private BlcXmlRequest    infoRequest;
    /**
     * Listener for the app-list request; it holds this helper so it can read callback once the
     * response arrives.
     */
    private RequestListener<BasicInfo> infoListener = new ConfigListener2(this);

    /**
     * Shared by both listeners and dispatchResponse; whichever fetch or handle call ran last
     * decides who is notified.
     */
    PermissionCallback callback;
    public RequestListener<BasicInfo> configListener = new SoftConfigListener(this);
    public BlcXmlRequest configRequest;

    private Context context;

    public PermissionBizHelper(Context context) {
        this.context = context;
    }

    public void fetchPermissionInfo(PermissionCallback callback){
        this.callback = callback;
        requestPermissionInfo();
    }
    /**
     * Sets the callback, then parses the given response as a listener would; operion selects the
     * parser.
     */
    public void handleResponseWithCallback(PermissionCallback callback, int what, BasicInfo bind, long timestamp, int operion){
        this.callback = callback;
        dispatchResponse(what,bind,timestamp,operion);
    }

    /**
     * With a null or empty list nothing is sent and the previous callback stays in place.
     */
    public void fetchPermissionConfigs(List<String> list,PermissionCallback callback){
        if(list == null || list.size() == 0) {
            if (Logging.isDebugLogging()) {
                Logging.i("PermissionBizHelper", "requestPermissionConfigs appid list is empty");
            }
        }else {
            this.callback = callback;
            requestPermissionConfigs(list);
        }
    }

    /**
     * A null bind, or an operion other than 87 or 88, does nothing; either result reaches the
     * callback, with code 0, only when the parsed list is non-null.
     */
    public void dispatchResponse(int what, BasicInfo bind, long timestamp, int operion){
        if(bind!=null){
            switch (operion){
                case 87:
                    PermissionAppsResponse response = PermissionAppsResponse.parse(bind.mResponseData);
                    if(response!=null && response.apps!=null && callback!=null){
                        callback.onAppsFetched(0,response.apps);
                    }
                    break;
                case 88:
                    PermissionConfigResponse response2 = PermissionConfigResponse.parse(bind.mResponseData);
                    if(response2!=null && response2.softConfigs!=null && callback!=null){
                        callback.onConfigFetched(0,response2.softConfigs);
                    }
                    break;
            }
        }
    }

    private void requestPermissionInfo() {
        // Cancels the previous app-list request before a new one replaces it in infoRequest.
        if (infoRequest != null) {
            infoRequest.cancel();
        }
        BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
        // The body is empty, and the request is tagged with operation type 87, the value
        // dispatchResponse uses for app lists.
        builder.listener(infoListener).url(UrlAddresses.getUrlNonblocking(
                "base"))
                .cmd(InterfaceNumber.getInterfaceNumber("permsofts"))
                .version("2.0").cmdName("permsofts")
                .body(new HashMap<String, Object>()).operionType(87);
        infoRequest = builder.build();
        RequestManager.addRequest(infoRequest);
    }


    /**
     * 配置
     */
    public void requestPermissionConfigs(List<String> appidlist){
        // Checked again here because this public method can be called without going through
        // fetchPermissionConfigs.
        if(!ArrayUtils.isEmpty(appidlist)){
            if (configRequest != null) {
                configRequest.cancel();
            }
            StringBuilder param = new StringBuilder();
            // Joins the ids with commas and no trailing comma, e.g. ["a", "b", "c"] becomes
            // "a,b,c".
            for (int i = 0; i < appidlist.size(); i++) {
                param.append(appidlist.get(i));
                if (i != appidlist.size() - 1) {
                    param.append(",");
                }
            }

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("softids", param.toString());
            BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            // Sent as a POST with the joined ids under softids and operation type 88, which
            // matches the config branch of dispatchResponse.
            builder.listener(configListener).url(BlcUtils.getUrl(88))
                    .version("2.0")
                    .cmd("permsoftconfig")
                    .operionType(88)
                    .body(params).method(NetRequest.RequestType.POST);
            configRequest = builder.build();
            RequestManager.addRequest(configRequest);
        }
    }
}
