/*
 * Keeps OkHttpClients keyed by URL string, built from caller configs, plus a lazily built default
 * client for any URL without one. setClientConfigs should run before lookups so that per-URL
 * clients and the block check apply. The default client captures sBlock when it is first built, so
 * a later block change does not reach it. Each client runs the network block interceptor first
 * (when a block is given), then CatchExceptionInterceptor, then the config's own interceptors,
 * with retry on connection failure enabled.
 */
package com.iflytek.common.lib.net.manager;

import android.text.TextUtils;

import com.iflytek.common.lib.net.interceptor.BlcInterceptor;
import com.iflytek.common.lib.net.interceptor.CatchExceptionInterceptor;
import com.iflytek.common.lib.net.interceptor.NetworkBlockInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OKHttpClient 框架管理
 *
 */
public class HttpClientManager {

    /**
     * Lookups match the whole URL string exactly, with no prefix matching.
     */
    private static Map<String, OkHttpClient> clientMap;

    /**
     * volatile so the double-checked locking in getDefaultOkHttpClient publishes a fully built
     * client.
     */
    private static volatile OkHttpClient defaultClient;

    private static INetworkBlock sBlock;

    private HttpClientManager() {
    }

    /**
     * 通过传入的clientConfig生成与URL对应的OKHttpClient
     *
     * @param configMap URL与对应配置
     * @param block 网络屏蔽判断
     */
    public static void setClientConfigs(Map<String, INetClientConfig> configMap, INetworkBlock block) {
        // The block is stored even when the map is null or empty, so a default client built later
        // still gets the block interceptor. In that case the earlier clientMap is left in place.
        sBlock = block;
        if (configMap == null || configMap.isEmpty()) {
            return;
        }
        // A fresh map replaces any earlier one, so clients from a previous call are dropped.
        clientMap = new HashMap<String, OkHttpClient>();
        for (String key : configMap.keySet()) {
            OkHttpClient client = initOkHttpClient(configMap.get(key),block);
            clientMap.put(key, client);
        }
    }

    /**
     * 根据URL获取OKHttpClient，若无保存的OKHttpClient，则返回默认配置的OKHttpClient
     *
     * @param url 请求的URL
     * @return  okhttpClient
     */
    public static OkHttpClient getOkhttpClient(String url) {
        if (!TextUtils.isEmpty(url) && clientMap != null && !clientMap.isEmpty()) {
            OkHttpClient client = clientMap.get(url);
            if (client != null) {
                return client;
            }
        }
        return getDefaultOkHttpClient();
    }

    /**
     * 获取默认的OKHttpClient，所有配置均为默认
     *
     * @return  OKhttpClient
     */
    private static OkHttpClient getDefaultOkHttpClient() {
        if (defaultClient == null) {
            synchronized (HttpClientManager.class) {
                if (defaultClient == null) {
                    defaultClient = initOkHttpClient(null, sBlock);
                }
            }
        }
        return defaultClient;
    }



    /**
     * 根据自定义的OKHttpConfig初始化OKHttpClient
     *
     * @param httpConfig 自定义配置，可为null
     * @param filter 网络屏蔽判断，可为null
     */
    private static OkHttpClient initOkHttpClient(INetClientConfig httpConfig, INetworkBlock filter) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (filter != null) {
            // Added first, so it runs ahead of every other application interceptor.
            builder.addInterceptor(new NetworkBlockInterceptor(filter));//网络流控拦截器
        }

        builder.addInterceptor(new CatchExceptionInterceptor());

        //添加自定义拦截器
        if (httpConfig != null) {

            List<BlcInterceptor> interceptors = httpConfig.getInterceptor();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            //添加自定义DNS解析器
            if (httpConfig.getDns() != null) {
                builder.dns(httpConfig.getDns());
            }
            //添加自定义请求超时时间
            if (httpConfig.getConnectTimeout() > 0) {
                builder.connectTimeout(httpConfig.getConnectTimeout(), TimeUnit.SECONDS);
            }
            if (httpConfig.getReadTimeout() > 0) {
                builder.readTimeout(httpConfig.getReadTimeout(), TimeUnit.SECONDS);
            }
            if (httpConfig.getWriteTimeout() > 0) {
                builder.writeTimeout(httpConfig.getWriteTimeout(), TimeUnit.SECONDS);
            }
            // Set only when a config is present; the default client keeps OkHttp's default
            // redirect behaviour.
            builder.followRedirects(httpConfig.isFollowRedirects());
        }
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }
}
