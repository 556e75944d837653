package unnamed;

public final class Interpolation {

    /**
     * The value the given fraction of the way from start to end.
     */
    public static float lerp(float fraction, float start, float end) {
        return start + fraction * (end - start);
    }
}
