/*
 * Keeps a single final Analytics instance handed in through its constructor.
 */
package analytics.events;

import app.core.crypto.Analytics;

public final class AnalyticsReporter {
    public final Analytics analytics;

    public AnalyticsReporter(Analytics analytics) {
        this.analytics = analytics;
    }
}
