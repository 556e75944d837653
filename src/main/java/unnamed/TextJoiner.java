package unnamed;

public final class TextJoiner {
    private TextJoiner() {
    }

    /** Joins to {@code prefix + first + separator + second}. */
    public static String join(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }
}
