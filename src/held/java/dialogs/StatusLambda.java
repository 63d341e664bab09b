/*
 * Replays an ExternalLinkOpener.g composable call each time Compose invokes it with a Composer.
 * The call carries the captured tint, item, modifier and two callbacks.
 */
package dialogs;

import app.analytics.screen.ScreenViewEvent;

import S0.Composer;
import S0.ComposerUtils;

import e1.ComposeModifier;

import ar.ExternalLinkOpener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StatusLambda implements Function2 {
    public final long tint;
    public final ScreenViewEvent item;
    public final ComposeModifier modifier;
    public final Function0 onClick;
    public final Function0 onDelete;
    public final int changed;

    public StatusLambda(long j, ScreenViewEvent screenViewEvent, ComposeModifier modifier, Function0 function0, Function0 function02, int i) {
        this.tint = j;
        this.item = screenViewEvent;
        this.modifier = modifier;
        this.onClick = function0;
        this.onDelete = function02;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed into the stored flags, e.g. 8 becomes 9, before ComposerUtils.P; the flags
        // Compose passes in are ignored.
        int P = ComposerUtils.P(this.changed | 1);
        Function0 function0 = this.onClick;
        Function0 function02 = this.onDelete;
        // onClick goes before onDelete, matching ExternalLinkOpener.g's order; both are Function0,
        // so a swap would compile unnoticed.
        ExternalLinkOpener.g(this.tint, this.item, this.modifier, function0, function02, composer, P);
        return Unit.INSTANCE;
    }
}
