package unnamed

/**
 * An operation that other threads can help to complete by calling [perform].
 */
internal abstract class OpDescriptor {
    abstract fun perform(affected: Any?): Any?
}
