/*
 * Re-invokes AnalyticsLogger.RecordingTimer with the captured modifier and start time, using the
 * Composer passed to invoke.
 */
package recording;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.payment2.AnalyticsLogger;
import ui.ComposeModifier;

public final class RecordingControlsLambda implements Function2 {
    public final ComposeModifier composer;
    public final long startTimeMillis;
    public final int changed;
    public final int flags;

    public RecordingControlsLambda(ComposeModifier composeModifier, long startTimeMillis, int changed, int flags) {
        this.composer = composeModifier;
        this.startTimeMillis = startTimeMillis;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 goes on changed so Compose forces the restarted call; flags is handed on
        // unchanged, and the int in p2 is unboxed but not used.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long startTime = this.startTimeMillis;
        int flags = this.flags;
        // The argument order is modifier, start time, Composer, changed bits, flags, unlike the
        // constructor's order.
        AnalyticsLogger.RecordingTimer(this.composer, startTime, composer, updatedChanged, flags);
        return Unit.INSTANCE;
    }
}
