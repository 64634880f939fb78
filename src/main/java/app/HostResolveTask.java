/*
 * Callable that resolves one host name to a single IP through DripDnsClient. It reports to the
 * owning ComDripHttpDns's log callback only when a callback is set and reporting is enabled.
 * Events go in order: start first. For code 200 it then sends end, response start and result, and
 * the last two share one timestamp. For any other code it sends one error with the code and
 * message. The return value is the first resolved IP, or null when the client gives no result or
 * no IPs.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.httpdns.impl.ComDripHttpDns;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

public class HostResolveTask implements Callable<String> {
    private String host;
    final ComDripHttpDns dns;
    private boolean reportLog;

    @Override
    public String call() {
        return this.resolveHost();
    }

    public HostResolveTask(ComDripHttpDns dns, String host, boolean reportLog) {
        this.dns = dns;
        this.host = host;
        this.reportLog = reportLog;
    }

    public String resolveHost() {
        String ip = null;
        if (this.dns.mLogCallback != null && this.reportLog) {
            this.dns.mLogCallback.onRequestStart("driphttpdns", System.currentTimeMillis());
        }

        DnsResult result = DripDnsClient.getInstance().resolve(this.host);
        if (result != null) {
            DnsResponse response = result.getResponse();
            int code = response.getCode();
            if (this.dns.mLogCallback != null && this.reportLog) {
                if (code == 200) {
                    DnsRequestInfo requestInfo = response.getRequestInfo();

                    try {
                        // If the request URL cannot be parsed, the end event and its log line are
                        // skipped, but response start and result are still reported.
                        URL url = new URL(requestInfo.getUrl());
                        // The URL's host name goes into the original-IP argument, the full URL
                        // into original URL, and both redirect fields are null.
                        this.dns.mLogCallback.onRequestEnd(url.getHost(), (String) null, requestInfo.getUrl(), (String) null, System.currentTimeMillis());
                        if (Logging.isDebugLogging()) {
                            Logging.i("httpdns", "HttpDns throuth acme sdk response ok response host = " + url.getHost());
                        }
                    } catch (MalformedURLException e) {
                    }

                    long now = System.currentTimeMillis();
                    this.dns.mLogCallback.onResponseStart(now);
                    this.dns.mLogCallback.onResult(now);
                } else {
                    if (Logging.isDebugLogging()) {
                        Logging.i("HttpDns", "errorCode = " + code + ", msg = " + response.getMessage());
                    }

                    this.dns.mLogCallback.onError(code, response.getMessage());
                }
            }

            String[] ips = result.getIps();
            if (ips != null && ips.length > 0) {
                // Only the first IP is used. An empty or null array returns null.
                ip = ips[0];
            }
        }

        return ip;
    }
}
