/*
 * Describes one animation segment: a start and end value, the frames it spans, and either one
 * interpolator or separate x and y interpolators. Start and end progress turn those frames into
 * fractions of the owning composition's frame range; each is computed on first use and then
 * cached. Without a composition the segment reports progress 0 to 1, and a keyframe with no
 * interpolator at all counts as a hold.
 */
package app.animation2;

import composition.AnimationComposition;
import values.PointValue;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {

    /**
     * Its startFrame to endFrame range is what progress is measured against; the value-only
     * constructors leave it null.
     */
    public final AnimationComposition composition;

    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public final float startFrame;
    /**
     * Mutable and nullable; null makes getEndProgress return 1, and the second constructor always
     * leaves it null.
     */
    public Float endFrame;

    public final Object startValue;
    public Object endValue;

    public Keyframe(AnimationComposition composition, Object startValue, Object endValue,
             Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(AnimationComposition composition, Object startValue, Object endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(AnimationComposition composition, Object startValue, Object endValue,
             Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
             float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe with the same value at both ends and no composition or interpolator, so
     * isHold is true and progress runs from 0 to 1.
     */
    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Like the value-only form but with separate base and target points; it also has no
     * interpolator, so it is a hold.
     */
    public Keyframe(PointValue base, PointValue target) {
        this.composition = null;
        this.startValue = base;
        this.endValue = target;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public float startProgressCache = -3987645.8f;
    // Float.MIN_VALUE marks a progress not yet computed
    public float startProgress = Float.MIN_VALUE;

    public final float getStartProgress() {
        if (composition == null) {
            return 0.0f;
        }
        // Example: a composition spanning frames 0 to 60 with startFrame 15 gives (15 - 0) / 60 =
        // 0.25. A zero-length composition follows float division and yields infinity or NaN rather
        // than throwing.
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
        }
        return startProgress;
    }

    public int startIntCache = 784923401;
    public int endIntCache = 784923401;

    public float endProgressCache = -3987645.8f;
    public float endProgress = Float.MIN_VALUE;

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        // The result is cached here, so changing endFrame after the first call does not change
        // what later calls return.
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float durationFrames = endFrame - startFrame;
                float compositionDurationFrames =
                        composition.endFrame - composition.startFrame;
                // Example: composition 0 to 60, startFrame 15 and endFrame 45 give 0.25 + 30 / 60
                // = 0.75.
                endProgress = startProgress + (durationFrames / compositionDurationFrames);
            }
        }
        return endProgress;
    }

    /**
     * True for both value-only constructors, and for the first constructor when it is given a null
     * interpolator.
     */
    public final boolean isHold() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }

    public PointF startPoint = null;
    public PointF endPoint = null;
}
