/*
 * Builds skin requests: a paged skin resource request and a skin category request, each returned
 * as a POST BlcPbRequest without being sent. getThemeRes and getThemeResData share getBody, so the
 * same arguments produce the same message, either wrapped in a request or serialised to protobuf
 * bytes. No state is kept.
 */
package com.iflytek.inputmethod.blc.pb.wrapper;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeClassifyProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeClassifyProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

/**
 * 输入法皮肤 请求工具 
 */

public class ThemeRequestManager {

	
	/**
	 * The request is only built. The caller chooses when to submit it, and the ThemeResponse
	 * reaches the given listener.
	 */
	public BlcPbRequest getThemeRes(String moreId,String catPath,String subCatPath,String clientId,String size,RequestListener<GetThemeProtos.ThemeResponse> listener) {
		
	    GetThemeProtos.ThemeRequest themeRequest = getBody(moreId, catPath, subCatPath, clientId, size);
		BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
		BlcPbRequest request = builder.listener(listener)
                                        .url(UrlAddresses.getUrlNonblocking("operationblc"))
                                        .operionType(34)
                                        .version("3.0")
                                        .cmd("100802")
                                        .body(themeRequest)
                                        .method(NetRequest.RequestType.POST)
                                        .build();
		return request;
	}
	
	
	public byte[] getThemeResData(String moreId,String catPath,String subCatPath,String clientId,String size){
		GetThemeProtos.ThemeRequest request = getBody(moreId, catPath, subCatPath, clientId, size);
		// Serialises the same ThemeRequest that getThemeRes would wrap into protobuf wire-format
		// bytes; no request object or listener is involved.
		return MessageNano.toByteArray(request);
	}


    /**
     * 构建请求体；catPath与subCatPath都非空时以"|"连接
     */
    private GetThemeProtos.ThemeRequest getBody(String moreId, String catPath,
            String subCatPath, String clientId, String size) {
        // Pb请求实体
        GetThemeProtos.ThemeRequest themeRequest = new GetThemeProtos.ThemeRequest();
        // The shared client fields go into base; both arguments are null here.
        themeRequest.base = ClientInfoManager.getCommonProtos(null,null);
        if (!TextUtils.isEmpty(moreId)) {
            themeRequest.moreId = moreId;
        }
        // subCatPath is used only together with a non-empty catPath: "a" with "b" gives "a|b", "a"
        // with "" gives "a", and "" with "b" leaves catPath unset.
        if (!TextUtils.isEmpty(catPath)) {
            if (!TextUtils.isEmpty(subCatPath)) {
                themeRequest.catPath = catPath + "|" + subCatPath;
            }else {
                themeRequest.catPath = catPath;
            }
        }
        // clientId and size follow the usual rule and are omitted when null or empty.
        if (!TextUtils.isEmpty(clientId)) {
            themeRequest.clientId = clientId;
        }
        if (!TextUtils.isEmpty(size)) {
            themeRequest.size = size;
        }
        return themeRequest;
    }
    
    /**
     * moreid and requestSize go into the moreId and size fields, each omitted when null or empty.
     * The built request is returned without being sent.
     */
    public BlcPbRequest getThemeClassifyRes(String moreid, String requestSize, RequestListener<GetThemeClassifyProtos.ThemeCtgResponse> listener) {
        
        GetThemeClassifyProtos.ThemeCtgRequest request = new GetThemeClassifyProtos.ThemeCtgRequest();
        request.base = ClientInfoManager.getCommonProtos(null, null);
        if (!TextUtils.isEmpty(moreid)) {
            request.moreId = moreid;
        }
        if (!TextUtils.isEmpty(requestSize)) {
            request.size = requestSize;
        }
        
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        BlcPbRequest bArresources = builder.listener(listener)
                .url(UrlAddresses.getUrlNonblocking("operationblc"))
                .operionType(29)
                .version("3.0").cmd("100801")
                .body(request).method(NetRequest.RequestType.POST).build();
        return bArresources;
    }
}
