package com.iflytek.inputmethod.blc.net.httpdns;

import android.content.Context;

import com.iflytek.inputmethod.blc.net.httpdns.impl.HttpDns;
import com.iflytek.inputmethod.blc.net.httpdns.interfaces.HttpDnsService;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import java.util.List;

import app.HttpDnsMonitorCallback;

/**
 * Pre-resolves the server hosts through http dns when the assist service connects, and reports
 * each resolution to the monitor logger (HttpDnsMonitorCallback keeps the pending log here).
 */
public class HttpDnsHelper {

    /** Blc switch of http dns: 1 means on. */
    private static final String KEY_HTTP_DNS = "010056";

    public final Context mContext;
    public final AssistProcessService mAssistService;
    public InterfaceMonitorLog mMonitorInfo;

    /**
     * The context is kept only to fetch the http dns service in preSolveHosts.
     */
    public HttpDnsHelper(Context context, AssistProcessService assistService) {
        mContext = context;
        mAssistService = assistService;
    }

    /**
     * Whether the Drip dns client is asked instead of the trusted ips; this build has no Drip
     * client, so never.
     */
    public static boolean useDripHttpDns() {
        return false;
    }

    /**
     * With the http dns switch on, resolves the hosts the server configuration trusts.
     */
    public void preSolveHosts() {
        // Any value of the switch other than 1 skips pre-resolving altogether.
        if (BlcConfig.getConfigValue(KEY_HTTP_DNS) != 1) {
            return;
        }
        HttpDnsService service = HttpDnsFactory.getService(mContext, useDripHttpDns());
        // Only HttpDns exposes its host list, so any other service is left alone.
        if (service instanceof HttpDns) {
            // This is a snapshot of the hosts known at the moment of the call. An empty list makes
            // preResolveHosts return false, and the callback is never called.
            List<String> hosts = ((HttpDns) service).getTrustedHosts();
            // Returns at once and resolves on another thread. The callback hears each host's start
            // and then its result or error.
            service.preResolveHosts(hosts, new HttpDnsMonitorCallback(this));
        }
    }
}
