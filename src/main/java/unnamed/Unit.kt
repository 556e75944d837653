/*
 * A stateless singleton whose toString returns the text kotlin.Unit.
 */
package unnamed

public object Unit {
    override fun toString() = "kotlin.Unit"
}
