/*
 * Captures the arguments of an ActionItemFactory.renderItem call so the composer can re-run it
 * later with the same state, label, click handler and default mask.
 */
package ui;

import components.ActionItemFactory;

import runtime.Composer;
import runtime.ComposerUtils;

import modifier.ComposeModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final ComposeModifier $state;
    public final String $label;
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$default;

    public ContentLambda(int changed, int default$, ComposeModifier state, String label, Function0 onClick) {
        this.$state = state;
        this.$label = label;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = default$;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The second argument is ignored; the stored changed flags get their lowest bit set and
        // pass through updateChangedFlags before the call.
        ActionItemFactory.renderItem(this.$state, this.$label, this.$onClick, composer, ComposerUtils.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
