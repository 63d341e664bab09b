/*
 * Wraps one of three render calls as a (Composer, Int) function, so it can be re-run with the same
 * arguments. Each constructor fixes kind and fills the shared fields, and primary and secondary
 * are typed as Object and cast back in invoke. Kind 0 renders section text from two strings, kind
 * 1 a section slot from a string and a ComposableFn, and kind 2 section actions from two Function0
 * callbacks. invoke ignores its integer argument and passes the stored changed value, with its low
 * bit set, through updateChangedFlags before rendering.
 */
package app.ui.compose;

import runtime.Composer;
import runtime.ComposerUtils;

import composable.ComposableFn;

import ui.ComposeModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import widgets.ActivityExtensions;
import widgets.TextBindingAdapter;

public final class SectionContentLambda implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2; invoke's default branch is the one that handles
     * 2.
     */
    public final int kind;
    public final ComposeModifier modifier;
    public final boolean isVisible;
    /**
     * Holds a String for kinds 0 and 1 and a Function0 for kind 2, and invoke casts it according
     * to kind.
     */
    public final Object primary;
    /**
     * Holds a String for kind 0, a ComposableFn for kind 1 and a Function0 for kind 2.
     */
    public final Object secondary;
    public final int changed;

    public SectionContentLambda(String str, boolean z, String str2, ComposeModifier modifier, int i) {
        this.kind = 0;
        this.primary = str;
        this.isVisible = z;
        this.secondary = str2;
        this.modifier = modifier;
        this.changed = i;
    }

    public SectionContentLambda(ComposeModifier modifier, boolean z, Function0 function0, Function0 function02, int i) {
        this.kind = 2;
        this.modifier = modifier;
        this.isVisible = z;
        this.primary = function0;
        this.secondary = function02;
        this.changed = i;
    }

    public SectionContentLambda(String str, boolean z, ComposeModifier modifier, ComposableFn composableFn, int i) {
        this.kind = 1;
        this.primary = str;
        this.isVisible = z;
        this.modifier = modifier;
        this.secondary = composableFn;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // changed | 1 forces the low bit on, so a stored 6 becomes 7 while a stored 7
                // stays 7.
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
                ActivityExtensions.renderSectionText((String) this.primary, this.isVisible, (String) this.secondary, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ActivityExtensions.renderSectionSlot((String) this.primary, this.isVisible, this.modifier, (ComposableFn) this.secondary, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = ComposerUtils.updateChangedFlags(this.changed | 1);
                TextBindingAdapter.renderSectionActions(this.modifier, this.isVisible, (Function0) this.primary, (Function0) this.secondary, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
