package unnamed;

public final class ImageUtils {

    /**
     * A dimension is valid when it is positive or Integer.MIN_VALUE, which stands for the
     * original size.
     */
    public static boolean isValidDimensions(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    private static boolean isValidDimension(int dimension) {
        return dimension > 0 || dimension == Integer.MIN_VALUE;
    }
}
