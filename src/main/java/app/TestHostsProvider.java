/*
 * DNS server provider whose getServerUrls returns a new one-element array holding the same fixed
 * address on every call.
 */
package app;

import com.iflytek.inputmethod.blc.net.httpdns.impl.ComDripHttpDns;

public class TestHostsProvider implements DnsServerProvider {
    final ComDripHttpDns dns;

    public TestHostsProvider(ComDripHttpDns dns) {
        this.dns = dns;
    }

    @Override
    public String[] getServerUrls() {
        return new String[]{"dns.example/hd"};
    }
}
