/*
 * An animator update listener whose mode field, set by the constructor used, picks the action.
 * Mode 0 maps the animated float to a FadeController overlay's alpha and stores the progress. Mode
 * 1 invalidates the parent of the animated view of the held callback's owner.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   /**
    * 0 for the FadeController constructor and 1 for the ViewAnimatorHost$UpdateCallback one;
    * onAnimationUpdate casts target by this value.
    */
   public final int mode;
   public final Object target;

   public AlphaAnimationListener(FadeController callback) {
      this.mode = 0;
      this.target = (Object)callback;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      switch (this.mode) {
         case 0:
            FadeController controller = (FadeController)this.target;
            float value = (Float)animator.getAnimatedValue();
            // The value is scaled to the 0..255 alpha range and truncated: 0.5 gives 127.5 and
            // then 127.
            controller.overlay.setAlpha((int)(value * 255.0F));
            controller.fadeProgress = value;
            break;
         default:
            View parent = (View)((ViewAnimatorHost$UpdateCallback)this.target).this$0.animatedView.getParent();
            parent.invalidate();
            break;
      }
   }

   public AlphaAnimationListener(ViewAnimatorHost$UpdateCallback callback, View view) {
      this.mode = 1;
      this.target = callback;
   }
}
