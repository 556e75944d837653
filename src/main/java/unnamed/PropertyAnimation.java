/*
 * Holds the view only weakly, so a pending animation does not keep a removed view alive. Each
 * method looks the view up again and does nothing once it has been collected. alpha and
 * setListener return this for chaining.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import java.lang.ref.WeakReference;

/**
 * Animates properties of a view through its {@link android.view.ViewPropertyAnimator}; does
 * nothing once the view is gone.
 */
public final class PropertyAnimation {
    public final WeakReference<View> view;

    public PropertyAnimation(View view) {
        this.view = new WeakReference<>(view);
    }

    public PropertyAnimation alpha(float value) {
        View v = view.get();
        if (v != null) {
            // View.animate() returns the view's single ViewPropertyAnimator, so alpha, cancel and
            // setListener all act on the same animator.
            v.animate().alpha(value);
        }
        return this;
    }

    public void cancel() {
        View v = view.get();
        if (v != null) {
            v.animate().cancel();
        }
    }

    public PropertyAnimation setListener(final AnimationListenerAdapter listener) {
        View v = view.get();
        if (v != null) {
            if (listener == null) {
                // null clears the listener the animator was holding, so earlier callbacks stop.
                v.animate().setListener(null);
            } else {
                // Turns Animator callbacks into the argument-less calls of
                // AnimationListenerAdapter. Repeats are not passed on.
                v.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        listener.onAnimationStart();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        listener.onAnimationCancel();
                    }
                });
            }
        }
        return this;
    }
}
