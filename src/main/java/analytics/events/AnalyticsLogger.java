/*
 * Holds one Analytics reference, supplied at construction and never reassigned.
 */
package analytics.events;

import app.core.crypto.Analytics;

public final class AnalyticsLogger {
    public final Analytics analytics;

    public AnalyticsLogger(Analytics analytics) {
        this.analytics = analytics;
    }
}
