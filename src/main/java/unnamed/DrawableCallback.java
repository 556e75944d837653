/*
 * Base class with empty animation start and end hooks for subclasses to override, plus a slot for
 * a platform AnimationCallback.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableCallback {

  public android.graphics.drawable.Animatable2.AnimationCallback animationCallback;

  public void onAnimationStart(final Drawable drawable) {}

  public void onAnimationEnd(final Drawable drawable) {}

}
