package com.iflytek.inputmethod.blc.net.httpdns;

import android.content.Context;

import com.iflytek.inputmethod.blc.net.httpdns.impl.HttpDns;
import com.iflytek.inputmethod.blc.net.httpdns.interfaces.HttpDnsService;

/**
 * Hands out the process's http dns service.
 */
public final class HttpDnsFactory {

    /**
     * getService creates this on its first call and keeps it for the life of the process. Because
     * getService is synchronized, callers that race on the first call still share one instance.
     */
    private static HttpDns sHttpDns;

    private HttpDnsFactory() {
    }

    /**
     * The shared service. useDrip asks for the Drip dns client, which this build does not hold,
     * so both answers are the trusted-ip service.
     */
    public static synchronized HttpDnsService getService(Context context, boolean useDrip) {
        // context is not used here. Only the first call creates the instance, and every later call
        // returns that same one.
        if (sHttpDns == null) {
            sHttpDns = new HttpDns();
        }
        return sHttpDns;
    }
}
