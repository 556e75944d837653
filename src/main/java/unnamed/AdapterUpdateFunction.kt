package unnamed

import androidx.paging.PagedList as yl1
import androidx.paging.PagedListAdapter as fm1
import kotlin.jvm.internal.Lambda
import androidx.recyclerview.widget.RecyclerView

class AdapterUpdateFunction(private val adapter: fm1<Any?, RecyclerView.ViewHolder>) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Throws ClassCastException unless both arguments are yl1; otherwise returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as yl1<*>
        p2 as yl1<*>
        return Unit
    }

}
