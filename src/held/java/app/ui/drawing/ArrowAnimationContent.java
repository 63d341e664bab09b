/*
 * Draws a row of animated arrows. For each index from 1 to arrowCount it keeps a FloatState for
 * that arrow and starts an infinite float animation. It also launches a FadeInEffect that sets
 * that state to 1, then passes the animated value times a position offset to
 * AppUtils.renderProgressIndicator. The direction field sets both the sign of the animation target
 * and the offset formula, treating LEFT with UP and RIGHT with DOWN. Composer groups must open and
 * close in matched pairs inside each iteration, or remembered values are read from the wrong
 * slots.
 */
package app.ui.drawing;

import runtime.ChatMessageState;
import runtime.Composer;
import runtime.ComposeEmpty;
import runtime.ComposerUtils;
import runtime.EmptyValue;
import runtime.Effects;
import runtime.FloatState;

import iteration.IntRangeIterator;
import errors.NoWhenBranchException;
import app.support.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import animation.ApiRequest;
import animation.CertificateStoreState;
import animation.ReadFromStoreAction;
import animation.RepeatMode;
import animation.AnimationSpecs;
import animation.InfiniteAnimations;
import animation.TweenSpec;

public final class ArrowAnimationContent implements Function2 {
    public final int arrowCount;
    /**
     * Passed to AnimationSpecs.tween as its first argument, and divided per arrow to build the
     * animation target.
     */
    public final int size;
    public final ArrowDirection direction;
    /**
     * Not used in the tween; it is only forwarded as the third argument of
     * renderProgressIndicator.
     */
    public final long duration;
    public final float startOffset;
    public final float spacing;

    public ArrowAnimationContent(int i, int i2, ArrowDirection arrowDirection, long j, float f, float f2) {
        this.arrowCount = i;
        this.size = i2;
        this.direction = arrowDirection;
        this.duration = j;
        this.startOffset = f;
        this.spacing = f2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the int equal 2 (for example 6 & 3 == 2) and the composer
        // reports skipping, nothing is drawn. In every other case the loop runs.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Runs from 1 through arrowCount inclusive. An arrowCount below 1 gives an empty range
            // and draws nothing.
            IntRange intRange = new IntRange(1, this.arrowCount, 1);
            IntRangeIterator it = intRange.iterator();
            while (it.hasNext) {
                int next = it.nextInt();
                // Keyed by the arrow index, so each arrow keeps its own remembered state and
                // effect. The endGroup at the end of the iteration closes it.
                composer.startMovableGroup(495030609, next);
                composer.startReplaceGroup(495030740);
                Object remembered = composer.rememberedValue();
                EmptyValue emptyValue = ComposeEmpty.empty;
                // The empty sentinel means nothing is stored yet, so the state is created once at
                // 0 and then reused.
                if (remembered == emptyValue) {
                    remembered = ComposerUtils.floatStateOf(0.0f);
                    composer.updateRememberedValue(remembered);
                }
                FloatState floatState = (FloatState) remembered;
                composer.endGroup(false);
                float initialValue = floatState.getFloatValue();
                CertificateStoreState certificateStoreState = ApiRequest.easing;
                int i = this.size;
                TweenSpec tweenSpec = AnimationSpecs.tween(i, 0, certificateStoreState, 2);
                RepeatMode repeatMode = RepeatMode.Reverse;
                // Integer division shrinks the value for later arrows: with size 800, arrow 1
                // gives 400, arrow 2 gives 200 and arrow 3 gives 133. The divisor is never zero
                // because next starts at 1.
                int i2 = i / (next * 2);
                int sign;
                // LEFT and UP give -1, RIGHT and DOWN give 1. The product i2 * sign becomes the
                // third ReadFromStoreAction argument, so arrow 2 pointing LEFT at size 800 gets
                // -200.
                switch (this.direction) {
                    case LEFT:
                    case UP:
                        sign = -1;
                        break;
                    case RIGHT:
                    case DOWN:
                        sign = 1;
                        break;
                    default:
                        throw new NoWhenBranchException();
                }
                ChatMessageState animatedValue = InfiniteAnimations.animateFloat(initialValue, new ReadFromStoreAction(tweenSpec, repeatMode, i2 * sign), "ArrowAnimation", null, composer, 3136, 20);
                composer.startReplaceGroup(495064900);
                Object effect = composer.rememberedValue();
                // Remembered once per arrow, so the same effect, tied to this arrow's floatState,
                // reaches launchedEffect with an unchanging Unit key.
                if (effect == emptyValue) {
                    effect = new FadeInEffect(floatState, null);
                    composer.updateRememberedValue(effect);
                }
                Function2 function2 = (Function2) effect;
                composer.endGroup(false);
                Effects.launchedEffect(composer, Unit.INSTANCE, function2);
                float offsetX;
                // With startOffset 40 and spacing 10, arrow 3 gets 40 - 20 = 20 for LEFT or UP,
                // and 3 * 10 = 30 for RIGHT or DOWN.
                switch (this.direction) {
                    case LEFT:
                    case UP:
                        offsetX = this.startOffset - (next - 1) * this.spacing;
                        break;
                    case RIGHT:
                    case DOWN:
                        offsetX = next * this.spacing;
                        break;
                    default:
                        throw new NoWhenBranchException();
                }
                // The fourth argument is the current animated value scaled by this arrow's offset.
                // The modifier is null and the flags are 0.
                AppUtils.renderProgressIndicator(null, this.direction, this.duration, ((Number) animatedValue.getValue()).floatValue() * offsetX, composer, 0);
                composer.endGroup(false);
            }
        }
        return Unit.INSTANCE;
    }
}
