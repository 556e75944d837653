/*
 * Lets a single Element act as a whole context holding only itself, matched by key. The plus
 * operation folds the other context onto this element through ContextCombiner, and it skips the
 * fold when the other context is EmptyCoroutineContext.
 */
package unnamed

public interface CoroutineContext {
    public fun minusKey(key: Key<*>): CoroutineContext

    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    public operator fun plus(context: CoroutineContext): CoroutineContext

    public operator fun <E : Element> get(key: Key<E>): E?

    public interface Element : CoroutineContext {
        /**
         * A key of this coroutine context element.
         */
        public val key: CoroutineContext.Key<*>

        // The key is compared with ==, so a match returns this element cast to the requested type.
        override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this

        override operator fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else context.fold(this, ContextCombiner)
    }

    public interface Key<E : CoroutineContext.Element>
}
