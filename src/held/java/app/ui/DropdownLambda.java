/*
 * Captures the arguments of a dropdown call so the composition runtime can run it again later.
 * invoke casts its first argument to the Composer, unboxes and discards the second, and passes
 * every captured value on to ImageBindingAdapter.bindDropdown.
 */
package app.ui;

import binding.ImageBindingAdapter;

import uicore.ComposeModifier;

import runtime.Composer;
import runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DropdownLambda implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    public final String $hint;
    public final String $label;
    public final ComposeModifier $modifier;
    public final Function1 $onSelect;
    public final boolean $readOnly;

    public DropdownLambda(ComposeModifier composeModifier, String str, String str2, boolean z, boolean z2, Function1 function1, int i) {
        this.$modifier = composeModifier;
        this.$label = str;
        this.$hint = str2;
        this.$enabled = z;
        this.$readOnly = z2;
        this.$onSelect = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the captured mask before conversion, so a captured 6 becomes 7. The
        // result is passed as the callee's changed flags in place of the ignored invoke argument.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        boolean z = this.$readOnly;
        Function1 function1 = this.$onSelect;
        ImageBindingAdapter.bindDropdown(this.$modifier, this.$label, this.$hint, this.$enabled, z, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
