/*
 * Draws a circular progress indicator on a Canvas using the sizes and behaviors in a
 * CircularProgressIndicatorSpec. prepareCanvas must run before any draw call. It moves the origin
 * to the circle's center, rotates so angle 0 points up, scales to the bounds, and sets the shared
 * fields radius, strokeWidth, capRadius, useRoundCaps and progressScale. drawIndicator and
 * drawIndicatorWithColor pass a fraction range, a color and gaps to drawArcSegment. drawArcSegment
 * turns fractions into degrees and strokes an arc, and calls drawCapAt when the arc is too short
 * for its caps or when round stroke caps are off.
 */
package indicator;

import compose.ComposeStateProvider;

import guide.GuideItem;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

public final class CircularDrawingDelegate extends DrawingDelegate {
    /** The factor of progress to scale in an animation. */
    public float progressScale;
    /**
     * Radius in spec units to the middle of the stroke; set by prepareCanvas and used for every
     * pixel-to-angle conversion and cap position.
     */
    public float radius;
    /**
     * Track thickness times the growth fraction given to prepareCanvas, so the stroke thins to
     * nothing as that fraction nears 0.
     */
    public float strokeWidth;
    /** The radius of the indicator endcaps. */
    public float capRadius;
    /** true if the stroke cap is rounded, false if the stroke cap is flattened. */
    public boolean useRoundCaps;

    /**
     * f is the growth fraction, z marks a show animation and z2 a hide animation. Example:
     * indicatorSize 40 and inset 4 give getSize 48 and f5 24, so a 96x96 rect scales by 2 and the
     * origin lands 48 px in from the rect's left and top, at the circle's center.
     */
    @Override
    public final void prepareCanvas(Canvas canvas, Rect rect, float f, boolean z, boolean z2) {
        float intrinsicWidth = (float) rect.width() / getSize();
        float intrinsicHeight = (float) rect.height() / getSize();
        CircularProgressIndicatorSpec circularProgressIndicatorSpec = (CircularProgressIndicatorSpec) this.spec;
        float f5 = (circularProgressIndicatorSpec.indicatorSize / 2.0f) + circularProgressIndicatorSpec.indicatorInset;
        canvas.translate((intrinsicWidth * f5) + rect.left, rect.top + (f5 * intrinsicHeight));
        canvas.rotate(-90.0f);
        canvas.scale(intrinsicWidth, intrinsicHeight);
        // A nonzero direction mirrors the y axis, so arcs sweep the other way round.
        if (circularProgressIndicatorSpec.indicatorDirection != 0) {
            canvas.scale(1.0f, -1.0f);
        }
        float f6 = -f5;
        // Clips to the square of half-side f5 around the center, which is the indicator's whole
        // box including the inset.
        canvas.clipRect(f6, f6, f5, f5);
        // Integer division: thickness 5 gives 2, so a corner radius of 2 already counts as round.
        this.useRoundCaps = circularProgressIndicatorSpec.trackThickness / 2 <= circularProgressIndicatorSpec.trackCornerRadius;
        this.strokeWidth = circularProgressIndicatorSpec.trackThickness * f;
        this.capRadius = Math.min(circularProgressIndicatorSpec.trackThickness / 2, circularProgressIndicatorSpec.trackCornerRadius) * f;
        // Base radius reaches the middle of the stroke: size 40 and thickness 4 give 18.
        float f8 = (circularProgressIndicatorSpec.indicatorSize - circularProgressIndicatorSpec.trackThickness) / 2.0f;
        this.radius = f8;
        if (z || z2) {
            // Show behavior 2 or hide behavior 1 keeps the outer edge fixed while the stroke grows
            // inward, because radius plus half of thickness*f stays f8 plus half the thickness.
            // With f 0.5 the radius becomes 19, the width is 2 and the outer edge stays at 20. The
            // other branch keeps the inner edge fixed the same way.
            if ((z && circularProgressIndicatorSpec.showAnimationBehavior == 2) || (z2 && circularProgressIndicatorSpec.hideAnimationBehavior == 1)) {
                this.radius = (1.0f - f) * circularProgressIndicatorSpec.trackThickness / 2.0f + f8;
            } else if ((z && circularProgressIndicatorSpec.showAnimationBehavior == 1) || (z2 && circularProgressIndicatorSpec.hideAnimationBehavior == 2)) {
                this.radius = f8 - (1.0f - f) * circularProgressIndicatorSpec.trackThickness / 2.0f;
            }
        }
        // Only hide behavior 3 shortens arcs through progressScale; every other case draws them at
        // full length.
        if (z2 && circularProgressIndicatorSpec.hideAnimationBehavior == 3) {
            this.progressScale = f;
        } else {
            this.progressScale = 1.0f;
        }
    }

    @Override
    public final void drawTrack(Canvas canvas, Paint paint, int i, int i2) {
    }

    /**
     * Applies drawableAlpha to the segment's color and uses the segment's gapSize at both ends.
     */
    @Override
    public final void drawIndicator(Canvas canvas, Paint paint, IndicatorSegment activeIndicator, int drawableAlpha) {
        int p = GuideItem.withAlpha(activeIndicator.color, drawableAlpha);
        float f = activeIndicator.startFraction;
        float f2 = activeIndicator.endFraction;
        int i3 = activeIndicator.gapSize;
        drawArcSegment(canvas, paint, f, f2, p, i3, i3);
    }

    /**
     * Same as drawIndicator, but with explicit start f, end f2, color i, alpha i2 and gap i3 at
     * both ends.
     */
    @Override
    public final void drawIndicatorWithColor(Canvas canvas, Paint paint, float f, float f2, int i, int i2, int i3) {
        drawArcSegment(canvas, paint, f, f2, GuideItem.withAlpha(i, i2), i3, i3);
    }

