/*
 * For any variant, passes the stored UiHandle to StringFormatter.format and returns Unit, so it
 * acts as a one-argument Kotlin callback whose argument does not shape the work done.
 */
package app.connect.flow;

import app.effects.EffectScope;
import app.session.UiHandle;
import app.text.StringFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CleanupLambda implements Function1 {
    public final int variant;
    public final UiHandle host;

    public CleanupLambda(UiHandle uiHandle, int i) {
        this.variant = i;
        this.host = uiHandle;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // The argument is only cast and never read afterwards; a non-null argument that is not an
        // EffectScope throws ClassCastException here, while null passes the cast.
        EffectScope effectScope = (EffectScope) obj;
        // All five branches make the same call, so the variant value has no effect on the outcome.
        switch (i) {
            case 0:
                StringFormatter.format(this.host);
                return Unit.INSTANCE;
            case 1:
                StringFormatter.format(this.host);
                return Unit.INSTANCE;
            case 2:
                StringFormatter.format(this.host);
                return Unit.INSTANCE;
            case 3:
                StringFormatter.format(this.host);
                return Unit.INSTANCE;
            default:
                StringFormatter.format(this.host);
                return Unit.INSTANCE;
        }
    }
}
