/*
 * Relays animation start and end events. Ordinal 0 forwards them to the callbacks of an
 * AnimatedDrawable. Other ordinals treat the held object as a BottomAppBar and defer to the empty
 * adapter behavior.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.ArrayList;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final int ordinal;
    public final Object animator;

    public BottomAppBarAnimatorListener(final Object animator, final int ordinal) {
        super();
        this.ordinal = ordinal;
        this.animator = animator;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        switch (this.ordinal) {
            case 0:
                final AnimatedDrawable drawable = (AnimatedDrawable) this.animator;
                // Iterating a copy lets a callback add or remove callbacks during dispatch without
                // disturbing the loop or raising ConcurrentModificationException.
                final ArrayList<DrawableCallback> list = new ArrayList<DrawableCallback>(drawable.callbacks);
                for (int i = 0; i < list.size(); ++i) {
                    list.get(i).onAnimationStart(drawable);
                }
                return;
            default:
                ((BottomAppBar) this.animator).getClass();
                // The cast just above throws if the held object is not a BottomAppBar.
                super.onAnimationStart(animator);
        }
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        switch (this.ordinal) {
            case 0:
                final AnimatedDrawable drawable = (AnimatedDrawable) this.animator;
                // Copied for the same reason as at start: callbacks may change the list while the
                // end event is dispatched.
                final ArrayList<DrawableCallback> list = new ArrayList<DrawableCallback>(drawable.callbacks);
                for (int i = 0; i < list.size(); ++i) {
                    list.get(i).onAnimationEnd(drawable);
                }
                return;
            default:
                super.onAnimationEnd(animator);
        }
    }
}
