// Stand-in for the AIX speech SDK's typed DNS result (not served by any registry): a resolved
// address list that also tells how it was resolved. Nothing here resolves names; the SDK fills it.
package com.iflytek.inputmethod.aix.net;

import java.util.List;

public interface ITypedDnsAddress {

    /** The resolution steps tried, in order. */
    List getSteps();

    /** Where the addresses came from (http dns or system dns). */
    String getSource();

    /** The exceptions met while resolving, first one first. */
    List getExceptions();

    DnsRequestInfo getHttpDnsInfo();

    DnsRequestInfo getSystemDnsInfo();

    /** One dns request: result code and description, addresses, trace ids and timing. */
    class DnsRequestInfo {
        public int mCode;
        public String mDesc;
        public Exception mException;
        public List<String> mAddresses;
        public String mTraceId;
        public String mSRand;
        public long mTTL;
        public long mStartTime;
        public long mEndTime;
    }
}
