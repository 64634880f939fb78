// Stand-in for the Huawei Ads SDK class com.huawei.hms.ads.installreferrer.api.InstallReferrerClient (not served by any public registry): the referrer comes from the Huawei app store's service, which is absent here, so a connection reports SERVICE_UNAVAILABLE.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {

    /** Result codes of startConnection. */
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;

        private InstallReferrerResponse() {
        }
    }

    public static final class Builder {
        private final Context context;
        private boolean test;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTest(boolean test) {
            this.test = test;
            return this;
        }

        public InstallReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new InstallReferrerClient(test);
        }
    }

    /** Test mode (the SDK's test referrer); kept for the builder, the store service is absent either way. */
    private final boolean test;
    private boolean ready;

    InstallReferrerClient(boolean test) {
        this.test = test;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Connects to the store's referrer service; with none present the listener gets SERVICE_UNAVAILABLE. */
    public void startConnection(InstallReferrerStateListener listener) {
        ready = false;
        if (listener != null) {
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
        }
    }

    /** The referrer the service gave; only valid after a connection finished with OK. */
    public ReferrerDetails getInstallReferrer() {
        // This stub never sets ready to true, so the check always throws. The real client returns
        // the store's ReferrerDetails once a connection has finished with OK.
        if (!ready) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        return new ReferrerDetails(null, 0L, 0L);
    }
}
