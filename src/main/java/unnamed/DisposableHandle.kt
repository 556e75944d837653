package unnamed

/**
 * A handle that can be released; implemented by cancellation callbacks.
 */
interface DisposableHandle
