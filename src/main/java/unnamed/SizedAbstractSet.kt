/*
 * A set whose size comes from computeSize on every read; subclasses cannot override size.
 */
package unnamed

import java.util.AbstractSet

abstract class SizedAbstractSet<E> : AbstractSet<E>(), SizedCollection {
    final override val size: Int
        get() = computeSize()

    abstract fun computeSize(): Int
}
