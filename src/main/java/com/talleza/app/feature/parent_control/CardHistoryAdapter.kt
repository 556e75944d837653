/*
 * Binds each card history event to one item_history row. convert picks a title string by event
 * type, shows the creation time as hours and minutes, and fills in the amount. The card and the
 * callback given at construction are the same for every row.
 */
package com.talleza.app.feature.parent_control

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R
import unnamed.ActionClickListener
import unnamed.CardModel2
import unnamed.DateUtils
import unnamed.HistoryModel
import unnamed.HistoryType

/**
 * The events of one parent-control card (rides, top-ups, school entries): a title, the time and
 * the amount. Tapping an event calls onItemClick with the card (item).
 */
class CardHistoryAdapter(
    val item: CardModel2,
    val onItemClick: (CardModel2) -> Any?
) : BaseQuickAdapter<HistoryModel, BaseViewHolder>(R.layout.item_history) {

    override fun convert(holder: BaseViewHolder, item: HistoryModel) {
        val context = holder.itemView.context
        // The when has no else branch, so it must cover every HistoryType, and a new type will not
        // compile until it gets a title. Only school entries use a string with no format argument.
        val title = when (item.historyType) {
            HistoryType.RIDE -> String.format(context.getString(R.string.ride_on_bus), item.route)
            HistoryType.REPLENISHMENT -> String.format(context.getString(R.string.replanish_from_card), item.maskedCardTail())
            HistoryType.TRANSFER -> String.format(context.getString(R.string.transfer_to_card), item.maskedCardToTail())
            HistoryType.TRAVEL_CARD -> String.format(context.getString(R.string.travel_card_purchase), item.maskedCardTail())
            HistoryType.SCHOOL -> context.getString(R.string.school)
        }
        holder.setText(R.id.tvTitle, title)
        // HH:mm is a 24-hour time such as 14:05, with no date.
        holder.setText(R.id.tvTime, DateUtils.formatTimestamp(item.createdAt, null, "HH:mm"))
        // School rows get an empty amount. The amount is set on every bind because recycled row
        // views would otherwise keep the amount of the row they last showed.
        holder.setText(
            R.id.tvFirstAmount,
            if (item.historyType == HistoryType.SCHOOL) "" else String.format(context.getString(R.string.price_text), item.amount)
        )
        holder.itemView.setOnClickListener(ActionClickListener(this, 6))
    }
}
