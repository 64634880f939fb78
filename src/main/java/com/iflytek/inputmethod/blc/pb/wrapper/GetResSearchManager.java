/*
 * Builds resource search and skin hot-search requests. getResSearchRequest only builds the POST
 * request and returns it. getResSearch builds through it, adds the result to RequestManager and
 * returns the request id. getSkinHotSearch builds and submits in one step. No state is kept
 * between calls.
 */
package com.iflytek.inputmethod.blc.pb.wrapper;

import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeHotProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeHotProtos;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import java.util.UUID;

public class GetResSearchManager {
	
	/**
	 * 获取搜索资源请求
	 */
	public BlcPbRequest getResSearchRequest(int type, String querytext,
			String moreid, String source, String sessionid,
			RequestListener<ResSearchProtos.ResSearchResponse> listener) {
		
		ResSearchProtos.ResSearchRequest request = new ResSearchProtos.ResSearchRequest();
		// The int type is sent as text, so 3 becomes "3".
		request.type = String.valueOf(type);
		// querytext is copied as given with no empty check, unlike the optional fields below.
		request.querytext = querytext;
		request.base = ClientInfoManager.getCommonProtos(null,null);
		// Every search request gets a fresh random UUID as its trace id, so two calls with the
		// same arguments still carry different ids.
		request.base.traceId = UUID.randomUUID().toString();
		if (!TextUtils.isEmpty(moreid)) {
			request.moreid = moreid;
		}
		if (!TextUtils.isEmpty(source)) {
			request.source = source;
		}
		if (!TextUtils.isEmpty(sessionid)) {
			request.sessionid = sessionid;
		}

		BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
		BlcPbRequest bArresources = builder.listener(listener)
				.url(UrlAddresses.getUrlNonblocking("operationblc"))
				.operionType(66)
				.version("3.0").cmd("6011")
				.body(request).method(NetRequest.RequestType.POST).build();
		return bArresources;
	}
	
	public long getResSearch(int type, String querytext,String moreid, String source, String sessionid,
						RequestListener<ResSearchProtos.ResSearchResponse> listener) {
		BlcPbRequest request = getResSearchRequest(type,querytext,moreid,source,sessionid,listener);
		// The listener passed in travels inside the built request; the returned id is whatever
		// RequestManager assigns.
		return RequestManager.addRequest(request);
	}
	
	/**
	 * hotPos is sent as the moreId paging field and requestSize as size; each is left unset when
	 * null or empty.
	 */
	public long getSkinHotSearch(String hotPos,String requestSize, RequestListener<GetThemeHotProtos.ThemeHotSearchResponse> listener) {
		GetThemeHotProtos.ThemeHotSearchRequest request = new GetThemeHotProtos.ThemeHotSearchRequest();
		request.base = ClientInfoManager.getCommonProtos(null,null);
		if (!TextUtils.isEmpty(hotPos)) {
			request.moreId = hotPos;
		}
		if (!TextUtils.isEmpty(requestSize)) {
			request.size = requestSize;
		}
		
		BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
		BlcPbRequest bArresources = builder.listener(listener)
				.url(UrlAddresses.getUrlNonblocking("operationblc"))
				.operionType(110)
				.version("3.0").cmd("100811")
				.body(request).method(NetRequest.RequestType.POST).build();
		// Returns the id that RequestManager.addRequest assigns to the queued request.
		return RequestManager.addRequest(bArresources);
	}

}
