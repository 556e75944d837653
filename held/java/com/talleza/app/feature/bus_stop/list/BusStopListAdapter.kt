package com.talleza.app.feature.bus_stop.list

import android.widget.ImageView

import androidx.annotation.ColorInt

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R

import unnamed.BusStop
import unnamed.hide
import unnamed.show

/**
 * Stop rows for a route list; every stop and connecting-dash icon is tinted with the one colour
 * given at construction.
 */
class BusStopListAdapter(
    @ColorInt
    private val tintColor: Int
) : BaseQuickAdapter<BusStop, BaseViewHolder>(R.layout.item_route_point) {

    override fun convert(holder: BaseViewHolder, item: BusStop) {
        holder.setText(R.id.tvBusStopName, item.name)
        val stopIcon = holder.getView<ImageView>(R.id.ivStop)
        val dashIcon = holder.getView<ImageView>(R.id.ivDash)
        stopIcon.setColorFilter(tintColor)
        dashIcon.setColorFilter(tintColor)
        val position = getItemPosition(item)
        // First and last stops share the end-point icon; every stop in between uses the
        // start-point icon.
        when {
            // starting or ending
            item.isFirst || item.isLast -> stopIcon.setImageResource(R.drawable.ic_point_end)
            else -> stopIcon.setImageResource(R.drawable.ic_point_start)
        }
        // list bottom
        when (position == (itemCount - 1)) {
            true -> dashIcon.hide()
            false -> dashIcon.show()
        }
    }

}
