/*
 * Receives the outcome of an HttpSimpleRequest: the response bytes on success, or a return code
 * with a description on failure.
 */
package com.iflytek.http.listener;

import com.iflytek.http.interfaces.HttpSimpleRequest;

/**
 * http请求的回调.
 */
public interface OnHttpRequestListener {

	/**
	 * 
	 * @param content
	 *            网络获得的文本内容
	 * @param request
	 */
	public void onResult(byte[] content, HttpSimpleRequest request);

	public void onError(int returncode, String errorDesc, HttpSimpleRequest request);
}
