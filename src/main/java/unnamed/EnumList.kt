/*
 * A List whose elements are constants of the enum type E.
 */
package unnamed

interface EnumList<E : Enum<E>> : List<E>
