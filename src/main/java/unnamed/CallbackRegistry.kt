package unnamed

/** The fragment callbacks a host keeps. */
class CallbackRegistry
