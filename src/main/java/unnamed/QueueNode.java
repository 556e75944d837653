/*
 * Base for linked nodes with a volatile next link, which is updated atomically through one shared
 * field updater. Subclasses supply the value through compute.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class QueueNode<T> {
    public static final AtomicReferenceFieldUpdater<QueueNode, QueueNode> NEXT;

    public volatile QueueNode<T> next;

    static {
        AtomicReferenceFieldUpdater updater = FieldUpdaters.tryCreate(QueueNode.class, "next");
        // Falls back to a reflective updater when the helper could not provide one.
        NEXT = updater == null ? AtomicReferenceFieldUpdater.newUpdater(QueueNode.class, QueueNode.class, "next") : updater;
    }

    public T getValue() {
        return compute();
    }

    public abstract T compute();

    public void clearNext() {
        // lazySet clears the link with an ordered write, which other threads may see later than
        // they would a plain volatile write.
        NEXT.lazySet(this, null);
    }
}
