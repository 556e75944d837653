/*
 * Open base for zero-argument lambdas that only subclasses can construct.
 */
package unnamed

open class ZeroArgBase protected constructor() : kotlin.jvm.internal.Lambda<Any?>(0)
