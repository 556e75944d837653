package unnamed

import java.util.AbstractList

/**
 * Subclasses must supply size, removeAt and the get required by AbstractList.
 */
abstract class AbstractIndexedList<Element> : AbstractList<Element>(), MutableList<Element> {
    /**
     * Removes the element at the specified [index] from the list.
     */
    abstract override fun removeAt(index: Int): Element
    
    /**
     * Returns the number of elements in the list.
     */
    public abstract override val size: Int
}
