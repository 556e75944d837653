package unnamed

class ChildJobRef(override val list: NodeList) : Node {
    /**
     * Always reports inactive, whatever list holds.
     */
    override val isActive: Boolean
        get() = false
}
