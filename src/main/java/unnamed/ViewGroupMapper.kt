/*
 * A single function object that, depending on kind, maps a Context to EmptyValue.instance or maps
 * a View to an iterator over its children. FROM_CONTEXT and CHILDREN_OF_VIEW are shared instances,
 * one for each kind.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

// Holds two mappings; kind selects which one invoke() runs
class ViewGroupMapper(arity: Int, private val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException for a non-Context argument; the value itself
                // is not used.
                p1 as Context
                EmptyValue.instance
            }
            else -> {
                val view = p1 as View
                val group = view as? ViewGroup
                // A view that is not a ViewGroup maps to null.
                if (group != null) ViewGroupIterator(group) else null
            }
        }
    }

    companion object {
        @JvmField
        val FROM_CONTEXT = ViewGroupMapper(1, 0)

        @JvmField
        val CHILDREN_OF_VIEW = ViewGroupMapper(1, 1)
    }
}
