// Stand-in for Firebase Performance Monitoring's network request metric (com.google.firebase:firebase-perf, not
// served): a metric is sent nowhere, so it keeps nothing; no caller sets a response code on it.
package com.google.firebase.perf.metrics;

public final class NetworkRequestMetricBuilder {
    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        return this;
    }

    public boolean hasHttpResponseCode() {
        return false;
    }

    public NetworkRequestMetricBuilder setNetworkClientErrorReason() {
        return this;
    }

    public NetworkRequestMetricBuilder build() {
        return this;
    }
}
