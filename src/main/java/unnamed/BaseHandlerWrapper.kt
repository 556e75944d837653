package unnamed

/**
 * Base of wrappers around an Android handler.
 */
abstract class BaseHandlerWrapper
