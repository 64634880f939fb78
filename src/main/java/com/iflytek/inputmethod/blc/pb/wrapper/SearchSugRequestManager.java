/*
 * Sends search suggestion requests and suggestion config requests to a URL the caller provides.
 * Each kind keeps at most one request in its own field. A new call first cancels and drops the
 * previous one, then builds a POST BlcPbRequest and adds it to RequestManager.
 * cancelSearchSugRequest cancels the current suggestion request without starting another.
 */
package com.iflytek.inputmethod.blc.pb.wrapper;

import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

public class SearchSugRequestManager {
    
    /**
     * The latest suggestion request. It is cancelled and replaced on each getSearchSug call.
     */
    protected BlcPbRequest mSearchSugRequest;
    
    /**
     * The latest config request, handled the same way by getSearchSugConfig.
     */
    protected BlcPbRequest mSearchConfigCusgRequest;
    
	public long getSearchSug(String url,String keyword,String biztype,String partnerid,String querytext,String pkgname,String planid,RequestListener listener){
	    // The previous request is cancelled and cleared before anything else, even if the new one
	    // then fails to build, so the field never points to a stale request after this call.
	    if (mSearchSugRequest != null) {
            mSearchSugRequest.cancel();
            mSearchSugRequest = null;
        }
		// Stays -1 when no common request can be built, and mSearchSugRequest is then left null.
		long requestId = -1;
        CommonProtos.CommonRequest commonRequest = ClientInfoManager.getCommonProtos("undefine");
		if(null != commonRequest){
			// getBody copies only the non-empty arguments; url is used for the request address,
			// not the body.
			SearchSugProtos.QuerySugRequest request = getBody(keyword, biztype, partnerid, querytext, pkgname, planid,commonRequest);
			BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
			mSearchSugRequest = builder.listener(listener)
						                .url(url)
				                        .operionType(61)
				                        .version("3.0")
				                        .cmd("6007")
				                        .body(request)
				                        .method(NetRequest.RequestType.POST)
				                        .build();
			requestId = RequestManager.addRequest(mSearchSugRequest);
		}
		return requestId;
	}

	public void getSearchSugConfig(String url,String timestamp,String biztype,RequestListener listener){
	    
	    if (mSearchConfigCusgRequest != null) {
            mSearchConfigCusgRequest.cancel();
            mSearchConfigCusgRequest = null;
        }
	    
		// Unlike getSearchSug, this call also passes a random UUID from StringUtils as the second
		// argument.
		CommonProtos.CommonRequest commonRequest = ClientInfoManager.getCommonProtos("undefine",StringUtils.getRandomUUid());
		if(null != commonRequest){
			SearchSugConfigProtos.QuerySugConfigRequest request = new SearchSugConfigProtos.QuerySugConfigRequest();
			request.base = commonRequest;
			// Only null is skipped here, so an empty timestamp or biztype is still sent, unlike
			// getBody, which also skips empty strings.
			if(null != timestamp){
				request.timestamp = timestamp;
			}
			if(null != biztype){
			    request.biztype = biztype;
			}

			BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
			mSearchConfigCusgRequest = builder.listener(listener)
			                        .url(url)
			                        .operionType(60)
			                        .version("3.0")
			                        .cmd("6006")
			                        .body(request)
			                        .method(NetRequest.RequestType.POST)
			                        .build();
			// The request id from addRequest is discarded; this method returns nothing.
			RequestManager.addRequest(mSearchConfigCusgRequest);
		}
	}
	
	/**
	 * 获取请求体，只设置非空的参数
	 */
	private SearchSugProtos.QuerySugRequest getBody(String keyword,String biztype,String partnerid,String querytext,String pkgname,String planid,CommonProtos.CommonRequest commonRequest){
		SearchSugProtos.QuerySugRequest request = new SearchSugProtos.QuerySugRequest();
		request.base = commonRequest;
		if(!TextUtils.isEmpty(keyword)){
			request.keyword = keyword;
		}
		if(!TextUtils.isEmpty(biztype)){
			request.biztype = biztype;
		}
		if(!TextUtils.isEmpty(partnerid)){
			request.partnerid = partnerid;
		}
		if(!TextUtils.isEmpty(querytext)){
			request.querytext = querytext;
		}
		if(!TextUtils.isEmpty(pkgname)){
			request.pkgname = pkgname;
		}
		if(!TextUtils.isEmpty(planid)){
			request.planid = planid;
		}
		return request;
	}
	
	/**
	 * Cancels without clearing the field, so the next getSearchSug calls cancel on the same
	 * request again before replacing it. The config request is not touched.
	 */
	public void cancelSearchSugRequest(){
	    if (mSearchSugRequest != null) {
            mSearchSugRequest.cancel();
        }
	}
}
