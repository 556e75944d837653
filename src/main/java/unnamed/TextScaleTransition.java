/*
 * Animates the scale of a TextView between two scene states: both capture methods record getScaleX
 * under one key, and createAnimator turns the two recorded values into a ValueAnimator that
 * applies each frame to both the X and Y scale of the end view. Views that are not TextViews
 * record nothing and get no animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public final class TextScaleTransition extends BaseTransition {
  private static final String PROPNAME_SCALE = "android:textscale:scale";

  @Override
  public void captureStartValues(TransitionData transitionValues) {
    View view = transitionValues.view;
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      transitionValues.values.put(PROPNAME_SCALE, textView.getScaleX());
    }
  }

  @Override
  public void captureEndValues(TransitionData transitionValues) {
    View view = transitionValues.view;
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      transitionValues.values.put(PROPNAME_SCALE, textView.getScaleX());
    }
  }

  @Override
  public Animator createAnimator(ViewGroup sceneRoot, TransitionData startValues,
      TransitionData endValues) {
    if (startValues == null || endValues == null) {
      return null;
    }
    if (!(startValues.view instanceof TextView) || !(endValues.view instanceof TextView)) {
      return null;
    }
    final TextView textView = (TextView) endValues.view;
    HashMap startVals = startValues.values;
    HashMap endVals = endValues.values;
    // A missing recorded value counts as scale 1, so a start with no entry and an end of 1.5
    // animates from 1 to 1.5.
    float startSize = 1;
    if (startVals.get(PROPNAME_SCALE) != null) {
      startSize = (Float) startVals.get(PROPNAME_SCALE);
    }
    float endSize = 1;
    if (endVals.get(PROPNAME_SCALE) != null) {
      endSize = (Float) endVals.get(PROPNAME_SCALE);
    }
    // Null here means no animation for this view, since equal scales would leave nothing to move.
    if (startSize == endSize) {
      return null;
    }
    ValueAnimator animator = ValueAnimator.ofFloat(startSize, endSize);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float textSize = (Float) valueAnimator.getAnimatedValue();
        textView.setScaleX(textSize);
        textView.setScaleY(textSize);
      }
    });
    return animator;
  }
}
