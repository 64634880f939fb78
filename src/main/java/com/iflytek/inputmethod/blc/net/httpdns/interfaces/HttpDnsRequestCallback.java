package com.iflytek.inputmethod.blc.net.httpdns.interfaces;

import java.util.List;

/**
 * httpdns ip列表.
 */
public interface HttpDnsRequestCallback {
    /**
     * 将主机名及对应ip列表加入到缓存.
     * @param domain 主机名
     * @param ipList ip列表
     * @param cacheTime ip列表被缓存的时间
     * @param requestId 请求id.
     */
    void addHostIPs(String domain, List<String> ipList, long cacheTime, long requestId);
}
