/*
 * Two-argument function value built around a PagedListAdapter; invoking it only casts both
 * arguments to PagedList and returns Unit.
 */
package unnamed

import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import kotlin.jvm.internal.Lambda
import androidx.recyclerview.widget.RecyclerView

class AdapterUpdateFunction(private val adapter: PagedListAdapter<Any?, RecyclerView.ViewHolder>) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Throws ClassCastException unless both arguments are PagedList; otherwise returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as PagedList<*>
        p2 as PagedList<*>
        return Unit
    }

}
