/*
 * Incomplete job state that holds a node list and always reports itself inactive.
 */
package unnamed

import kotlinx.coroutines.Incomplete as Node
import kotlinx.coroutines.NodeList

internal class ChildJobRef(override val list: NodeList) : Node {
    override val isActive: Boolean
        get() = false
}
