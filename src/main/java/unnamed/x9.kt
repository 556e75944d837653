/*
 * An empty open class, declaring no members, that other classes can extend.
 */
package unnamed

open class x9
