/*
 * Maps a URL to the IP of its host as a pair of the address or null and a flag. It strips the
 * scheme and takes the text before the first slash as the host. Unless the device uses a proxy, it
 * first asks the data interface, and only that source sets the flag. Otherwise it falls back to a
 * system DNS lookup, where failure leaves the address null. The result is null only for a null
 * URL.
 */
package com.iflytek.statssdk.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;
import com.iflytek.statssdk.utils.LogX;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 解析后台地址映射<br/>
 * <pre>
 * 处理流程如下：
 * 1.接口提供的方式；
 * 2.无法解析备用；
 * </pre>
 */
final class HostResolver {
    static Pair<String, Boolean> resolve(String url) {
        Pair<String, Boolean> pair = null;
        String result = null;
        boolean actualized = false;
        if (url != null) {
            String temp = url;
            if (temp.contains("http://")) {
                temp = temp.replaceAll("http://", "");
            }
            if (temp != null && temp.contains("https://")) {
                temp = temp.replaceAll("https://", "");
            }

            String[] arr = temp != null ? temp.split("/") : null;
            if (arr != null && arr.length > 0) {
                String host = arr[0];
                String ip;
                Context context = DeviceInfo.getInstance().getContext();
                // With a proxy only the data interface is skipped; the system lookup below still
                // runs, but the flag stays false, so BasicNetwork keeps the host name.
                if (context != null && NetworkUtils.detectIfProxyExist(context)) {
                    // 针对使用代理的全部采用域名方式
                    ip = null;
                } else {
                    // 非代理情况下
                    IStatsDataInterface di = DeviceInfo.getInstance().getDataInterface();
                    if (di == null) {
                        ip = null;
                    } else {
                        ip = di.getIpByHost(host);
                    }
                }

                if (!TextUtils.isEmpty(ip)) {
                    actualized = true;
                    if (LogX.isDebug()) {
                    }
                } else {
                        InetAddress obj = null;
                        try {
                            // Blocks on a DNS query; an unknown host leaves obj null and the
                            // address null.
                            obj = InetAddress.getByName(arr[0]);
                        } catch (UnknownHostException ex) {
                            // 如果报错网络请求的地址为空，代表无法解析域名，则传递域名继续请求，解析交由系统处理
                        }
                        if (obj != null) {
                            ip = obj.getHostAddress();
                        }
                    }

                if (!TextUtils.isEmpty(ip)) {
                    result = ip;
                }
            }

            if (LogX.isDebug()) {
            }
            // actualized is true only when the data interface supplied the address.
            pair = new Pair<>(result, actualized);
        }
        return pair;
    }
}
