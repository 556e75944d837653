package unnamed;

import android.view.View;

/**
 * Holds the view being animated.
 */
public class ViewAnimatorHost {
    public View animatedView;
}
