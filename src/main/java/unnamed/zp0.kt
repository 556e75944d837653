package unnamed

/** A function of one argument under the short name some listeners implement. */
interface zp0 : (Any?) -> Any?

/** The same one-argument function as the state handlers implement it (see UiStateHandler). */
interface ValueFunction : (Any?) -> Any?
