package unnamed

/** The lazy-value providers' function type (see LazyProvider). */
typealias ValueProducer = () -> Any?
