package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Section headers (view type -99) take the whole row; other rows keep the span of [lookup].
 */
class SpanSizeLookupWrapper(
    private val adapter: RecyclerView.Adapter<*>,
    private val manager: GridLayoutManager,
    private val lookup: GridLayoutManager.SpanSizeLookup
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.getItemViewType(position) == -99) manager.spanCount else lookup.getSpanSize(position)
}
