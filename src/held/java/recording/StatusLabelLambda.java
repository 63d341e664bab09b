/*
 * Re-invokes RecordingComponentKt.RecordingProgress with three captured ints, using the Composer
 * passed to invoke.
 */
package recording;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusLabelLambda implements Function2 {
    public final int labelRes;
    public final int changed;
    public final int flags;
    public final int modifierChanged;

    public StatusLabelLambda(int labelRes, int changed, int flags, int modifierChanged) {
        this.labelRes = labelRes;
        this.changed = changed;
        this.flags = flags;
        this.modifierChanged = modifierChanged;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Only modifierChanged serves as the Compose change bits, with bit 0 set to force the
        // call; changed and flags are ordinary arguments passed after labelRes, and the int in p2
        // is not used.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.modifierChanged | 1);
        int changed = this.changed;
        int flags = this.flags;
        RecordingComponentKt.RecordingProgress(this.labelRes, changed, flags, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
