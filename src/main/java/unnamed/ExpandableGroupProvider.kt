/*
 * Supplies the question and answer rows of a BaseNodeAdapter list, and each provider claims its
 * own view type from ExpendableRecyclerViewAdapter. Both kinds of row are plain TextViews built in
 * code by supportRow, so layoutId stays 0 and no layout is inflated. Tapping a question row asks
 * the adapter to expand or collapse it.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.feature.settings.support.ExpendableRecyclerViewAdapter

/** A question row; a tap opens or closes its answer. */
class ExpandableGroupProvider : BaseItemProvider<BaseNode>() {
    override val itemViewType: Int = ExpendableRecyclerViewAdapter.ITEM_TYPE_GROUP
    override val layoutId: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(supportRow(parent, 16f, 16))

    /**
     * The cast throws if a node of another class carries this view type.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        (helper.itemView as TextView).text = (item as ExpandableGroupNode).title
    }

    /**
     * Under any other adapter type the cast gives null and the tap does nothing.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        (getAdapter() as? BaseNodeAdapter)?.expandOrCollapse(position)
    }
}

/** An answer row, indented under its question. */
class ExpandableChildProvider : BaseItemProvider<BaseNode>() {
    override val itemViewType: Int = ExpendableRecyclerViewAdapter.ITEM_TYPE_CHILD
    override val layoutId: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(supportRow(parent, 14f, 32))

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        (helper.itemView as TextView).text = (item as ExpandableChildNode).text
    }
}

/** A full-width text row with the given text size (sp) and start padding (dp). */
private fun supportRow(parent: ViewGroup, textSizeSp: Float, startPaddingDp: Int): TextView {
    val density = parent.resources.displayMetrics.density
    return TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        // Only the start padding varies, which indents answers under their questions; at density 2
        // a child row gets 64 px of start padding and 32 px on the other sides.
        val padding = (16 * density).toInt()
        setPadding((startPaddingDp * density).toInt(), padding, padding, padding)
    }
}
