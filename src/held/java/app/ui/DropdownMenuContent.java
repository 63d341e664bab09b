/*
 * Captures the arguments of a dropdown menu call so the runtime can run it again: label, hint,
 * option list, enabled flag, shape, selection callback and two changed masks. invoke forwards them
 * in the same order to DropdownMenus.dropdownMenu with the current Composer.
 */
package app.ui;

import uicore.ComposeModifier;

import app.density.SizeValue;

import dropdown.DropdownMenus;

import runtime.Composer;
import runtime.ComposerUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final boolean $enabled;
    public final String $hint;
    public final String $label;
    public final List $options;
    public final ComposeModifier $modifier;
    public final Function1 $onSelect;
    public final SizeValue $shape;

    public DropdownMenuContent(ComposeModifier composeModifier, String str, String str2, List list, boolean z, SizeValue sizeValue, Function1 function1, int i, int i2) {
        this.$modifier = composeModifier;
        this.$label = str;
        this.$hint = str2;
        this.$options = list;
        this.$enabled = z;
        this.$shape = sizeValue;
        this.$onSelect = function1;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 set and goes through updateChangedFlags; for example, 4
        // becomes 5 before conversion.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        Function1 function1 = this.$onSelect;
        // The second mask is passed on exactly as captured, with no bit set and no conversion.
        int i = this.$$changed1;
        DropdownMenus.dropdownMenu(this.$modifier, this.$label, this.$hint, this.$options, this.$enabled, this.$shape, function1, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
