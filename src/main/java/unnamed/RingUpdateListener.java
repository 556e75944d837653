/*
 * Advances the ring on every frame of the animator. The animated value, a fraction, sets the
 * blended colour and then the trims and rotation through applyTransformation (last argument
 * false). invalidateSelf then asks for a redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * On each frame, blends the ring's colour, moves its trims and rotation, and redraws.
 */
public final class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.Ring ring;

    public RingUpdateListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        CircularProgressDrawable.interpolateRingColor(fraction, ring);
        drawable.applyTransformation(fraction, ring, false);
        drawable.invalidateSelf();
    }
}
