/*
 * Function2 that renders OverlayScreen when $id is 0 and StandaloneScreen for any other id. In
 * both cases it passes $$registerFlags with the lowest bit set through S0.p_2.P, along with the
 * first argument cast to S0.o_2.
 */
package app.videooverlay;

import app.screens.StandaloneScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchingLambda implements Function2 {
    public final int $id;
    public final int $$registerFlags;

    @Override
    public final Object invoke(Object p1, Object p2) {
        int id = this.$id;
        S0.o_2 composer = (S0.o_2) p1;
        switch (id) {
            case 0:
                OverlayScreenKt.OverlayScreen(S0.p_2.P(this.$$registerFlags | 1), composer);
                return Unit.INSTANCE;
            default:
                StandaloneScreenKt.StandaloneScreen(S0.p_2.P(this.$$registerFlags | 1), composer);
                return Unit.INSTANCE;
        }
    }

    /**
     * The flags come first and the id second, the reverse of the field order.
     */
    public SwitchingLambda(int $registerFlags, int $id) {
        this.$id = $id;
        this.$$registerFlags = $registerFlags;
    }
}
