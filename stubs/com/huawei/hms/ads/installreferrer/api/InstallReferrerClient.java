// Stand-in for Huawei AppGallery's install-referrer API (com.huawei.hms:ads-installreferrer, which no
// registry here serves). The app runs on a device without AppGallery, so the connection reports that
// the feature is not supported, as the real client does there, and no referrer is ever read.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    /** The store's answer when the device has no AppGallery to ask. */
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public void endConnection() {
    }

    public ReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Not connected to AppGallery's install referrer service");
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
