/*
 * Holds one shared table of thirteen int identifiers in a fixed order.
 */
package unnamed;

public final class ThemeAttributes {
    public static final int[] attrIds = {16843071, 16843072, 2130968746, 2130968747, 2130968748, 2130968750, 2130968751,
            2130968752, 2130968920, 2130968921, 2130968923, 2130968924, 2130968926};
}
