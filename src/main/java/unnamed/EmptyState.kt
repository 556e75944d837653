/*
 * State holder with no list value, shown as Empty{Active} or Empty{New} depending on isActive.
 */
package unnamed

class EmptyState(override val isActive: Boolean) : StateHolder {
    override fun getValue(): StateList? = null
    override fun toString(): String {
        return StringBuilder().append("Empty").append('{')
            .append(if (isActive) "Active" else "New").append('}').toString()
    }
}
