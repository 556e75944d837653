/*
 * Installs a StateListAnimator on an AppBarLayout that animates its elevation. Elevation is zero
 * while the bar is enabled and liftable but not lifted, f while it is otherwise enabled, and zero
 * without animation in every other state.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.talleza.app.R;

public final class AppBarElevationAnimator
{
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};

    public static void applyElevationAnimator(final AppBarLayout appBarLayout, float f)
    {
        int integer = appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // States are matched in the order they are added, so this more specific set must come
        // before the plain enabled one, which would also match it.
        stateListAnimator.addState(
                new int[]{android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted},
                ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.0f).setDuration((long) integer));
        stateListAnimator.addState(
                new int[]{android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(appBarLayout, "elevation", f).setDuration((long) integer));
        stateListAnimator.addState(
                new int[0],
                ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.0f).setDuration(0L));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }
}
