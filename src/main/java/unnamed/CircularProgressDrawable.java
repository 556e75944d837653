/*
 * Draws an animated circular progress arc with an optional arrow at its end, driven by a value
 * animator that repeats from 0 to 1 without end. Ring holds all drawing state, and the animator
 * gets listeners built from this drawable and its ring. applyTransformation and
 * interpolateRingColor move the arc's trims, rotation and colour, and draw turns those fractions
 * of a turn into canvas angles. start captures the current arc as the starting point and, if an
 * arc still shows, first runs a half-length cycle that shrinks it; stop cancels the animator and
 * resets the ring to an empty arc.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import java.util.Objects;

public final class CircularProgressDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final MaterialInterpolator MATERIAL_INTERPOLATOR = new MaterialInterpolator();
    public static final int[] COLORS = {-16777216};
    /**
     * Runs from 0 to 1 and repeats forever; start sets its duration.
     */
    public final ValueAnimator animator;
    /**
     * Set by start when an arc still shows; while set, applyTransformation shrinks the old arc
     * instead of growing a new one.
     */
    public boolean isRestarting;
    /**
     * Degrees the whole canvas is turned by in draw.
     */
    public float rotation;
    /**
     * Added to the animation fraction before it becomes a canvas rotation.
     */
    public float rotationOffset;
    public final Resources resources;
    public final Ring ring;

    public static final class Ring {
        public int[] colors;
        public int colorIndex;
        public int currentColor;
        /**
         * Trims and rotation captured at the start of a cycle; each frame is computed from these,
         * not from the current values.
         */
        public float previousEndTrim;
        public float previousRotation;
        public float previousStartTrim;
        public boolean showArrow;
        /**
         * Radius to the inner edge of the stroke: draw adds half the stroke width, and a value of
         * zero or below makes it fit the ring to the bounds instead.
         */
        public float centerRadius;
        public float strokeWidth = 5.0f;
        public float arrowScale = 1.0f;
        public float startTrim = 0.0f;
        public float endTrim = 0.0f;
        public float rotationAngle = 0.0f;
        public final RectF bounds = new RectF();
        public final Paint paint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint circlePaint = new Paint();
        /**
         * Created on the first arrow draw and reset on later ones.
         */
        public Path arrowPath;
        public int arrowWidth;
        public int arrowHeight;
        public int alpha = 255;

        public Ring() {
            this.paint.setStrokeCap(Paint.Cap.SQUARE);
            this.paint.setAntiAlias(true);
            this.paint.setStyle(Paint.Style.STROKE);
            this.arrowPaint.setStyle(Paint.Style.FILL);
            this.arrowPaint.setAntiAlias(true);
            // Colour 0 has zero alpha, so the background circle drawn with this paint leaves no
            // visible mark.
            this.circlePaint.setColor(0);
        }

        /**
         * colorIndex must be a valid index into colors, or the array access throws.
         */
        public final void setColorIndex(int colorIndex) {
            this.colorIndex = colorIndex;
            this.currentColor = this.colors[colorIndex];
        }
    }

    public CircularProgressDrawable(Context context) {
        Objects.requireNonNull(context);
        this.resources = context.getResources();
        this.ring = new Ring();
        this.ring.colors = COLORS;
        this.ring.setColorIndex(0);
        // The initial 2.5 is used as raw pixels; setSizeType later replaces it with a
        // density-scaled width.
        this.ring.strokeWidth = 2.5f;
        this.ring.paint.setStrokeWidth(2.5f);
        invalidateSelf();
        final Ring ring = this.ring;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new RingUpdateListener(this, ring));
        // -1 and 1 are ValueAnimator's INFINITE and RESTART, so each cycle starts over at 0.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(1);
        valueAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        valueAnimator.addListener(new RingAnimatorListener(this, ring));
        this.animator = valueAnimator;
    }

    /**
     * In the last quarter of a cycle each ARGB channel blends toward the next colour, wrapping by
     * modulo. For example, fraction 0.875 gives blendFraction = 0.5, halfway.
     */
    public static void interpolateRingColor(float fraction, Ring ring) {
        if (fraction > 0.75f) {
            float blendFraction = (fraction - 0.75f) / 0.25f;
            int[] colors = ring.colors;
            int colorIndex = ring.colorIndex;
            int fromColor = colors[colorIndex];
            int toColor = colors[(colorIndex + 1) % colors.length];
            int fromAlpha = (fromColor >> 24) & 255;
            int fromRed = (fromColor >> 16) & 255;
            int fromGreen = (fromColor >> 8) & 255;
            int fromBlue = fromColor & 255;
            // Each channel moves linearly and the int cast truncates, so a channel going from 0 to
            // 255 at blendFraction 0.5 becomes 127.
            ring.currentColor = ((fromAlpha + (int) ((((toColor >> 24) & 255) - fromAlpha) * blendFraction)) << 24) | ((fromRed + (int) ((((toColor >> 16) & 255) - fromRed) * blendFraction)) << 16) | ((fromGreen + (int) ((((toColor >> 8) & 255) - fromGreen) * blendFraction)) << 8) | (fromBlue + (int) (blendFraction * ((toColor & 255) - fromBlue)));
            return;
        }
        // Up to 0.75 the colour at the current index is used unblended.
        ring.currentColor = ring.colors[ring.colorIndex];
    }

    public final void applyTransformation(float fraction, Ring ring, boolean lastFrame) {
        float startTrim;
        float endTrim;
        if (this.isRestarting) {
            interpolateRingColor(fraction, ring);
            float previousRotation = ring.previousRotation;
            // The target is floor(previous / 0.8) + 1, so a previous rotation of 0.5 gives 1.0.
            float targetRotation = (float) (Math.floor(previousRotation / 0.8f) + 1.0d);
            float previousStartTrim = ring.previousStartTrim;
            float previousEndTrim = ring.previousEndTrim;
            // The start slides up to 0.01 short of the old end, so the arc shrinks to a sliver
            // while its end stays put.
            ring.startTrim = (((previousEndTrim - 0.01f) - previousStartTrim) * fraction) + previousStartTrim;
            ring.endTrim = previousEndTrim;
            ring.rotationAngle = MathUtil.lerp(targetRotation, previousRotation, fraction, previousRotation);
            return;
        }
        // At exactly 1 the frame is skipped unless lastFrame is set, so the previous trims stay in
        // place.
        if (fraction != 1.0f || lastFrame) {
            float previousRotation = ring.previousRotation;
            MaterialInterpolator interpolator = MATERIAL_INTERPOLATOR;
            // First half: the start holds and the end grows; when the interpolation reaches 1 the
            // end sits 0.80 turn past the start.
            if (fraction < 0.5f) {
                float previousStartTrim = ring.previousStartTrim;
                float interpolation = interpolator.getInterpolation(fraction / 0.5f);
                startTrim = previousStartTrim;
                endTrim = interpolation * 0.79f + 0.01f + previousStartTrim;
            } else {
                // Second half: the end holds 0.79 past the previous start, and the start catches
                // up to 0.01 behind it when the interpolation reaches 1.
                float fullEndTrim = ring.previousStartTrim + 0.79f;
                startTrim = fullEndTrim - ((1.0f - interpolator.getInterpolation((fraction - 0.5f) / 0.5f)) * 0.79f + 0.01f);
                endTrim = fullEndTrim;
            }
            ring.startTrim = startTrim;
            ring.endTrim = endTrim;
            // The arc advances 0.21 turn per cycle, and the canvas turns 216° per cycle. For
            // example, fraction 0.5 with offset 0 gives 108°.
            ring.rotationAngle = (0.20999998f * fraction) + previousRotation;
            this.rotation = (fraction + this.rotationOffset) * 216.0f;
        }
    }

    public final void setRingDimensions(float centerRadiusDp, float strokeWidthDp, float arrowWidthDp, float arrowHeightDp) {
        // dp values become pixels through the display density, so a 3 dp stroke is 6 px at density
        // 2; arrow sizes are truncated to whole pixels.
        float density = this.resources.getDisplayMetrics().density;
        float strokeWidth = strokeWidthDp * density;
        Ring ring = this.ring;
        ring.strokeWidth = strokeWidth;
        ring.paint.setStrokeWidth(strokeWidth);
        ring.centerRadius = centerRadiusDp * density;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidthDp * density);
        ring.arrowHeight = (int) (arrowHeightDp * density);
    }

    public final void setSizeType(int sizeType) {
        // 0 selects the larger dimensions; any other value selects the smaller ones.
        if (sizeType == 0) {
            setRingDimensions(11.0f, 3.0f, 12.0f, 6.0f);
        } else {
            setRingDimensions(7.5f, 2.5f, 10.0f, 5.0f);
        }
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        Ring ring = this.ring;
        RectF arcBounds = ring.bounds;
        float centerRadius = ring.centerRadius;
        float ringRadius = (ring.strokeWidth / 2.0f) + centerRadius;
        if (centerRadius <= 0.0f) {
            // Otherwise the ring fills the smaller side, leaving room for the wider of half the
            // arrow and half the stroke: bounds of 100×80, arrow 10 at scale 1 and stroke 5 give
            // 40 − 5 = 35.
            ringRadius = (Math.min(bounds.width(), bounds.height()) / 2.0f) - Math.max((ring.arrowWidth * ring.arrowScale) / 2.0f, ring.strokeWidth / 2.0f);
        }
        arcBounds.set(bounds.centerX() - ringRadius, bounds.centerY() - ringRadius, bounds.centerX() + ringRadius, bounds.centerY() + ringRadius);
        float startTrim = ring.startTrim;
        float rotationAngle = ring.rotationAngle;
        // Trims and rotation are fractions of a turn: startTrim 0.1, endTrim 0.5 and rotation 0.2
        // give a start of 108° and a sweep of 252° − 108° = 144°.
        float startAngle = (startTrim + rotationAngle) * 360.0f;
        float sweepAngle = ((ring.endTrim + rotationAngle) * 360.0f) - startAngle;
        Paint paint = ring.paint;
        paint.setColor(ring.currentColor);
        paint.setAlpha(ring.alpha);
        float halfStrokeWidth = ring.strokeWidth / 2.0f;
        // The bounds are inset by half a stroke for the background circle and then restored for
        // the arc.
        arcBounds.inset(halfStrokeWidth, halfStrokeWidth);
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2.0f, ring.circlePaint);
        float negativeHalfStrokeWidth = -halfStrokeWidth;
        arcBounds.inset(negativeHalfStrokeWidth, negativeHalfStrokeWidth);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        if (ring.showArrow) {
            Path path = ring.arrowPath;
            if (path == null) {
                ring.arrowPath = new Path();
                ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                path.reset();
            }
            float arcRadius = Math.min(arcBounds.width(), arcBounds.height()) / 2.0f;
            float halfArrowWidth = (ring.arrowWidth * ring.arrowScale) / 2.0f;
            // The arrow is a triangle built at the origin, moved to the arc's rightmost point,
            // then rotated about the centre to the arc's end angle.
            ring.arrowPath.moveTo(0.0f, 0.0f);
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale, 0.0f);
            ring.arrowPath.lineTo((ring.arrowWidth * ring.arrowScale) / 2.0f, ring.arrowHeight * ring.arrowScale);
            ring.arrowPath.offset(arcBounds.centerX() + arcRadius - halfArrowWidth, (ring.strokeWidth / 2.0f) + arcBounds.centerY());
            ring.arrowPath.close();
            Paint arrowPaint = ring.arrowPaint;
            arrowPaint.setColor(ring.currentColor);
            arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            canvas.rotate(startAngle + sweepAngle, arcBounds.centerX(), arcBounds.centerY());
            canvas.drawPath(ring.arrowPath, arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public final int getAlpha() {
        return this.ring.alpha;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public final void setAlpha(int alpha) {
        this.ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final void start() {
        // Cancelling first stops any running cycle before the current arc is captured as the new
        // starting point.
        this.animator.cancel();
        Ring ring = this.ring;
        float startTrim = ring.startTrim;
        ring.previousStartTrim = startTrim;
        float endTrim = ring.endTrim;
        ring.previousEndTrim = endTrim;
        ring.previousRotation = ring.rotationAngle;
        // A visible arc gets a 666 ms cycle, half the normal 1332 ms, that shrinks it first; an
        // empty arc starts a full cycle from a reset ring.
        if (endTrim != startTrim) {
            this.isRestarting = true;
            this.animator.setDuration(666L);
            this.animator.start();
            return;
        }
        ring.setColorIndex(0);
        ring.previousStartTrim = 0.0f;
        ring.previousEndTrim = 0.0f;
        ring.previousRotation = 0.0f;
        ring.startTrim = 0.0f;
        ring.endTrim = 0.0f;
        ring.rotationAngle = 0.0f;
        this.animator.setDuration(1332L);
        this.animator.start();
    }

    @Override
    public final void stop() {
        this.animator.cancel();
        this.rotation = 0.0f;
        Ring ring = this.ring;
        // The arrow is hidden on stop, and start does not turn it back on.
        if (ring.showArrow) {
            ring.showArrow = false;
        }
        ring.setColorIndex(0);
        ring.previousStartTrim = 0.0f;
        ring.previousEndTrim = 0.0f;
        ring.previousRotation = 0.0f;
        ring.startTrim = 0.0f;
        ring.endTrim = 0.0f;
        ring.rotationAngle = 0.0f;
        invalidateSelf();
    }
}
