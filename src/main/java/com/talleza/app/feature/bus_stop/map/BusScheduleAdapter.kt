/*
 * Binds schedule entries to rows showing the route number, the current time and the next time.
 * Both times are formatted through the bus_schedule_time string resource.
 */
package com.talleza.app.feature.bus_stop.map

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R

import unnamed.BusScheduleItem

class BusScheduleAdapter : BaseQuickAdapter<BusScheduleItem, BaseViewHolder>(
    R.layout.item_bus_schedule
) {

    override fun convert(holder: BaseViewHolder, item: BusScheduleItem) {
        holder.setText(R.id.tvRouteNumber, item.routeNumber.toString())
        // A null time shows a dash. It is set explicitly so that a recycled row does not keep an
        // earlier time.
        item.time?.let {
            holder.setText(R.id.tvTime, String.format(holder.itemView.resources.getString(R.string.bus_schedule_time), it))
        } ?: run {
            holder.setText(R.id.tvTime, "―")
        }
        item.nextTime?.let {
            holder.setText(R.id.tvNextTime, String.format(holder.itemView.resources.getString(R.string.bus_schedule_time), it))
        } ?: run {
            holder.setText(R.id.tvNextTime, "―")
        }
    }

}
