/*
 * Captures one of two render calls, GuideItem.renderGuideItem or ActionButton.render, with its
 * state, label, click handler and changed flags, so the composer can replay it by calling invoke.
 */
package ui;

import runtime.Composer;
import runtime.ComposerUtils;

import modifier.ComposeModifier;

import guides.GuideItem;

import buttons.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    // Selects which composable is rendered: 0 for the guide item, otherwise the action button
    public final int variant;
    public final ComposeModifier $state;
    public final String $label;
    public final Function0 $onClick;
    public final int $$changed;

    /**
     * The overloads differ only by the order of label and state; this state-first one selects the
     * action button.
     */
    public DispatchLambda(ComposeModifier state, String label, Function0 onClick, int changed) {
        this.variant = 1;
        this.$state = state;
        this.$label = label;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    /**
     * The label-first overload selects the guide item.
     */
    public DispatchLambda(String label, ComposeModifier state, Function0 onClick, int changed) {
        this.variant = 0;
        this.$label = label;
        this.$state = state;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Only 0 and 1 are ever assigned, so default means the action button; both branches ignore
        // the second argument and OR 1 into the changed flags before updateChangedFlags.
        switch (this.variant) {
            case 0:
                GuideItem.renderGuideItem(ComposerUtils.updateChangedFlags(this.$$changed | 1), composer, this.$state, this.$label, this.$onClick);
                return Unit.INSTANCE;
            default:
                ActionButton.render(ComposerUtils.updateChangedFlags(this.$$changed | 1), composer, this.$state, this.$label, this.$onClick);
                return Unit.INSTANCE;
        }
    }
}
