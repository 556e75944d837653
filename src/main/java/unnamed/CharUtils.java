package unnamed;

public final class CharUtils {

    /**
     * The hexadecimal digits, lower case.
     */
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();
}
