// Stand-in for Firebase Performance Monitoring's network metric helper (com.google.firebase:firebase-perf, not
// served): a failed request's metric is marked as a client error when it has no response code, then built.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

public final class NetworkRequestMetricBuilderUtil {
    private NetworkRequestMetricBuilderUtil() {
    }

    public static void logError(NetworkRequestMetricBuilder builder) {
        if (!builder.hasHttpResponseCode()) {
            builder.setNetworkClientErrorReason();
        }
        builder.build();
    }
}
