/*
 * A simple HTTP request that does GET or POST, with a body from bytes or a DataReader, and reports
 * back through OnHttpRequestListener.
 */
package com.iflytek.http.interfaces;

import com.iflytek.http.listener.OnHttpRequestListener;

public interface HttpSimpleRequest extends HttpRequest {
	public void setSubSection(boolean isSubSection);

	public void get(String url);

	public void post(String content, byte[] data);

	public void post(String content, DataReader reader);

	public void setOnHttpRequestListener(OnHttpRequestListener listener);
}
