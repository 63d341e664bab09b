/*
 * Re-invokes the ProgressIndicator composable with the captured progress value and the Composer
 * passed to invoke.
 */
package recording;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import indicator.ComposableFunctions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorLambda implements Function2 {
    public final float progress;
    public final int changed;

    public ProgressIndicatorLambda(float progress, int changed) {
        this.progress = progress;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Only bit 0 is added to the captured flags, so Compose runs the restarted call rather
        // than skipping it; the int in p2 is not used.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableFunctions.ProgressIndicator(this.progress, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
