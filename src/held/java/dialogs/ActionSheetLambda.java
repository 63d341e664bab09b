/*
 * Captures the arguments of a composable call and replays them through f_2.i each time Compose
 * invokes it with a Composer and change flags.
 */
package dialogs;

import app.analytics.screen.ScreenViewEvent;

import S0.Composer;
import S0.ComposerUtils;

import e1.ComposeModifier;

import android.support.v4.media.session.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionSheetLambda implements Function2 {
    public final long tint;
    public final ScreenViewEvent item;
    public final ComposeModifier modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDelete;
    public final int changed;

    public ActionSheetLambda(long j, ScreenViewEvent screenViewEvent, ComposeModifier modifier, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.tint = j;
        this.item = screenViewEvent;
        this.modifier = modifier;
        this.onClick = function0;
        this.onLongClick = function02;
        this.onDelete = function03;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed into the stored flags before ComposerUtils.P converts them, e.g. a stored
        // 4 goes in as 5.
        int P = ComposerUtils.P(this.changed | 1);
        Function0 function0 = this.onLongClick;
        Function0 function02 = this.onDelete;
        // Callbacks go in as onClick, onLongClick, onDelete; all three are Function0, so the
        // compiler would not catch a swap.
        f_2.i(this.tint, this.item, this.modifier, this.onClick, function0, function02, composer, P);
        return Unit.INSTANCE;
    }
}
