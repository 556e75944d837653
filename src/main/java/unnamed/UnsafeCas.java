/*
 * Compare-and-swaps an object field at a raw offset. It retries while a failed swap still finds
 * the expected value, and returns false once the field holds anything else.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeCas {
    public static boolean casObjectField(Object target, long offset, Object expected, Object newValue) {
        Unsafe unsafe = UnsafeHolder.unsafe;
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, newValue)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }
}
