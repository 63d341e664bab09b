/*
 * Sends connect-flow activity to ConnectEventLogger. One run overload builds a
 * ConnectCodeFlowAbandoned from a flow type and an exit reason; the other forwards an event it is
 * given. Both return Unit when logging finishes without suspending, or the suspension marker so
 * that the caller suspends as well.
 */
package app.connect;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ConnectFlowLauncher {
    public final ConnectEventLogger handler;

    public ConnectFlowLauncher(ConnectEventLogger connectEventLogger) {
        this.handler = connectEventLogger;
    }

    public final Object run(ConnectFlowType2 connectFlowType2, ConnectExitReason connectExitReason, Continuation continuation) {
        Object logEvent = this.handler.logEvent(new ConnectCodeFlowAbandoned(connectFlowType2, connectExitReason), continuation);
        return logEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? logEvent : Unit.INSTANCE;
    }

    /** Logs [connectEvent] (the code check that ValidateConnectCodeJob runs); written from that call, as no file held it. */
    public final Object run(ConnectEvent connectEvent, Continuation continuation) {
        Object logEvent = this.handler.logEvent(connectEvent, continuation);
        return logEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? logEvent : Unit.INSTANCE;
    }
}
