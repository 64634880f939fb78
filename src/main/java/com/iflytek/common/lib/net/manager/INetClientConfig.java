/*
 * Supplies per-URL OkHttpClient settings: interceptors, DNS, timeouts in seconds (non-positive
 * keeps defaults), and redirect following.
 */
package com.iflytek.common.lib.net.manager;

import okhttp3.Dns;

import com.iflytek.common.lib.net.interceptor.BlcInterceptor;

import java.util.List;

/**
 * OkHttpClient配置
 */
public interface INetClientConfig {

    List<BlcInterceptor> getInterceptor();

    Dns getDns();

    long getConnectTimeout();

    long getReadTimeout();

    long getWriteTimeout();

    boolean isFollowRedirects();
}
