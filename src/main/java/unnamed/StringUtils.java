package unnamed;

public final class StringUtils {

    /**
     * The prefix followed by the value, e.g. 5 and "row " give "row 5".
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
