/*
 * Re-invokes the ProgressBar composable with the progress value and modifier captured at
 * construction, using the Composer passed to invoke.
 */
package recording;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import progressbar.ProgressBars;
import ui.ComposeModifier;

public final class ProgressBarLambda implements Function2 {
    public final float progress;
    public final ComposeModifier composer;
    public final int changed;

    /**
     * Arguments arrive as progress, flags, modifier, while ProgressBar takes progress, modifier,
     * Composer, flags.
     */
    public ProgressBarLambda(float progress, int changed, ComposeModifier composeModifier) {
        this.progress = progress;
        this.composer = composeModifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 is set on the captured flags, which Compose reads as a force flag so the call runs
        // instead of skipping; the int in p2 is unboxed but not used.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProgressBars.ProgressBar(this.progress, this.composer, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
