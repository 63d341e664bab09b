/*
 * Maps each kind of connect or identity-check event to a fixed analytics event name, and passes
 * that name together with the event itself to the analytics repository. logEvent tests the event
 * against ten classes in turn, and the first match picks the name. An event of any other type,
 * including null, logs nothing and returns Unit at once. If the repository call suspends, its
 * suspension marker is handed back so the caller suspends too; otherwise Unit is returned whatever
 * the repository produced.
 */
package app.connect;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.core.crypto.Analytics;
import app.dashboard.repository.AnalyticsRepositoryImpl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConnectEventLogger {
    /**
     * Cast to AnalyticsRepositoryImpl whenever a matching event arrives, so at runtime it must be
     * that class or logEvent throws ClassCastException.
     */
    public final Analytics analyticsLogger;

    public ConnectEventLogger(Analytics analytics) {
        this.analyticsLogger = analytics;
    }

    public final Object logEvent(ConnectEvent connectEvent, Continuation continuation) {
        // The branches are tested in order, so if one event class extends another, the earlier
        // branch wins and its name is used.
        boolean z = connectEvent instanceof ConnectCodeCheck;
        Analytics analytics = this.analyticsLogger;
        // Unit is the non-suspended result of every path, matched or not.
        Unit unit = Unit.INSTANCE;
        if (z) {
            // Example: a ConnectCodeCheck event is logged under CONNECT_CODE_CHECK, with the event
            // object passed along as the second argument.
            Object logAnalytic = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CONNECT_CODE_CHECK", connectEvent, continuation);
            // Only the suspension marker is propagated; any finished value that logAnalytic
            // returns is dropped in favour of Unit.
            if (logAnalytic == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logAnalytic;
            }
        } else if (connectEvent instanceof ConnectCodeCheckResult) {
            Object logAnalytic2 = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CONNECT_CODE_CHECK_RESULT", connectEvent, continuation);
            if (logAnalytic2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logAnalytic2;
            }
        } else if (connectEvent instanceof ConnectCodeFlowAbandoned) {
            // ConnectFlowLauncher.run builds this event from a flow type and an exit reason, so
            // abandoned flows reach the repository under CONNECT_FLOW_ABANDONED.
            Object logAnalytic3 = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CONNECT_FLOW_ABANDONED", connectEvent, continuation);
            if (logAnalytic3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logAnalytic3;
            }
        } else if (connectEvent instanceof ConnectCodeUserDetailsBtnClicked) {
            Object logAnalytic4 = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CONNECT_USER_DETAILS_BTN_CLICK", connectEvent, continuation);
            if (logAnalytic4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logAnalytic4;
            }
        } else if (connectEvent instanceof ConnectCodeConsentBtnClicked) {
            Object logAnalytic5 = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CONNECT_CONSENT_BTN_CLICK", connectEvent, continuation);
            if (logAnalytic5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logAnalytic5;
            }
        } else if (connectEvent instanceof ConnectCodeLinkSuccessful) {
            Object logAnalytic6 = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CONNECT_LINK_SUCCESSFUL", connectEvent, continuation);
            if (logAnalytic6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logAnalytic6;
            }
        } else if (connectEvent instanceof ConnectCodeLinkFailed) {
            Object logAnalytic7 = ((AnalyticsRepositoryImpl) analytics).logAnalytic("CONNECT_LINK_FAILED", connectEvent, continuation);
            if (logAnalytic7 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logAnalytic7;
            }
        } else if (connectEvent instanceof IdentityCheckCompleted) {
            // The last three branches cover identity-check events, whose names start with
            // IDENTITY_CHECK rather than CONNECT.
            Object logAnalytic8 = ((AnalyticsRepositoryImpl) analytics).logAnalytic("IDENTITY_CHECK_COMPLETED", connectEvent, continuation);
            if (logAnalytic8 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logAnalytic8;
            }
        } else if (connectEvent instanceof IdentityCheckSkipped) {
            Object logAnalytic9 = ((AnalyticsRepositoryImpl) analytics).logAnalytic("IDENTITY_CHECK_SKIPPED", connectEvent, continuation);
            if (logAnalytic9 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logAnalytic9;
            }
        } else if (connectEvent instanceof IdentityCheckRetry) {
            Object logAnalytic10 = ((AnalyticsRepositoryImpl) analytics).logAnalytic("IDENTITY_CHECK_RETRY", connectEvent, continuation);
            if (logAnalytic10 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return logAnalytic10;
            }
        }
        // Reached when no branch matched, or when the matching call finished without suspending.
        return unit;
    }
}
