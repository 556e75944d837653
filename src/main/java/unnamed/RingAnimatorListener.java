package unnamed;

import android.animation.Animator;

/**
 * At the end of each cycle, keeps the ring where it stopped and moves on to the next colour; after
 * a collapse pass, restarts with the full cycle.
 */
public final class RingAnimatorListener implements Animator.AnimatorListener {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.Ring ring;

    public RingAnimatorListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        drawable.rotationOffset = 0.0f;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        drawable.applyTransformation(1.0f, ring, true);
        ring.previousStartTrim = ring.startTrim;
        ring.previousEndTrim = ring.endTrim;
        ring.previousRotation = ring.rotationAngle;
        ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
        if (drawable.isRestarting) {
            drawable.isRestarting = false;
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
            ring.showArrow = false;
        } else {
            drawable.rotationOffset += 1.0f;
        }
    }
}