    @Override
    public final int getPreferredWidth() {
        return getSize();
    }

    @Override
    public final int getPreferredHeight() {
        return getSize();
    }

    /**
     * Preferred size in pixels: the diameter plus the inset on each side, so 40 and 4 give 48.
     */
    public final int getSize() {
        CircularProgressIndicatorSpec circularProgressIndicatorSpec = (CircularProgressIndicatorSpec) this.spec;
        return (circularProgressIndicatorSpec.indicatorInset * 2) + circularProgressIndicatorSpec.indicatorSize;
    }

    /**
     * f and f2 are start and end fractions of a full turn, i is the color, and i2 and i3 are the
     * gaps in pixels at the start and end.
     */
    public final void drawArcSegment(Canvas canvas, Paint paint, float f, float f2, int i, int i2, int i3) {
        // The length wraps past 1: start 0.8 and end 0.2 give 0.4.
        float f3 = f2 >= f ? f2 - f : (f2 + 1.0f) - f;
        float f4 = f % 1.0f;
        // While arcs are scaled and the segment crosses fraction 1, it is split at 1 so each part
        // is scaled on its own, with no gap at the split. Start 0.8 and length 0.4 become [0.8,1]
        // and [1,1.2].
        if (this.progressScale < 1.0f && f4 + f3 > 1.0f) {
            drawArcSegment(canvas, paint, f4, 1.0f, i, i2, 0);
            drawArcSegment(canvas, paint, 1.0f, f4 + f3, i, 0, i3);
            return;
        }
        // Angle covered by the cap radius along the center line: capRadius 2 on radius 18 is about
        // 6.37 degrees.
        float degrees = (float) Math.toDegrees(this.capRadius / this.radius);
        // A near-full circle that starts at 0 is lengthened by up to two cap angles. The extra
        // grows linearly from none at length 0.99 to the full amount at 1.0, so the caps meet and
        // close the ring.
        float f5 = (f4 == 0.0f && f3 >= 0.99f) ? f3 + degrees * 2.0f / 360.0f * (f3 - 0.99f) / 0.01f : f3;

        // Start and length are remapped by progressScale through lerp before they become degrees.
        float f6 = ComposeStateProvider.lerp(1.0f - this.progressScale, 1.0f, f4);
        float f7 = ComposeStateProvider.lerp(0.0f, this.progressScale, f5);

        // Gaps in pixels become angles at this radius. The start gap moves the start angle
        // forward, and both gaps shorten the sweep.
        float degrees2 = (float) Math.toDegrees(i2 / this.radius);
        float f9 = ((f7 * 360.0f) - degrees2) - ((float) Math.toDegrees(i3 / this.radius));
        float f10 = (f6 * 360.0f) + degrees2;
        // Nothing is drawn when the gaps use up the whole sweep.
        if (f9 <= 0.0f) {
            return;
        }

        paint.setAntiAlias(true);
        paint.setColor(i);
        paint.setStrokeWidth(this.strokeWidth);
        float f11 = 2.0f * degrees;
        // A sweep shorter than two cap angles is drawn as one cap, shrunk by the ratio
        // sweep/(2*cap angle). Adding the cap angle times that ratio to the start gives the start
        // plus half the sweep, so the cap sits at the sweep's middle.
        if (f9 < f11) {
            paint.setStyle(Paint.Style.FILL);
            drawCapAt(canvas, paint, f10 + (degrees * (f9 / f11)), 2.0f * this.capRadius, this.strokeWidth, f9 / f11);
            return;
        }

        // The stroked arc is trimmed by one cap angle at each end, so the round stroke caps or the
        // drawn caps fill the ends without overshooting.
        RectF rectF = new RectF(-this.radius, -this.radius, this.radius, this.radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap((this.useRoundCaps) ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        float f12 = degrees + f10;
        canvas.drawArc(rectF, f12, f9 - f11, false, paint);
        // With butt caps and a nonzero cap radius, rounded rectangles are painted at both ends of
        // the trimmed arc.
        if (!this.useRoundCaps && this.capRadius > 0.0f) {
            paint.setStyle(Paint.Style.FILL);
            drawCapAt(canvas, paint, f12, this.capRadius * 2.0f, this.strokeWidth, 1.0f);
            drawCapAt(canvas, paint, f10 + f9 + (-degrees), 2.0f * this.capRadius, this.strokeWidth, 1.0f);
        }
    }

    /**
     * f is the angle in degrees, f2 the cap length along the circle, f3 the width across it and f4
     * a uniform scale. The width is capped at strokeWidth and truncated to a whole number. The
     * corner radius shrinks in proportion to that width and never exceeds half the length.
     */
    public final void drawCapAt(Canvas canvas, Paint paint, float f, float f2, float f3, float f4) {
        float min = (int) Math.min(f3, this.strokeWidth);
        float f6 = (this.capRadius * min) / this.strokeWidth;
        float min2 = Math.min(f2 / 2.0f, f6);
        RectF rectF = new RectF(-min / 2.0f, -f2 / 2.0f, min / 2.0f, f2 / 2.0f);
        canvas.save();
        // Moves to the point at angle f on the circle and rotates so the width lies along the
        // radius and the length along the tangent. save and restore keep these transforms out of
        // later draws.
        canvas.translate((float) (this.radius * Math.cos(Math.toRadians(f))), (float) (this.radius * Math.sin(Math.toRadians(f))));
        canvas.rotate(f);
        canvas.scale(f4, f4);
        canvas.drawRoundRect(rectF, min2, min2, paint);
        canvas.restore();
    }

    public CircularDrawingDelegate(ProgressIndicatorSpec progressIndicatorSpec) {
        super(progressIndicatorSpec);
    }
}
