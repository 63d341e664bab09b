/*
 * Captures the arguments of an option group call (modifier, fill style, items, shape, selection
 * callback and changed mask) so the runtime can run it again. invoke forwards them to
 * LazyFactory.optionGroup with the Composer passed in.
 */
package app.ui;

import uicore.ComposeModifier;

import app.session.FillStyle;

import app.density.SizeValue;

import optionui.LazyFactory;

import runtime.Composer;
import runtime.ComposerUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionGroup implements Function2 {
    public final int $$changed;
    public final FillStyle $fillColor;
    public final List $items;
    public final ComposeModifier $modifier;
    public final Function1 $onSelect;
    public final SizeValue $shape;

    public OptionGroup(ComposeModifier composeModifier, FillStyle fillStyle, List list, SizeValue sizeValue, Function1 function1, int i) {
        this.$modifier = composeModifier;
        this.$fillColor = fillStyle;
        this.$items = list;
        this.$shape = sizeValue;
        this.$onSelect = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before conversion, so a captured 2 becomes 3. The unboxed invoke argument
        // plays no part in it.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        SizeValue sizeValue = this.$shape;
        Function1 function1 = this.$onSelect;
        LazyFactory.optionGroup(this.$modifier, this.$fillColor, this.$items, sizeValue, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
