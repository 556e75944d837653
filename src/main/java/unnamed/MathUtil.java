package unnamed;

public final class MathUtil {
    private MathUtil() {
    }

    /** {@code base} plus {@code fraction} of the way from {@code start} to {@code end}. */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
