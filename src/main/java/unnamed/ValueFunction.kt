package unnamed

/** The same one-argument function as the state handlers implement it (see UiStateHandler). */
interface ValueFunction : (Any?) -> Any?
