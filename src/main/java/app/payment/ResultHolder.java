package app.payment;

import analytics.events.AnalyticsReporter;

/**
 * Holds one AnalyticsReporter in a final field and adds no behaviour.
 */
public final class ResultHolder {
    public final AnalyticsReporter result;

    public ResultHolder(AnalyticsReporter analyticsReporter) {
        this.result = analyticsReporter;
    }
}
