/*
 * Runnable that pre-resolves each host in the list, in list order, by calling
 * HttpDns.preResolveHost with the shared log callback. The list is raw, so each element is cast to
 * String, and a non-String entry throws ClassCastException and ends the loop.
 */
package app;

import com.iflytek.inputmethod.blc.net.httpdns.impl.HttpDns;
import com.iflytek.inputmethod.blc.net.httpdns.interfaces.HttpDnsLogCallback;

import java.util.Iterator;
import java.util.List;

public class PreResolveHostsRunnable implements Runnable {
    final HttpDns dns;
    final List hosts;
    final HttpDnsLogCallback callback;

    public PreResolveHostsRunnable(HttpDns dns, List hosts, HttpDnsLogCallback callback) {
        this.dns = dns;
        this.hosts = hosts;
        this.callback = callback;
    }

    @Override
    public void run() {
        Iterator iterator = this.hosts.iterator();

        while (iterator.hasNext()) {
            String host = (String) iterator.next();
            this.dns.preResolveHost(host, this.callback);
        }

    }
}
