/*
 * Offers releaseIfCounted, which releases an event only when it is a BufferRef and ignores
 * anything else, null included; the static block also fetches a logger named after the class.
 */
package unnamed;

public final class CancellationUtils {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        LoggerProvider helper = LoggerProvider.DEFAULT;
        String name = CancellationUtils.class.getName();
        LoggerProvider.DEFAULT.getLogger(name);
    }

    public static void releaseIfCounted(Object event) {
        if (event instanceof BufferRef) {
            ((BufferRef) event).release();
        }
    }
}
