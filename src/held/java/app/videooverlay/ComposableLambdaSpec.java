/*
 * Function2 that holds seven values captured at construction and, when invoked, forwards them to
 * VideoPlayerOverlayKt.VideoPlayerOverlay. It casts the first argument to S0.o_2 and never reads
 * the second. It returns Unit whatever the call does, so its result carries no information.
 */
package app.videooverlay;

import e1.l_2;

import S0.X_2;

import H3.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaSpec implements Function2 {
    public final l_2 $contentWrapper;
    public final q_2 $errorKey;
    public final X_2 $transform;
    public final VideoPlayerOverlayData $isLoading;
    public final Function1 $screenWrapper;
    public final int $requestKey;
    public final int $switchingKey;

    public ComposableLambdaSpec(l_2 contentWrapper, q_2 errorKey, X_2 transform, VideoPlayerOverlayData isLoading, Function1 screenWrapper, int requestKey, int switchingKey) {
        this.$contentWrapper = contentWrapper;
        this.$errorKey = errorKey;
        this.$transform = transform;
        this.$isLoading = isLoading;
        this.$screenWrapper = screenWrapper;
        this.$requestKey = requestKey;
        this.$switchingKey = switchingKey;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        S0.o_2 composer = (S0.o_2) p1;
        // The stored requestKey has its lowest bit forced on before it goes to S0.p_2.P. For
        // example, 4 becomes 5 and 5 stays 5.
        int changed = S0.p_2.P(this.$requestKey | 1);
        q_2 errorKey = this.$errorKey;
        Function1 screenWrapper = this.$screenWrapper;
        int switchingKey = this.$switchingKey;
        // The captured values keep their captured order, with the composer and the derived value
        // placed just before switchingKey.
        VideoPlayerOverlayKt.VideoPlayerOverlay(this.$contentWrapper, errorKey, this.$transform, this.$isLoading, screenWrapper, composer, changed, switchingKey);
        return Unit.INSTANCE;
    }
}
