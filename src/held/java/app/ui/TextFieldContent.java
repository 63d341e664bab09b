/*
 * Captures the arguments of a text field call so the runtime can run it again: modifier, fill
 * style, four strings, error and read-only flags, colours, field style, a callback and two changed
 * masks. invoke forwards all of them in order to ByteBoolConverter.textField with the current
 * Composer. Both masks go through updateChangedFlags before being passed on, and only the first
 * gets bit 0 set.
 */
package app.ui;

import fields.FieldColors;
import fields.FieldStyle;

import convert.ByteBoolConverter;

import uicore.ComposeModifier;

import app.session.FillStyle;

import runtime.Composer;
import runtime.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final FieldColors $colors;
    public final FieldStyle $fieldStyle;
    public final FillStyle $fillColor;
    public final boolean $isError;
    public final ComposeModifier $modifier;
    public final boolean $readOnly;
    /**
     * The value, height, trailing-icon and visual-transformation fields are all plain strings, and
     * they are forwarded in that order.
     */
    public final String $trailingIcon;
    public final String $value;
    public final String $visualTransformation;
    /**
     * $width holds the Function1 callback, which is passed as the last captured argument.
     */
    public final Function1 $width;
    public final String $height;

    /**
     * The second string goes to $height, and the Function1 goes to $width. Keep this order in step
     * with the call in invoke.
     */
    public TextFieldContent(ComposeModifier composeModifier, FillStyle fillStyle, String str, String str2, String str3, String str4, boolean z, boolean z2, FieldColors fieldColors, FieldStyle fieldStyle, Function1 function1, int i, int i2) {
        this.$modifier = composeModifier;
        this.$fillColor = fillStyle;
        this.$value = str;
        this.$height = str2;
        this.$trailingIcon = str3;
        this.$visualTransformation = str4;
        this.$isError = z;
        this.$readOnly = z2;
        this.$colors = fieldColors;
        this.$fieldStyle = fieldStyle;
        this.$width = function1;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The first mask gets bit 0 set (8 becomes 9) before conversion.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        // The second mask is converted as captured, with no bit set, so a captured 0 is passed
        // through updateChangedFlags unchanged in value.
        int updateChangedFlags2 = ComposerUtils.updateChangedFlags(this.$$changed1);
        String str = this.$trailingIcon;
        FieldColors fieldColors = this.$colors;
        FieldStyle fieldStyle = this.$fieldStyle;
        Function1 function1 = this.$width;
        ByteBoolConverter.textField(this.$modifier, this.$fillColor, this.$value, this.$height, str, this.$visualTransformation, this.$isError, this.$readOnly, fieldColors, fieldStyle, function1, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
