/*
 * Redraws a clickable element with the captured modifier, time and onClick. The changed field
 * picks the renderer: 0 calls ComposeRuntime.renderClickable, and any other value calls f_2.d.
 */
package app.ui.drawing;

import runtime.Composer;
import runtime.ComposerUtils;

import android.support.v4.media.session.f_2;
import app.support.util.ComposeRuntime;
import ui.ComposeModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArrowClickContent implements Function2 {
    public final int changed;
    public final ComposeModifier modifier;
    public final long time;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * The first int becomes changedFlags and the second becomes the selector changed, the reverse
     * of the field order.
     */
    public ArrowClickContent(int i, int i2, long time, ComposeModifier composeModifier, Function0 function0) {
        this.changed = i2;
        this.modifier = composeModifier;
        this.time = time;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (changed) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit of changedFlags before ComposerUtils.updateChangedFlags.
                // Both branches build flags the same way and only unbox the int argument.
                int flags = ComposerUtils.updateChangedFlags(changedFlags | 1);
                long time = this.time;
                Function0 onClick = this.onClick;
                ComposeRuntime.renderClickable(modifier, time, onClick, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = ComposerUtils.updateChangedFlags(changedFlags | 1);
                long time = this.time;
                Function0 onClick = this.onClick;
                f_2.d(modifier, time, onClick, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
