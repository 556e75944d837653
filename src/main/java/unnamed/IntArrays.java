/*
 * Holds one shared zero-length int array, so empty results need no new allocation.
 */
package unnamed;

public final class IntArrays {
    public static final int[] EMPTY = {};
}
