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

/**
 * Spinning ring indicator: an arc whose start and end trims chase each other while the whole ring
 * rotates, with an optional arrowhead at the arc's end.
 */
public final class CircularProgressDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final MaterialInterpolator MATERIAL_INTERPOLATOR = new MaterialInterpolator();
    /**
     * One colour, opaque black (0xFF000000). Colour blending therefore blends black into itself.
     */
    public static final int[] COLORS = {-16777216};
    public final ValueAnimator animator;
    public boolean isRestarting;
    public float rotation;
    public float rotationOffset;
    public final Resources resources;
    public final Ring ring;

    public static final class Ring {
        public int[] colors;
        public int colorIndex;
        public int currentColor;
        public float previousEndTrim;
        public float previousRotation;
        public float previousStartTrim;
        public boolean showArrow;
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
            this.circlePaint.setColor(0);
        }

        /**
         * colorIndex must be within colors, otherwise this throws ArrayIndexOutOfBoundsException.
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
        this.ring.strokeWidth = 2.5f;
        this.ring.paint.setStrokeWidth(2.5f);
        invalidateSelf();
        final Ring ring = this.ring;
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimatorOfFloat.addUpdateListener(new RingUpdateListener(this, ring));
        // -1 repeats forever; mode 1 restarts from 0 on each cycle.
        valueAnimatorOfFloat.setRepeatCount(-1);
        valueAnimatorOfFloat.setRepeatMode(1);
        valueAnimatorOfFloat.setInterpolator(LINEAR_INTERPOLATOR);
        valueAnimatorOfFloat.addListener(new RingAnimatorListener(this, ring));
        this.animator = valueAnimatorOfFloat;
    }

    /**
     * In the last quarter of a cycle each ARGB channel blends toward the next colour, wrapping by
     * modulo. For example, fraction 0.875 gives f = 0.5, halfway.
     */
    public static void interpolateRingColor(float fraction, Ring ring) {
        if (fraction > 0.75f) {
            float f = (fraction - 0.75f) / 0.25f;
            int[] iArr = ring.colors;
            int i = ring.colorIndex;
            int i2 = iArr[i];
            int i3 = iArr[(i + 1) % iArr.length];
            int i4 = (i2 >> 24) & 255;
            int i5 = (i2 >> 16) & 255;
            int i6 = (i2 >> 8) & 255;
            int i7 = i2 & 255;
            ring.currentColor = ((i4 + (int) ((((i3 >> 24) & 255) - i4) * f)) << 24) | ((i5 + (int) ((((i3 >> 16) & 255) - i5) * f)) << 16) | ((i6 + (int) ((((i3 >> 8) & 255) - i6) * f)) << 8) | (i7 + (int) (f * ((i3 & 255) - i7)));
            return;
        }
        ring.currentColor = ring.colors[ring.colorIndex];
    }

    public final void applyTransformation(float f, Ring ring, boolean z) {
        float fInterpolate;
        float fInterpolate2;
        // Restart pass: startTrim moves toward endTrim minus 0.01, shrinking the arc to a small
        // sliver over the cycle.
        if (this.isRestarting) {
            interpolateRingColor(f, ring);
            float f2 = ring.previousRotation;
            float fFloor = (float) (Math.floor(f2 / 0.8f) + 1.0d);
            float f3 = ring.previousStartTrim;
            float f4 = ring.previousEndTrim;
            ring.startTrim = (((f4 - 0.01f) - f3) * f) + f3;
            ring.endTrim = f4;
            ring.rotationAngle = MathUtil.lerp(fFloor, f2, f, f2);
            return;
        }
        // At exactly 1 the frame is skipped unless z is set, so the previous trims stay in place.
        if (f != 1.0f || z) {
            float f5 = ring.previousRotation;
            MaterialInterpolator interpolator = MATERIAL_INTERPOLATOR;
            // First half: the end trim grows ahead of the start, at most 0.80 ahead. Second half:
            // the start catches up, always leaving a gap of at least 0.01.
            if (f < 0.5f) {
                float f6 = ring.previousStartTrim;
                float interpolation2 = interpolator.getInterpolation(f / 0.5f);
                fInterpolate = f6;
                fInterpolate2 = interpolation2 * 0.79f + 0.01f + f6;
            } else {
                float f7 = ring.previousStartTrim + 0.79f;
                fInterpolate = f7 - ((1.0f - interpolator.getInterpolation((f - 0.5f) / 0.5f)) * 0.79f + 0.01f);
                fInterpolate2 = f7;
            }
            ring.startTrim = fInterpolate;
            ring.endTrim = fInterpolate2;
            // The arc advances 0.21 turn per cycle, and the canvas turns 216° per cycle. For
            // example, f 0.5 with offset 0 gives 108°.
            ring.rotationAngle = (0.20999998f * f) + f5;
            this.rotation = (f + this.rotationOffset) * 216.0f;
        }
    }

    /**
     * Inputs are in dp and are scaled by display density. For example, a stroke of 3 at density 2
     * becomes 6 px.
     */
    public final void setRingDimensions(float f, float f2, float f3, float f4) {
        float f5 = this.resources.getDisplayMetrics().density;
        float f6 = f2 * f5;
        Ring ring = this.ring;
        ring.strokeWidth = f6;
        ring.paint.setStrokeWidth(f6);
        ring.centerRadius = f * f5;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (f3 * f5);
        ring.arrowHeight = (int) (f4 * f5);
    }

    /**
     * Type 0 selects the larger ring (11 dp radius, 3 dp stroke); any other value selects the
     * smaller one.
     */
    public final void setSizeType(int i) {
        if (i == 0) {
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
        RectF rectF = ring.bounds;
        float f = ring.centerRadius;
        float f2 = (ring.strokeWidth / 2.0f) + f;
        // With no center radius, the ring fits the bounds, leaving room for half the arrow width
        // or half the stroke, whichever is larger.
        if (f <= 0.0f) {
            f2 = (Math.min(bounds.width(), bounds.height()) / 2.0f) - Math.max((ring.arrowWidth * ring.arrowScale) / 2.0f, ring.strokeWidth / 2.0f);
        }
        rectF.set(bounds.centerX() - f2, bounds.centerY() - f2, bounds.centerX() + f2, bounds.centerY() + f2);
        float f3 = ring.startTrim;
        float f4 = ring.rotationAngle;
        // Trims and rotation are fractions of a turn; multiplying by 360 gives degrees. For
        // example, start 0.1 plus rotation 0.2 gives 108°.
        float f5 = (f3 + f4) * 360.0f;
        float f6 = ((ring.endTrim + f4) * 360.0f) - f5;
        Paint paint = ring.paint;
        paint.setColor(ring.currentColor);
        paint.setAlpha(ring.alpha);
        float f7 = ring.strokeWidth / 2.0f;
        // Inset by half the stroke for the background circle, then restored for the arc.
        rectF.inset(f7, f7);
        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2.0f, ring.circlePaint);
        float f8 = -f7;
        rectF.inset(f8, f8);
        canvas.drawArc(rectF, f5, f6, false, paint);
        if (ring.showArrow) {
            Path path = ring.arrowPath;
            if (path == null) {
                ring.arrowPath = new Path();
                ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                path.reset();
            }
            float fMin = Math.min(rectF.width(), rectF.height()) / 2.0f;
            float halfArrowWidth = (ring.arrowWidth * ring.arrowScale) / 2.0f;
            ring.arrowPath.moveTo(0.0f, 0.0f);
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale, 0.0f);
            ring.arrowPath.lineTo((ring.arrowWidth * ring.arrowScale) / 2.0f, ring.arrowHeight * ring.arrowScale);
            ring.arrowPath.offset(rectF.centerX() + fMin - halfArrowWidth, (ring.strokeWidth / 2.0f) + rectF.centerY());
            ring.arrowPath.close();
            Paint paint2 = ring.arrowPaint;
            paint2.setColor(ring.currentColor);
            paint2.setAlpha(ring.alpha);
            canvas.save();
            // Turns the arrow to sit at the arc's end angle.
            canvas.rotate(f5 + f6, rectF.centerX(), rectF.centerY());
            canvas.drawPath(ring.arrowPath, paint2);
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
    public final void setAlpha(int i) {
        this.ring.alpha = i;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final void start() {
        this.animator.cancel();
        Ring ring = this.ring;
        float f = ring.startTrim;
        ring.previousStartTrim = f;
        float f2 = ring.endTrim;
        ring.previousEndTrim = f2;
        ring.previousRotation = ring.rotationAngle;
        // If an arc is still visible, a 666 ms collapse runs first (half of 1332). Otherwise the
        // ring resets and runs the full 1332 ms cycle.
        if (f2 != f) {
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
        // Stopping resets rotation, trims and colour, and hides the arrow.
        this.animator.cancel();
        this.rotation = 0.0f;
        Ring ring = this.ring;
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
