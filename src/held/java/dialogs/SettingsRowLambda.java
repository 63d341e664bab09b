/*
 * Replays a LazyFactory.d composable call each time Compose invokes it with a Composer. The call
 * carries the captured modifier, four strings, a tint and three callbacks.
 */
package dialogs;

import S0.Composer;
import S0.ComposerUtils;

import e1.ComposeModifier;

import ai.LazyFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsRowLambda implements Function2 {
    public final ComposeModifier modifier;
    public final Function0 onConfirm;
    public final String subtitle;
    public final String title;
    public final long tint;
    public final String label;
    public final String hint;
    public final Function0 onDismiss;
    public final Function0 onInfo;
    public final int changed;

    /**
     * The callbacks are assigned by position: the first to onConfirm, the second to onDismiss, the
     * third to onInfo. Fields are declared in a different order than they are assigned.
     */
    public SettingsRowLambda(ComposeModifier modifier, String title, String subtitle, String label, String hint, long j, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.tint = j;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.onInfo = function03;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags Compose passes in are discarded; ComposerUtils.P receives the stored flags
        // with bit 0 set, e.g. 0 becomes 1.
        int P = ComposerUtils.P(this.changed | 1);
        Function0 function0 = this.onDismiss;
        Function0 function02 = this.onInfo;
        // The argument order must match LazyFactory.d's parameters. All strings share one type and
        // all callbacks another, so a swap would still compile.
        LazyFactory.d(this.modifier, this.title, this.subtitle, this.label, this.hint, this.tint, this.onConfirm, function0, function02, composer, P);
        return Unit.INSTANCE;
    }
}
