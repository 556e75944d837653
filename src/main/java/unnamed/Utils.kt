package unnamed

/**
 * The context-info model mapper that ContextInfoViewModel is built with; the mapping itself is
 * ContextInfoViewModel.fetchContextInfo. kind is the factory case it was made for.
 */
class Utils(val kind: Int)
