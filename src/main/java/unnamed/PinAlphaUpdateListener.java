/*
 * Applies each animation frame's value as the alpha of the edit text's fadeDrawable. The animator
 * must yield Integer values, or the cast throws ClassCastException, and Drawable.setAlpha expects
 * them in the range 0 to 255.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.core.widget.PinEditText;

public final class PinAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PinEditText editText;

    public PinAlphaUpdateListener(PinEditText pinEditText) {
        this.editText = pinEditText;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Integer num = (Integer) valueAnimator.getAnimatedValue();
        Drawable drawable = this.editText.fadeDrawable;
        drawable.setAlpha(num.intValue());
    }
}
