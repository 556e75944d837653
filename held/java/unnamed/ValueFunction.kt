package unnamed

/** A switch-style handler that takes one value (Java implementers return Object). */
interface ValueFunction : Transformer2<Any?, Any?>
