// Stand-in for the Huawei Ads SDK interface com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener (not served by any public registry): connection callbacks of InstallReferrerClient.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {

    /** responseCode is one of InstallReferrerClient.InstallReferrerResponse's codes. */
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
