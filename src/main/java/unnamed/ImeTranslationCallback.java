/*
 * Moves a view vertically while an inset animation runs, using the fraction of the first running
 * animation whose type mask has the tested bit set. imeHeight must be set beforehand as one end of
 * the translation.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ImeTranslationCallback extends InsetsAnimation.Callback {
    public final View view;
    public int imeHeight;
    public final int[] location = new int[2];
    public int startTranslation;

    public ImeTranslationCallback(View view) {
        this.view = view;
    }

    @Override
    public final WindowInsetsState onProgress(WindowInsetsState insets,
                          List<InsetsAnimation> runningAnims) {
        // Walk through the list of running animations, and find any with the
        // IME type mask set.
        for (InsetsAnimation animation : runningAnims) {
            // Only the first matching animation drives the view; the loop stops after it, and the
            // insets pass through unchanged.
            if ((animation.impl.typeMask() & 8) != 0) {
                // The animation fraction is interpolated between imeHeight and 0.
                float translation = Interpolation.lerp(animation.impl.fraction(),
                        imeHeight,
                        0);
                view.setTranslationY(translation);
                break;
            }
        }
        return insets;
    }
}
