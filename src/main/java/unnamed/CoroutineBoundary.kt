package unnamed

/**
 * Names the frame that marks a coroutine boundary in recovered stack traces.
 */
class CoroutineBoundary
