package unnamed;

/**
 * A running window insets animation.
 */
public final class InsetsAnimation {
    public final Impl impl;

    public InsetsAnimation(Impl impl) {
        this.impl = impl;
    }

    /**
     * The animation's inset types and progress.
     */
    public interface Impl {
        int typeMask();

        float fraction();
    }

    /**
     * Told of each step of running insets animations.
     */
    public abstract static class Callback {
        public abstract WindowInsetsState onProgress(WindowInsetsState insets, java.util.List<InsetsAnimation> runningAnimations);
    }
}
