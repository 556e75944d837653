/*
 * An empty open class with no members; other classes may extend it.
 */
package unnamed

open class TypefaceHolderBase
