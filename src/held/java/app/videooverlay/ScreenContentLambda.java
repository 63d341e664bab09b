/*
 * One Function2 that serves five screen items, chosen by the $id fixed at construction. It renders
 * LabeledItem, ActionPair, ToggleItem, the m_2.e call or ClickableItem. The two Object fields hold
 * whatever the chosen target needs and are cast only at invoke time. A mismatch between id and
 * argument types therefore surfaces as a ClassCastException on invocation, not on construction.
 * Every branch casts the first argument to S0.o_2, sets the lowest bit of $extraFlags before
 * S0.p_2.P, and returns Unit.
 */
package app.videooverlay;

import app.actions.ActionPairKt;
import app.alerts.AlertAction;
import app.alerts.AlertConfig;
import app.clickables.ClickableItemKt;
import app.toggles.ToggleItemKt;

import e1.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int $id;
    public final Object $focusManager;
    public final Object $focusRequester;
    public final boolean $hostId;
    public final int $extraFlags;

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$id;
        S0.o_2 composer = (S0.o_2) p1;
        int changed = S0.p_2.P(this.$extraFlags | 1);
        // Only 0 to 3 are matched explicitly. Any other id, such as 4 or -1, falls to
        // ClickableItem.
        switch (i) {
            case 0:
                // LabeledItem receives the derived flags and the composer first, unlike the other
                // targets, which take them last.
                LabeledItemKt.LabeledItem(changed, composer, (l_2) this.$focusManager, (String) this.$focusRequester, this.$hostId);
                return Unit.INSTANCE;
            case 1:
                ActionPairKt.ActionPair(this.$hostId, (Function0) this.$focusManager, (Function0) this.$focusRequester, composer, changed);
                return Unit.INSTANCE;
            case 2:
                ToggleItemKt.ToggleItem((l_2) this.$focusManager, this.$hostId, (Function1) this.$focusRequester, composer, changed);
                return Unit.INSTANCE;
            case 3:
                org.slf4j.helpers.m_2.e(this.$hostId, (AlertConfig) this.$focusManager, (AlertAction) this.$focusRequester, composer, changed);
                return Unit.INSTANCE;
            default:
                ClickableItemKt.ClickableItem(this.$hostId, (l_2) this.$focusManager, (Function0) this.$focusRequester, composer, changed);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes id 0, so $focusManager must be an l_2 and $focusRequester a String, matching the casts
     * in case 0.
     */
    public ScreenContentLambda(int $extraFlags, l_2 $focusManager, String $focusRequester, boolean $hostId) {
        this.$id = 0;
        this.$focusManager = $focusManager;
        this.$focusRequester = $focusRequester;
        this.$hostId = $hostId;
        this.$extraFlags = $extraFlags;
    }

    /**
     * Fixes id 2, pairing an l_2 with a Function1 as ToggleItem expects.
     */
    public ScreenContentLambda(l_2 $focusManager, boolean $hostId, Function1 $focusRequester, int $extraFlags) {
        this.$id = 2;
        this.$focusManager = $focusManager;
        this.$hostId = $hostId;
        this.$focusRequester = $focusRequester;
        this.$extraFlags = $extraFlags;
    }

    /**
     * The caller picks the id. Id 1 needs two Function0 values, id 3 needs an AlertConfig then an
     * AlertAction, and any id outside 0 to 3 needs an l_2 then a Function0.
     */
    public ScreenContentLambda(boolean $hostId, Object $focusManager, Object $focusRequester, int $extraFlags, int $id) {
        this.$id = $id;
        this.$hostId = $hostId;
        this.$focusManager = $focusManager;
        this.$focusRequester = $focusRequester;
        this.$extraFlags = $extraFlags;
    }
}
