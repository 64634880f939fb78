package com.iflytek.inputmethod.blc.net.httpdns.interfaces;

import java.util.List;
import java.util.Map;

/**
 * httpdns服务的功能.
 */
public interface HttpDnsService {

    /**
     * 通过预解析开放接口设置可信ip.
     * @param trustIpMap 可信ip键值对.
     */
    void setTrustIpMap(Map<String, List<String>> trustIpMap);

    /**
     * 预解析一个主机名.
     * @param hostName 主机名
     * @param callback 日志回调
     * @return 是否解析成功.
     */
    boolean preResolveHost(String hostName, HttpDnsLogCallback callback);

    /**
     * 批量解析多个主机名.
     * @param hostList 主机名列表
     * @param callback 日志回调
     * @return 解析结果是否全部成功.
     */
    boolean preResolveHosts(List<String> hostList, HttpDnsLogCallback callback);

    /**
     * 同步获取指定域名最新的有效ip.<br/>
     *
     * 注意：该方法有可能会阻塞调用线程，请不要在主线程等线程中使用。<br/>
     *
     * @param domain 主机名
     * @return 主机名解析到的最新的有效ip
     */
    String getIpByHost(String domain);
    /**
     * 异步获取指定域名最新的有效ip.
     * @param domain 主机名
     * @return 主机名解析到的最新ip
     */
    String getIpByHostAsync(String domain);

    /**
     * 同步获取指定域名的所有ip.<br/>
     *
     * 注意：该方法有可能会阻塞调用线程，请不要在主线程等线程中使用。<br/>
     *
     * @param domain 主机名
     * @return 该主机名所解析到的所有ip
     */
    String[] getIpsByHost(String domain);

    /**
     * 异步获取指定域名的所有ip.<br/>
     *
     * @param domain 主机名
     * @return 该主机名所解析到的所有ip
     */
    String[] getIpsByHostAsync(String domain);

    /**
     * 是否允许返回过期的ip.
     * @param expiredIPEnabled true表示允许返回过期ip
     */
    void setExpiredIPEnabled(boolean expiredIPEnabled);

    /**
     * 是使能网络切换后重新更新有效ip.
     * @param enabled true表示网络切换后更新，false表示网络切换后不更新
     */
    void setPreResolveAfterNetworkChanged(boolean enabled);

    /**
     * 根据主机名和ip来删除本地ip缓存中主机名对应的ip字符串列表中的一个ip字符串.
     * @param host 主机名.
     * @param ip ip字符串.
     * @return 是否删除成功.
     */
    public boolean removeHostIp(String host, String ip);
}
