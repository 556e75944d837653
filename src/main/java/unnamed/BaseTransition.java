package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

/**
 * A transition: captures values at its start and end and builds the animator between them.
 */
public abstract class BaseTransition {
    public abstract void captureStartValues(TransitionData transitionValues);

    public abstract void captureEndValues(TransitionData transitionValues);

    public abstract Animator createAnimator(ViewGroup sceneRoot, TransitionData startValues, TransitionData endValues);
}
