/*
 * Declares an empty generic abstract base type with one parameter T.
 */
package unnamed

abstract class AbstractValueHolder<T>
