/*
 * Function2 that renders one of two items depending on which constructor built it. It calls
 * StateItem when $switchingKey is 0 and IndicatorItem when it is 1. $screenWrapper is typed Object
 * and is cast to X_2 or Function0 to suit the branch. Both branches cast the first argument to
 * S0.o_2, derive flags from $requestKey with the lowest bit set, and return Unit.
 */
package app.videooverlay;

import app.indicators.IndicatorItemKt;

import e1.l_2;

import S0.X_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final int $switchingKey;
    public final l_2 $contentWrapper;
    public final Object $screenWrapper;
    public final int $errorKey;
    public final boolean $isLoading;
    public final int $requestKey;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the constructors set $switchingKey, to 0 or 1. The default branch therefore always
        // means IndicatorItem.
        switch (this.$switchingKey) {
            case 0: {
                S0.o_2 composer = (S0.o_2) p1;
                int changed = S0.p_2.P(this.$requestKey | 1);
                // StateItem takes $errorKey before $isLoading. IndicatorItem below takes them in
                // the reverse order.
                StateItemKt.StateItem(this.$contentWrapper, (X_2) this.$screenWrapper, this.$errorKey, this.$isLoading, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                S0.o_2 composer = (S0.o_2) p1;
                int changed = S0.p_2.P(this.$requestKey | 1);
                IndicatorItemKt.IndicatorItem(this.$contentWrapper, this.$isLoading, this.$errorKey, (Function0) this.$screenWrapper, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Accepting an X_2 here guarantees that the cast in case 0 succeeds.
     */
    public ScreenLambda(l_2 $contentWrapper, X_2 $screenWrapper, int $errorKey, boolean $isLoading, int $requestKey) {
        this.$switchingKey = 0;
        this.$contentWrapper = $contentWrapper;
        this.$screenWrapper = $screenWrapper;
        this.$errorKey = $errorKey;
        this.$isLoading = $isLoading;
        this.$requestKey = $requestKey;
    }

    /**
     * Accepting a Function0 here guarantees that the cast in the default branch succeeds.
     */
    public ScreenLambda(l_2 $contentWrapper, boolean $isLoading, int $errorKey, Function0 $screenWrapper, int $requestKey) {
        this.$switchingKey = 1;
        this.$contentWrapper = $contentWrapper;
        this.$isLoading = $isLoading;
        this.$errorKey = $errorKey;
        this.$screenWrapper = $screenWrapper;
        this.$requestKey = $requestKey;
    }
}
