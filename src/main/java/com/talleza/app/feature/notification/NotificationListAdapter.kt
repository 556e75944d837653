/*
 * Binds notifications to rows, with paging provided by LoadMoreModule. The text fields are set
 * directly, and Glide loads the icon from its URL.
 */
package com.talleza.app.feature.notification

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R

import unnamed.NotificationItem

class NotificationListAdapter : BaseQuickAdapter<NotificationItem, BaseViewHolder>(
    R.layout.item_notification
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: NotificationItem) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvDescription, item.description)
            .setText(R.id.tvSource, item.source)
            .setText(R.id.tvTime, item.time)

        // Glide ties the request to the row view's lifecycle. Loading into the same ImageView
        // replaces any earlier request for a recycled row.
        Glide.with(holder.itemView)
            .load(item.iconUrl)
            .into(holder.getView<ImageView>(R.id.ivIcon))
    }

}
