package unnamed;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * The material fast-out-slow-in curve.
 */
public class MaterialInterpolator extends FastOutSlowInInterpolator {
}
