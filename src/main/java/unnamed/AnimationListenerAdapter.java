package unnamed;

/**
 * Listens to a {@link PropertyAnimation}; every callback does nothing unless overridden.
 */
public class AnimationListenerAdapter {
    public final int kind;

    public AnimationListenerAdapter(int kind) {
        this.kind = kind;
    }

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationCancel() {
    }
}
