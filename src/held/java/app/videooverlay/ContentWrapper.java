/*
 * Function2 that captures arguments for StateSelectorKt.StateSelector and calls it when invoked.
 * It casts the first argument to S0.o_2, ignores the second and returns Unit.
 */
package app.videooverlay;

import e1.l_2;

import S0.X_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final l_2 $clickWrapper;
    public final X_2 $cmp;
    public final int $key;
    public final boolean $isHeader;
    public final Function1 $onOpenClick;
    public final int $transform;

    @Override
    public final Object invoke(Object p1, Object p2) {
        S0.o_2 composer = (S0.o_2) p1;
        // Only $transform feeds this value, with its lowest bit set first. For example, 6 gives 7.
        // The other captured fields pass through unchanged.
        int changed = S0.p_2.P(this.$transform | 1);
        StateSelectorKt.StateSelector(this.$clickWrapper, this.$cmp, this.$key, this.$isHeader, this.$onOpenClick, composer, changed);
        return Unit.INSTANCE;
    }

    public ContentWrapper(l_2 $clickWrapper, X_2 $cmp, int $key, boolean $isHeader, Function1 $onOpenClick, int $transform) {
        this.$clickWrapper = $clickWrapper;
        this.$cmp = $cmp;
        this.$key = $key;
        this.$isHeader = $isHeader;
        this.$onOpenClick = $onOpenClick;
        this.$transform = $transform;
    }
}
