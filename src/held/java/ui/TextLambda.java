/*
 * Captures every argument of an ActionItemFactory.renderTextItem call, including the shape and
 * both callbacks, so the composer can replay the call through invoke.
 */
package ui;

import components.ActionItemFactory;

import runtime.Composer;
import runtime.ComposerUtils;

import composable.ComposableFn;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String $label;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final Function0 $onDismiss;
    public final ComposableFn $shape;
    public final int $$changed;
    public final int $$default;

    public TextLambda(String label, boolean enabled, Function0 onClick, Function0 onDismiss, ComposableFn shape, int changed, int default$) {
        this.$label = label;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$onDismiss = onDismiss;
        this.$shape = shape;
        this.$$changed = changed;
        this.$$default = default$;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        // The composer is the first argument and the second is ignored; the changed flags get
        // their lowest bit set via OR 1 and pass through updateChangedFlags, while the default
        // mask is forwarded as stored.
        ActionItemFactory.renderTextItem(this.$label, this.$enabled, this.$onClick, this.$onDismiss, this.$shape, (Composer) p1, ComposerUtils.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
