package sytarel.analytics.events;

import api.mapping.MapConvertible;
import app.flow.sittings.FlowType;

/**
 * Base interface for analytics events.
 */
public interface AnalyticsEvent2 extends MapConvertible {
    /**
     * Each event supplies its own name and flow type. Map conversion comes from MapConvertible.
     */
    String getEventName();
    FlowType getAssessmentType();
}
