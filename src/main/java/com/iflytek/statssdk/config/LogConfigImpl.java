/*
 * Implements the SDK's configuration interface by checking each argument and forwarding it to
 * static holders. Server URLs and extra request parameters go to ServerUrls, and app identity and
 * version go to the DeviceInfo singleton. Per-log-type options, the traffic limit, rush hours and
 * retention go to LogConfigurationController, and the proxy goes to BasicNetwork. The class keeps
 * no state of its own, so each setting acts on process-wide holders rather than on this instance.
 */
package com.iflytek.statssdk.config;

import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.info.ServerUrls;
import com.iflytek.statssdk.request.BasicNetwork;
import com.iflytek.statssdk.request.ProxyConfig;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.interfaces.ILogConfiguration;

import java.util.HashMap;

public final class LogConfigImpl implements ILogConfiguration {

    @Override
    public final void setRequiredParams(HashMap<String, String> extraParams) {
        ServerUrls.addExtraParams(extraParams);
    }

    @Override
    public final void setServerUrl(String url) {
        // Empty input fails fast with an unchecked RuntimeException rather than leaving the value
        // unset; the test URL, appId, channel and proxy setters use the same guard.
        if (StringUtils.isEmpty(url)) {
            throw new RuntimeException("server url cannot be empty");
        } else {
            ServerUrls.setBaseUrl(url);
        }
    }

    @Override
    public final void setTestServerUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            throw new RuntimeException("test server url cannot be empty");
        } else {
            // The test URL goes to ServerUrls.setLogUrl, a different setter from the one
            // setServerUrl uses.
            ServerUrls.setLogUrl(url);
        }
    }

    @Override
    public final void setAppId(String appId) {
        if (StringUtils.isEmpty(appId)) {
            throw new RuntimeException("appId cannot be empty");
        } else {
            DeviceInfo.getInstance().setAppId(appId);
        }
    }

    @Override
    public final void setChannelId(String channel) {
        if (StringUtils.isEmpty(channel)) {
            throw new RuntimeException("channelId cannot be empty");
        }
    }

    @Override
    public final void addLogOptions(String logType, LogOptions options) {
        LogConfigurationController.setLogOptions(logType, options);
    }

    @Override
    public final void addBinLogType(String logType, LogStructure logStructure) {
        LogConfigurationController.setLogStructure(logType, logStructure);
    }

    /**
     * The argument is the data traffic limit in MB.
     */
    @Override
    public final void setMaxDataTraffic(int flow) {
        LogConfigurationController.setMaxDataTraffic(flow);
    }

    @Override
    public final void setProxyServer(String host, int port, String username) {
        // Only the host is checked; port and username are passed to ProxyConfig without
        // validation.
        if (StringUtils.isEmpty(host)) {
            throw new RuntimeException("proxy host cannot be empty");
        } else {
            ProxyConfig proxyConfig = new ProxyConfig(host, port, username);
            BasicNetwork.setProxyConfig(proxyConfig);
        }
    }

    @Override
    public final void setRushHours(String timeIntervals, Integer... hours) {
        LogConfigurationController.setRushHours(timeIntervals, hours);
    }

    @Override
    public final void setLogValidityDays(int expiration) {
        // Zero is accepted and passed on as zero days; only negative values are rejected.
        if (expiration < 0) {
            throw new RuntimeException("validity days cannot be negative");
        } else {
            LogConfigurationController.setStoreDays(expiration);
        }
    }

    @Override
    public final void setVersionName(String versionName) {
        // Unlike the other setters, an empty or null version is silently ignored, and DeviceInfo
        // keeps whatever version it already holds.
        if (!TextUtils.isEmpty(versionName)) {
            DeviceInfo.getInstance().setAppVersion(versionName);
        }
    }
}
