/*
 * Maps two event types to fixed analytics names and sends them through logAnalytic. logRiskEvent
 * tests the event's type in order, casts the held Analytics to AnalyticsRepositoryImpl and returns
 * either COROUTINE_SUSPENDED or Unit.
 */
package analytics.events;

import api.mapping.MapConvertible;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.dashboard.repository.AnalyticsRepositoryImpl;
import app.core.crypto.Analytics;

import kotlin.Unit;

public final class RiskWarningHandler {
    public final Analytics analytics;

    public RiskWarningHandler(Analytics analytics) {
        this.analytics = analytics;
    }

    /**
     * A null event or any other type matches neither check and returns Unit without a call.
     * Whatever non-suspended value logAnalytic returns is replaced by Unit. The cast throws
     * ClassCastException if analytics is a different Analytics implementation.
     */
    public final Object logRiskEvent(MapConvertible event, Continuation continuation) {
        if (event instanceof GetLanguagesRequest) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("SUS_HIGH_RISK_LANGUAGE_WARNING_DISPLAYED", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }

        if (event instanceof BlockedCountryDetected) {
            Object result = ((AnalyticsRepositoryImpl) analytics).logAnalytic("SUS_BLOCKED_COUNTRY_DETECTED", event, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }

        return Unit.INSTANCE;
    }
}
