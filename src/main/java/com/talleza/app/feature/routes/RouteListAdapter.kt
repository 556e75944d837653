/*
 * Binds routes into list rows and lets the user pick up to four of them in a selection mode. Taps
 * on a row, on its checkbox or on the library's item click all reach toggleRouteSelection. Outside
 * selection mode it hands the tap to itemClickListener. Inside selection mode it flips the route's
 * isSelected flag, keeps selectedRoutes in step, redraws the row and reports the new count to
 * selectionListener. convert reads isSelected to draw the checkbox and background, and it resets
 * and empties the selection whenever selectionMode is false. RouteFilter matches the typed text
 * against route numbers, using a snapshot of the full list, and swaps the shown data for the
 * matches.
 */
package com.talleza.app.feature.routes

import android.util.TypedValue
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R
import unnamed.RouteModel
import unnamed.CallbackDispatcher
import unnamed.RouteClickListener
import unnamed.hide
import unnamed.show

class RouteListAdapter constructor(
    private val itemClickListener: RouteClickListener,
    private val selectionListener: CallbackDispatcher,
) : BaseQuickAdapter<RouteModel, BaseViewHolder>(R.layout.item_route_new), Filterable {
    /**
     * Holds the selected routes in the order they were chosen; its size is what the cap and the
     * selectionListener count are read from.
     */
    val selectedRoutes = ArrayList<RouteModel>()

    /**
     * Switches convert between checkbox rows and indicator rows, and makes toggleRouteSelection
     * select rather than open; setting it does not redraw any row by itself.
     */
    var selectionMode = false

    override fun convert(holder: BaseViewHolder, item: RouteModel) {
        val busCount = holder.itemView.context.resources.getString(R.string.bus_count)
        // The string resource is a format pattern whose placeholder is filled with busCount.
        val formattedBusCount = String.format(busCount, (item.busCount))

        // The reverse direction is only used when there is no main direction at all
        val mainDirectionInfo = item.mainDirectionInfo
        val startAndStop =
            if (mainDirectionInfo != null) {
                val stops = mainDirectionInfo.stops
                // Joins the first and last stop names, so stops A, B, C give "A ⇄ C"; a null or
                // empty stop list gives an empty text.
                if (!stops.isNullOrEmpty()) stops.first().name + " ⇄ " + stops.last().name else ""
            } else {
                val stops = item.reverseDirectionInfo?.stops
                // The order is flipped here, last stop first, so a reverse list C, B, A still
                // reads "A ⇄ C".
                if (!stops.isNullOrEmpty()) stops.last().name + " ⇄ " + stops.first().name else ""
            }
        holder.setText(R.id.tvStartAndStop, startAndStop)

        holder
            .setText(R.id.tvBusCount, formattedBusCount)
            .setText(R.id.tvRouteNumber, item.number)

        holder.getView<View>(R.id.clRoute)
            .setOnClickListener { toggleRouteSelection(item, data.indexOf(item)) }

        holder.getView<View>(R.id.tbSelector)
            .setOnClickListener { toggleRouteSelection(item, data.indexOf(item)) }

        val selectionIndicatorView = holder.getView<ImageView>(R.id.ivSelector)
        val selectionCheckBox = holder.getView<AppCompatToggleButton>(R.id.tbSelector)

        // Leaving selection mode clears the routes' isSelected flags before this row reads its own.
        if (!selectionMode) selectedRoutes.forEach { it.isSelected = false }

        // Set on every bind because row views are reused; a recycled row would otherwise keep the
        // check state of the route it showed before.
        selectionCheckBox.isChecked = item.isSelected

        if (item.isSelected) {
            holder.itemView.setBackgroundColor(
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    R.color.colorButtonBackgroundDisabledPressed,
                    null
                )
            )
        } else {
            // An unselected row takes the theme's selectableItemBackground, so a recycled row that
            // was drawn as selected gets the normal touch feedback back.
            val typedValue = TypedValue()
            holder.itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            holder.itemView.setBackgroundResource(typedValue.resourceId)
        }

        if (selectionMode) {
            selectionCheckBox.show()
            selectionIndicatorView.hide()
        } else {
            selectionCheckBox.hide()
            selectionIndicatorView.show()
            // Leaving selection mode empties the list on the next bind.
            selectedRoutes.clear()
        }
    }

    /**
     * Sends the library's item click down the same toggle path as the row and checkbox listeners.
     */
    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        toggleRouteSelection(data[position], position)
    }

    /**
     * A fifth selection is ignored, yet the row is still redrawn and the count still reported:
     * with four routes selected, tapping an unselected one leaves the size at 4 and
     * selectionListener receives 4.
     */
    fun toggleRouteSelection(item: RouteModel, position: Int) {
        if (selectionMode) {
            if (item.isSelected) {
                item.isSelected = false
                selectedRoutes.remove(item)
            } else {
                // At most 4 routes can be selected at once
                if (selectedRoutes.size < 4) {
                    item.isSelected = true
                    selectedRoutes.add(item)
                }
            }

            data[position] = item

            // Rebinding the row makes convert repaint the checkbox and background from the new
            // isSelected value.
            notifyItemChanged(position)

            selectionListener.invoke(item, position, selectedRoutes.size)
        } else {
            itemClickListener.onItemClick(item, position)
        }
    }

    /**
     * Snapshot of the unfiltered data, taken from data on the first filtering run and kept
     * afterwards, so later searches run over the full list and not over the last result.
     */
    private var allRoutes: List<RouteModel> = listOf()

    override fun getFilter(): Filter {
        // Builds a new Filter on each call; every instance reads and writes the adapter's one
        // allRoutes.
        return RouteFilter()
    }

    inner class RouteFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val filteredRoutes = arrayListOf<RouteModel>()

            if (allRoutes.isEmpty()) allRoutes = data
            // With a null constraint the results stay empty with values null, which publishResults
            // turns into the full list.
            constraint?.let {
                if (!allRoutes.isNullOrEmpty()) {
                    allRoutes.forEach {
                        // Case-insensitive substring match on the route number; for example "1"
                        // matches both "12" and "21".
                        if (it.number.contains(constraint.toString(), true))
                            filteredRoutes.add(it)
                    }
                }

                results.also {
                    it.values = filteredRoutes
                    it.count = filteredRoutes.size
                }
            }

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Falls back to a copy of allRoutes when the results carry no list, as happens for a
            // null constraint.
            val filteredRoutes: ArrayList<RouteModel> = results?.values as? ArrayList<RouteModel> ?: ArrayList(allRoutes)
            // The new list becomes data, which is the list the click listeners' indexOf lookups
            // search from then on.
            setNewInstance(filteredRoutes)
        }
    }
}
