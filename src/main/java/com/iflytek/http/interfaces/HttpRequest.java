package com.iflytek.http.interfaces;

/**
 * 一次网络请求
 */
public interface HttpRequest {

    /**
     * 取消请求
     */
	public void cancel();
}
