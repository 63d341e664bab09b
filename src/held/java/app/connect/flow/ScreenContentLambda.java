/*
 * Compose content lambda that takes a composer and an Integer and, chosen by variant, renders an
 * option list (0), text fields (1) or a component with a density value (any other). Each branch
 * passes the stored modifier, the three stored values, the flag, the callback and a recomputed
 * changed mask straight to its render function. The meaning of the three value fields depends on
 * the variant; the second constructor fixes variant 1 and fills them with three strings.
 */
package app.connect.flow;

import app.buttons.ButtonBindings;
import app.compose.ComposerHandle;
import app.compose.ComposerUtils;
import app.content.KeyValueComponent;
import app.density.DensityValue;
import app.entries.EnumEntriesFactory;
import app.modifier.ComposeModifier;
import app.screens.ActivityExtensions;
import app.session.UiHandle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int variant;
    /**
     * String for variants 0 and 1, KeyValueComponent for the last variant.
     */
    public final Object primaryValue;
    /**
     * UiHandle for variants 0 and 2, String for variant 1.
     */
    public final Object secondaryValue;
    /**
     * List for variant 0, String for variant 1, DensityValue for the last variant.
     */
    public final Object extraValue;
    public final Function1 callback;
    public final int flags;
    public final boolean flag;
    public final ComposeModifier state;

    /**
     * The UiHandle goes to secondaryValue and the first Object to primaryValue, matching the casts
     * in variants 0 and 2.
     */
    public ScreenContentLambda(ComposeModifier composeModifier, UiHandle uiHandle, Object obj, Object obj2, boolean z, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.state = composeModifier;
        this.secondaryValue = uiHandle;
        this.primaryValue = obj;
        this.extraValue = obj2;
        this.flag = z;
        this.callback = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ComposerHandle composer = (ComposerHandle) obj;
                ((Integer) obj2).getClass();
                // The stored flags with bit 0 set go through updateChangedFlags; for example 4
                // becomes 5 and 5 stays 5 before the call.
                int changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                String str = (String) this.primaryValue;
                boolean z = this.flag;
                Function1 function1 = this.callback;
                ActivityExtensions.renderOptionList(this.state, (UiHandle) this.secondaryValue, str, (List) this.extraValue, z, function1, composer, changed);
                return Unit.INSTANCE;
            case 1:
                ComposerHandle composer2 = (ComposerHandle) obj;
                ((Integer) obj2).getClass();
                int changed2 = ComposerUtils.updateChangedFlags(this.flags | 1);
                boolean z2 = this.flag;
                Function1 function12 = this.callback;
                // The casts need the three value fields to be strings (or null), which the second
                // constructor supplies.
                EnumEntriesFactory.renderTextFields(this.state, (String) this.primaryValue, (String) this.secondaryValue, (String) this.extraValue, z2, function12, composer2, changed2);
                return Unit.INSTANCE;
            default:
                ComposerHandle composer3 = (ComposerHandle) obj;
                ((Integer) obj2).getClass();
                int changed3 = ComposerUtils.updateChangedFlags(this.flags | 1);
                boolean z3 = this.flag;
                Function1 function13 = this.callback;
                ButtonBindings.renderComponent(this.state, (UiHandle) this.secondaryValue, (KeyValueComponent) this.primaryValue, (DensityValue) this.extraValue, z3, function13, composer3, changed3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same field roles as the first constructor for variant 1, with the three strings stored in
     * order as primary, secondary and extra.
     */
    public ScreenContentLambda(ComposeModifier composeModifier, String str, String str2, String str3, boolean z, Function1 function1, int i) {
        this.variant = 1;
        this.state = composeModifier;
        this.primaryValue = str;
        this.secondaryValue = str2;
        this.extraValue = str3;
        this.flag = z;
        this.callback = function1;
        this.flags = i;
    }
}
