package unnamed

/** A function of no argument under the short name the lazy-value providers implement. */
interface op0<R> : () -> R

/** The lazy-value providers' function type (see LazyProvider). */
typealias ValueProducer = op0<Any?>
