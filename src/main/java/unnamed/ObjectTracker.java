/*
 * Holds tracking state and has no methods: a process-wide id counter, a per-thread cache, identity
 * maps for forward and back references, a weak map, and an element array with its count.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ObjectTracker {

    public static final AtomicInteger idCounter = new AtomicInteger();
    public static ThreadLocal<ThreadCache> threadLocalCache;
    public TrackerOwner owner;
    public IdentityHashMap forwardRefs;
    public IdentityHashMap backRefs;
    public WeakHashMap weakRefs;
    public TrackerListener listener;
    public Object[] elements;
    public int size;

}
