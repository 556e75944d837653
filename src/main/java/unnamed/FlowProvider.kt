/*
 * Exposes a single ValueFlow through the flow property.
 */
package unnamed

interface FlowProvider {
    val flow: ValueFlow
}
