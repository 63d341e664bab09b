/*
 * Re-invokes AnalyticsLogger.TimerOverlay with the captured offset and duration, using the
 * Composer passed to invoke.
 */
package recording;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.payment2.AnalyticsLogger;

public final class TimerOverlayLambda implements Function2 {
    public final float offset;
    public final long durationMillis;
    public final int changed;

    /**
     * Arguments arrive as offset, flags, duration, while TimerOverlay takes offset, duration,
     * Composer, flags.
     */
    public TimerOverlayLambda(float offset, int changed, long durationMillis) {
        this.offset = offset;
        this.durationMillis = durationMillis;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 is set on the captured flags so Compose runs the call instead of skipping it; the
        // int in p2 is not used.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long duration = this.durationMillis;
        AnalyticsLogger.TimerOverlay(this.offset, duration, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
