/*
 * Replays AppUtils.renderArrowTitle with the captured values: two strings, a color, an int size, a
 * direction, an enabled switch, a modifier, an AnimationSpeed and a delay.
 */
package app.ui.drawing;

import runtime.Composer;
import runtime.ComposerUtils;

import app.support.util.AppUtils;
import ui.ComposeModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArrowStyleContent implements Function2 {
    public final String text;
    public final String label;
    public final long color;
    public final int size;
    public final ArrowDirection direction;
    public final boolean enabled;
    public final ComposeModifier modifier;
    public final AnimationSpeed speed;
    public final long delay;
    public final int changed;

    /**
     * Arguments keep the order renderArrowTitle expects, with changed last. changed feeds only the
     * flags and is not forwarded itself.
     */
    public ArrowStyleContent(String str, String str2, long j, int i, ArrowDirection arrowDirection, boolean z, ComposeModifier composeModifier, AnimationSpeed animationSpeed, long j2, int i2) {
        this.text = str;
        this.label = str2;
        this.color = j;
        this.size = i;
        this.direction = arrowDirection;
        this.enabled = z;
        this.modifier = composeModifier;
        this.speed = animationSpeed;
        this.delay = j2;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of changed is forced on before ComposerUtils.updateChangedFlags. The invoke int is
        // cast to Integer, which throws ClassCastException for any other type, and is then
        // dropped.
        int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
        AnimationSpeed animationSpeed = this.speed;
        long j = this.delay;
        AppUtils.renderArrowTitle(this.text, this.label, this.color, this.size, this.direction, this.enabled, this.modifier, animationSpeed, j, composer, flags);
        return Unit.INSTANCE;
    }
}
