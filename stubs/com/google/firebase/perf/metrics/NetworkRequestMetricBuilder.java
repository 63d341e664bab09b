// Stand-in for Firebase Performance Monitoring's network request metric (com.google.firebase:firebase-perf, not
// served): keeps the response time and the client error that it is given; a built metric is sent nowhere.
package com.google.firebase.perf.metrics;

public final class NetworkRequestMetricBuilder {
    public Long timeToResponseCompletedMicros;
    public Integer httpResponseCode;
    public boolean networkClientError;
    public boolean built;

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        timeToResponseCompletedMicros = micros;
        return this;
    }

    public boolean hasHttpResponseCode() {
        return httpResponseCode != null;
    }

    public NetworkRequestMetricBuilder setNetworkClientErrorReason() {
        networkClientError = true;
        return this;
    }

    public NetworkRequestMetricBuilder build() {
        built = true;
        return this;
    }
}
