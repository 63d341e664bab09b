/*
 * Function object that, when invoked with a Composer, calls LifecycleEffects.observeLifecycleEvent
 * again with the captured lifecycle owner, content and default flags. Before the call it ORs bit 1
 * into the stored changed flags and passes the result through ComposerUtils.updateChangedFlags. It
 * returns Unit.
 */
package app.ui4;

import app.compose.Composer;
import app.compose.ComposerUtils;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateCollectorFunction implements Function2 {

    public final LifecycleOwner lifecycleOwner;
    public final Function2 content;
    public final int changed;
    public final int defaultFlags;

    public StateCollectorFunction(LifecycleOwner lifecycleOwner, Function2 content, int i, int i2) {
        this.lifecycleOwner = lifecycleOwner;
        this.content = content;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object content, Object obj) {
        Composer composer = (Composer) content;
        int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
        Function2 content2 = this.content;
        int flags = this.defaultFlags;
        LifecycleEffects.observeLifecycleEvent(lifecycleOwner, content2, composer, changed, flags);
        return Unit.INSTANCE;
    }
}
