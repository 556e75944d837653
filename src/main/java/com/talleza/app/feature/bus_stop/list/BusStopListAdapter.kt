/*
 * Binds bus stops to route rows, drawing each stop's marker and connecting dash in the base tint
 * or in a highlight color. highlightStops stores the highlighted range and then rebinds the whole
 * list. During that rebind, stopColor locates both ends of the range in the current data for every
 * row. setLoading shows a progress view as the empty view.
 */
package com.talleza.app.feature.bus_stop.list

import android.widget.ImageView

import androidx.annotation.ColorInt

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R

import unnamed.BusStop
import unnamed.hide
import unnamed.show

class BusStopListAdapter(
    @ColorInt
    private val tintColor: Int
) : BaseQuickAdapter<BusStop, BaseViewHolder>(R.layout.item_route_point) {

    override fun convert(holder: BaseViewHolder, item: BusStop) {
        holder.setText(R.id.tvBusStopName, item.stopName)
        val stopIcon = holder.getView<ImageView>(R.id.ivStop)
        val dashIcon = holder.getView<ImageView>(R.id.ivDash)
        // The marker and dash take the same color, so a highlighted stretch of the line reads as
        // one piece.
        val color = stopColor(item)
        stopIcon.setColorFilter(color)
        dashIcon.setColorFilter(color)
        // The position is used to hide the dash on the last row, where there is no next stop. The
        // show() branch is needed because recycled rows may arrive with the dash hidden.
        val position = getItemPosition(item)
        when {
            // starting or ending
            item.isStart || item.isFinal -> stopIcon.setImageResource(R.drawable.ic_point_end)
            else -> stopIcon.setImageResource(R.drawable.ic_point_start)
        }
        // list bottom
        when (position == (itemCount - 1)) {
            true -> dashIcon.hide()
            false -> dashIcon.show()
        }
    }

    /**
     * The ids are kept as strings so they can be compared with stopId. A null color means nothing
     * is highlighted.
     */
    private var highlightStart: String? = null
    private var highlightEnd: String? = null
    @ColorInt
    private var highlightColor: Int? = null

    /** Stops from the one with [startId] to the one with [endId] take [color]; nulls clear it. */
    fun highlightStops(startId: Long?, endId: Long?, @ColorInt color: Int?) {
        highlightStart = startId?.toString()
        highlightEnd = endId?.toString()
        highlightColor = color
        // A full rebind is needed because any row can enter or leave the range.
        notifyDataSetChanged()
    }

    @ColorInt
    private fun stopColor(item: BusStop): Int {
        // Without a highlight color, every stop keeps tintColor.
        val color = highlightColor ?: return tintColor
        val start = data.indexOfFirst { it.stopId == highlightStart }
        val end = data.indexOfFirst { it.stopId == highlightEnd }
        val position = data.indexOf(item)
        // The range runs from the lower index to the higher one, so the order of the ends does not
        // matter: start at 5 and end at 2 gives 2..5. If either id is missing from the data, no
        // stop is highlighted.
        return if (start >= 0 && end >= 0 && position in minOf(start, end)..maxOf(start, end)) color else tintColor
    }

    /** While loading, the progress view stands in for the empty list. */
    fun setLoading(loading: Boolean) {
        if (loading) setEmptyView(R.layout.view_progress) else removeEmptyView()
    }

}
