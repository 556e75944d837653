/*
 * Iterates a view group's children in order, and remove() deletes the child returned last.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(private val viewGroup: ViewGroup) : MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < viewGroup.childCount
    }

    override fun next(): View {
        return viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Decrementing first targets that child and leaves index on the next child after the
        // shift.
        viewGroup.removeViewAt(--index)
    }
}
