package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A drawable that tells its callbacks when its animation starts and ends.
 */
public abstract class AnimatedDrawable extends Drawable {
    public final ArrayList<DrawableCallback> callbacks = new ArrayList<>();
}
