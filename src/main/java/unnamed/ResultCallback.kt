package unnamed

/**
 * Has no members, so R is not used by the interface itself.
 */
interface ResultCallback<R>
