// Stand-in for Huawei AppGallery's install-referrer API (com.huawei.hms:ads-installreferrer, which no
// registry here serves). The link client (Branch) asks every app store that it knows for the install
// referrer and names this API directly; the JVM loads it when the link session starts.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
