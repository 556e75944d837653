/*
 * Extends BaseHolder with the Class object that the holder exposes as type.
 */
package unnamed

interface ClassHolder : BaseHolder {

    val type: Class<*>

}
