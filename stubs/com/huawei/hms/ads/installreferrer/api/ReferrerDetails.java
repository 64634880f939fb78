// Stand-in for the Huawei Ads SDK class com.huawei.hms.ads.installreferrer.api.ReferrerDetails (not served by any public registry): the install referrer and its click and install times.
package com.huawei.hms.ads.installreferrer.api;

public class ReferrerDetails {

    private final String installReferrer;
    private final long referrerClickTimestampMillisecond;
    private final long installBeginTimestampMillisecond;

    public ReferrerDetails(String installReferrer, long referrerClickTimestampMillisecond,
            long installBeginTimestampMillisecond) {
        this.installReferrer = installReferrer;
        this.referrerClickTimestampMillisecond = referrerClickTimestampMillisecond;
        this.installBeginTimestampMillisecond = installBeginTimestampMillisecond;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampMillisecond() {
        return referrerClickTimestampMillisecond;
    }

    public long getInstallBeginTimestampMillisecond() {
        return installBeginTimestampMillisecond;
    }
}
