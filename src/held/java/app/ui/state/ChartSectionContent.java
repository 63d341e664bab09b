/*
 * Re-runs ListUtils.chartSection with the fourteen values captured at construction, so a composer
 * can call it again with the same header, footer, modifier, animation values and timing arguments.
 * Each invoke reads only the captured fields plus the composer passed in; the integer argument is
 * not used.
 */
package app.ui.state;

import animation.AnimationValues;

import composable.ComposableFn;

import modifier.ComposeModifier;

import runtime.Composer;
import runtime.ComposerUtils;

import camera.support.ListUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChartSectionContent implements Function2 {
    public final ComposableFn $header;
    public final ComposeModifier $modifier;
    public final AnimationValues $animationValues;
    public final boolean $enabled;
    public final float $startFraction;
    public final float $value;
    public final long $delayMillis;
    public final long $duration1;
    public final float $progress;
    public final long $duration2;
    public final ComposableFn $footer;
    public final int $changed;
    public final int $changed1;
    public final int $default;

    public ChartSectionContent(ComposableFn header, ComposeModifier composeModifier, AnimationValues animationValues, boolean z, float f, float f2, long j, long j2, float f3, long j3, ComposableFn footer, int i, int i2, int i3) {
        this.$header = header;
        this.$modifier = composeModifier;
        this.$animationValues = animationValues;
        this.$enabled = z;
        this.$startFraction = f;
        this.$value = f2;
        this.$delayMillis = j;
        this.$duration1 = j2;
        this.$progress = f3;
        this.$duration2 = j3;
        this.$footer = footer;
        this.$changed = i;
        this.$changed1 = i2;
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the first flag word before updateChangedFlags, so a captured 4 becomes
        // 5; the second word only goes through updateChangedFlags, and $default is passed as is.
        int changedFlags = ComposerUtils.updateChangedFlags(this.$changed | 1);
        int changedFlags1 = ComposerUtils.updateChangedFlags(this.$changed1);
        ComposableFn header = this.$header;
        ComposableFn footer = this.$footer;
        int defaults = this.$default;
        ListUtils.chartSection(header, this.$modifier, this.$animationValues, this.$enabled, this.$startFraction, this.$value, this.$delayMillis, this.$duration1, this.$progress, this.$duration2, footer, composer, changedFlags, changedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
