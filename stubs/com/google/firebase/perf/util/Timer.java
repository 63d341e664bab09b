// Stand-in for Firebase Performance Monitoring's timer (com.google.firebase:firebase-perf, not served): the
// microseconds since it was made.
package com.google.firebase.perf.util;

public final class Timer {
    private final long startNanos = System.nanoTime();

    public long getDurationMicros() {
        return (System.nanoTime() - startNanos) / 1000;
    }
}
