package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the changes seen in the flag content.
 */
public final class FlagStore {

    public static final AtomicInteger changeCount = new AtomicInteger();

    /**
     * Read before a flag is made, so this class is set up first.
     */
    public static final Object state = new Object();
}
