package com.iflytek.statssdk.request;

/**
 * 上传请求使用的http代理
 */
public final class ProxyConfig {
    public final String host;
    public final int port;
    /** Proxy-Authorization请求头的值，为null时不发送 */
    public final String authorization;

    /**
     * No checks are made here: host, port and authorization are used exactly as given.
     */
    public ProxyConfig(String host, int port, String authorization) {
        this.host = host;
        this.port = port;
        this.authorization = authorization;
    }
}
