/*
 * Single-method callback that receives a ValueHolder event and can be written as a lambda.
 */
package unnamed

fun interface ActionHandler {
    fun handle(event: ValueHolder)
}
