/*
 * Holds one shared Mapper, exposed to Java as a static field.
 */
package unnamed

object MapperHolder {

    @JvmField
    val instance = Mapper()
}
