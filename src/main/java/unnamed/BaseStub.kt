/*
 * An empty open class with no members of its own, which other classes may extend.
 */
package unnamed

open class BaseStub
