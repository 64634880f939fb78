// Stand-in for the AIX speech SDK's transport timing record (not served by any registry): when the
// connection's dns, socket and first/last sends happened. The SDK fills it; here it stays empty.
package com.iflytek.inputmethod.aix.service;

import java.util.List;

public class TransportInfo {
    private long dnsStartTime;
    private long dnsEndTime;
    private long socketCreatedTime;
    private long readyTime;
    private long lastSendMessageStartTime;
    private List dnsAddresses;

    public long getDnsStartTime() {
        return dnsStartTime;
    }

    public long getDnsEndTime() {
        return dnsEndTime;
    }

    public long getSocketCreatedTime() {
        return socketCreatedTime;
    }

    public long getReadyTime() {
        return readyTime;
    }

    public long getLastSendMessageStartTime() {
        return lastSendMessageStartTime;
    }

    public List getDnsAddresses() {
        return dnsAddresses;
    }
}
