package unnamed;

import android.view.View;

public final class ViewAnimations {
    private ViewAnimations() {
    }

    /** Starts describing an animation of {@code view}'s properties. */
    public static PropertyAnimation animate(View view) {
        return new PropertyAnimation(view);
    }
}
