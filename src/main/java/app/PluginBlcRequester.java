/*
 * Issues plugin list requests and converts their protobuf responses into a NetPluginRes. Only one
 * request is tracked: starting a new one cancels the previous one, and finishRequest acts on the
 * latest. Responses come back through a PluginResponseListener built with this requester, which
 * calls convertResponse and forwards the result to resultListener.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.BlcReqMgr;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetPluginRes;
import com.iflytek.inputmethod.blc.entity.NetPluginSummary;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BaseBlcRequest;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

public class PluginBlcRequester {
	BlcOperationResultListener resultListener;
	private BlcReqMgr reqMgr;
	private BaseBlcRequest currentRequest;
	
	private RequestListener<PluginProtos.PluginResponse> requestListener = new PluginResponseListener(this);
	
	public PluginBlcRequester(BlcOperationResultListener resultListener) {
		this.resultListener = resultListener;
		reqMgr = new BlcReqMgr();
	}
	
	public BaseBlcRequest requestPlugin(String token, String mac) {
		if (currentRequest != null) {
			currentRequest.cancel();
		}
		String url = UrlAddresses.getUrlNonblocking("operationblc");
		if (BlcConfig.getConfigValue("010080") == 1
				&& !TextUtils.isEmpty(url)
				&& url.startsWith("http")
				&& !url.startsWith("https")) {
			url = url.replaceFirst("http", "https");
		}
		currentRequest = reqMgr.getPlugin(url, token, mac, null, requestListener);
		return currentRequest;
	}
	
	/**
	 * Cancels the given request but leaves the tracked current request unchanged.
	 */
	public void cancelRequest(BaseBlcRequest request) {
		if (request != null) {
			request.cancel();
		}
	}
	
	BasicInfo convertResponse(PluginProtos.PluginResponse response) {
		BasicInfo convertedResponse = null;
		if (response == null) {
			return convertedResponse;
		} else {
			NetPluginRes pluginRes = new NetPluginRes();
			// Success means a return code of 000000, compared case-insensitively.
			pluginRes.mSuccessful = "000000".equalsIgnoreCase(response.base.retCode);
			pluginRes.mDesc = response.base.desc;
			pluginRes.mIsEnd = response.isEnd == 1;
			pluginRes.setStatUrl(response.statUrl);
			
			int pluginTotal = 0;
			PluginProtos.PluginResItem[] arr;
			PluginProtos.PluginCategory[] arr1;
			arr1 = response.cat;
			for (PluginProtos.PluginCategory pc : arr1) {
				arr = pc.res;
				for (PluginProtos.PluginResItem resItem : arr) {
					NetPluginSummary summary = new NetPluginSummary(resItem);
					pluginRes.addPluginInfo(summary);
					pluginTotal++;
				}
			}
			// The total counts items across all categories, e.g. categories with 3 and 4 items
			// give 7.
			pluginRes.mTotal = pluginTotal;
			convertedResponse = pluginRes;
		}
		return convertedResponse;
	}
	
	public void finishRequest() {
		if (currentRequest != null) {
			currentRequest.finish();
		}
	}
}
