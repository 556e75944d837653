/*
 * Renders a payment history as dated section headers followed by entry rows, each with a title,
 * icon, signed amount, status and time. The history type picks the title, icon and amount sign.
 * For transfers, the direction is judged against the card passed to the constructor. Tapping a row
 * hands its history item to the listener. The adapter also takes part in the library's load-more
 * support. On grid layouts it installs a span lookup wrapper, and on staggered grids it sets full
 * span by view type.
 */
package com.talleza.app.feature.payment.history.list

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R
import unnamed.CardModel2
import unnamed.DateUtils
import unnamed.Transformer2
import unnamed.HistoryStatus
import unnamed.HistorySection
import unnamed.HistoryType
import unnamed.PaymentType
import unnamed.ReplenishmentType
import unnamed.SchoolAccessType
import unnamed.SpanSizeLookupWrapper
import unnamed.withSign
import unnamed.show

/**
 * The card is read only for its number in transfer rows. The base section adapter routes header
 * entries to convertHeader with item_history_header and all other entries to convert with
 * item_history.
 */
class PaymentHistoryListAdapter(val card: CardModel2?, val listener : Transformer2<Any?, Any?>) :
        BaseSectionQuickAdapter<HistorySection, BaseViewHolder>(R.layout.item_history_header, R.layout.item_history), com.chad.library.adapter.base.module.LoadMoreModule {


    /**
     * Returns the base module unchanged, so this override adds no behaviour of its own.
     */
    override fun addLoadMoreModule(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super.addLoadMoreModule(adapter)
    }

    /**
     * Header rows show only the precomputed headerDate string, and no formatting happens here.
     */
    override fun convertHeader(holder: BaseViewHolder, item: HistorySection) {
        holder.setText(R.id.tvHeaderDate, item.headerDate)
    }


    /**
     * Everything below runs inside with(resources), so getColor and this refer to Resources.
     * Fields are written on every bind because row views are reused across entries.
     */
    override fun convert(holder: BaseViewHolder, item: HistorySection) {
        with(holder.itemView.context.resources) {
            // The view is fetched once so each branch can recolour the amount after setting its
            // text.
            val firstAmountView = holder.getView<TextView>(R.id.tvFirstAmount)
            // A section with no item skips all type-specific setup, and the status step below then
            // takes its INVISIBLE branch.
            item.item?.let {
                when (it.historyType) {
                    // Incoming money is shown with a plus-signed amount in the success colour, and
                    // the title names the replenishment source.
                    HistoryType.REPLENISHMENT -> {
                        //set icon
                        holder.setImageResource(R.id.ivStatus, R.drawable.ic_add)
                        //format amount
                        holder.setText(R.id.tvFirstAmount, String.format(holder.itemView.context.getString(R.string.price_text), it.amount.withSign("+")))
                        firstAmountView.setTextColor(holder.itemView.context.getColor(R.color.colorSuccess))
                        // Any source not listed here, including a null one, is described as a
                        // top-up from the card ending given by maskedCardTail.
                        when (it.replenishmentType) {
                            ReplenishmentType.AGENT -> holder.setText(R.id.tvTitle, R.string.replanish_with_agent)
                            ReplenishmentType.PAYBOX -> holder.setText(R.id.tvTitle, R.string.replanish_with_paybox)
                            ReplenishmentType.QIWI -> holder.setText(R.id.tvTitle, R.string.replanish_with_qiwi)
                            ReplenishmentType.HALYK -> holder.setText(R.id.tvTitle, R.string.replanish_with_halyk)
                            ReplenishmentType.KASPI -> holder.setText(R.id.tvTitle, R.string.replanish_with_kaspi)
                            ReplenishmentType.KASSA24 -> holder.setText(R.id.tvTitle, R.string.replanish_with_kassa_24)
                            ReplenishmentType.BCK -> holder.setText(R.id.tvTitle, R.string.replanish_with_bck)
                            ReplenishmentType.SBER -> holder.setText(R.id.tvTitle, R.string.replanish_with_sber)
                            ReplenishmentType.BEELINE -> holder.setText(R.id.tvTitle, R.string.replanish_with_beeline)
                            else -> holder.setText(R.id.tvTitle, String.format(holder.itemView.context.getString(R.string.replanish_from_card), it.maskedCardTail()))
                        }
                    }
                    HistoryType.TRANSFER -> {
                        holder.setImageResource(R.id.ivStatus, R.drawable.ic_transfer_money_black)
                        // A match between the shown card's number and cardTo means money came in,
                        // so the row uses a plus sign and the success colour. Otherwise the row
                        // shows an outgoing transfer to maskedCardToTail with a minus sign. When
                        // card is null, the incoming branch is taken only if cardTo is null too.
                        if (card?.number == it.cardTo) {
                            holder.setText(R.id.tvTitle, String.format(holder.itemView.context.getString(R.string.replanish_from_card), it.maskedCardTail()))
                            holder.setText(R.id.tvFirstAmount, String.format(holder.itemView.context.getString(R.string.price_text), it.amount.withSign("+")))
                            firstAmountView.setTextColor(holder.itemView.context.getColor(R.color.colorSuccess))
                        } else {
                            holder.setText(R.id.tvTitle, String.format(holder.itemView.context.getString(R.string.transfer_to_card), it.maskedCardToTail()))
                            holder.setText(R.id.tvFirstAmount, String.format(holder.itemView.context.getString(R.string.price_text), it.amount.withSign("-")))
                            firstAmountView.setTextColor(holder.itemView.context.getColor(R.color.colorSecondaryText))
                        }
                    }
                    // The title embeds the route. The icon follows the payment method and falls
                    // back to the bus icon for any other or null method.
                    HistoryType.RIDE -> {
                        holder.setText(R.id.tvTitle, String.format(holder.itemView.context.getString(R.string.ride_on_bus), it.route))
                        when (it.paymentType) {
                            PaymentType.QRCODE -> holder.setImageResource(R.id.ivStatus, R.drawable.ic_qr_code_icon_black)
                            PaymentType.CASH -> holder.setImageResource(R.id.ivStatus, R.drawable.ic_handout)
                            PaymentType.CARD -> holder.setImageResource(R.id.ivStatus, R.drawable.ic_card)
                            else -> holder.setImageResource(R.id.ivStatus, R.drawable.ic_bus)
                        }
                        // The minus sign is added with a string template rather than withSign, so
                        // an amount of 150 becomes "-150" before it is placed into price_text.
                        holder.setText(R.id.tvFirstAmount, String.format(holder.itemView.context.getString(R.string.price_text), "-${it.amount}"))
                        firstAmountView.setTextColor(holder.itemView.context.getColor(R.color.colorSecondaryText))
                    }
                    // Travel card purchases always show an outgoing amount in the secondary text
                    // colour, with the infinite card icon.
                    HistoryType.TRAVEL_CARD -> {
                        holder.setText(R.id.tvTitle, String.format(holder.itemView.context.getString(R.string.travel_card_purchase), it.maskedCardTail()))
                        holder.setText(R.id.tvFirstAmount, String.format(holder.itemView.context.getString(R.string.price_text), "-${it.amount}"))
                        firstAmountView.setTextColor(holder.itemView.context.getColor(R.color.colorSecondaryText))
                        holder.setImageResource(R.id.ivStatus, R.drawable.ic_travel_card_infinite)
                    }
                    HistoryType.SCHOOL -> {
                        // School entries carry no amount, so any text left by a reused row is cleared.
                        holder.setText(R.id.tvFirstAmount, "")
                        // Only ENTER and EXIT set a title and an icon. A null schoolInfoModel or
                        // any other access value leaves both untouched.
                        when (it.schoolInfoModel?.access) {
                            SchoolAccessType.ENTER -> {
                                holder.setText(R.id.tvTitle, R.string.enter_to_school)
                                holder.setImageResource(R.id.ivStatus, R.drawable.ic_log_in_to_school)
                            }
                            SchoolAccessType.EXIT -> {
                                holder.setText(R.id.tvTitle, R.string.exit_from_school)
                                holder.setImageResource(R.id.ivStatus, R.drawable.ic_log_out_from_school)
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }

            val statusView = holder.getView<TextView>(R.id.tvStatus)
            // PROCESSING and ERROR each call show() and set their own text colour and a trailing
            // clock or error icon. Any other or missing status makes the view INVISIBLE, which
            // keeps its space in the layout.
            when (item.item?.status) {
                HistoryStatus.PROCESSING -> {
                    statusView.show()
                    statusView.setTextColor(getColor(R.color.colorGray, null))
                    statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(this, R.drawable.ic_clock, null), null)

                }
                HistoryStatus.ERROR -> {
                    statusView.show()
                    statusView.setTextColor(getColor(R.color.colorError, null))
                    statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(this, R.drawable.ic_notification_error, null), null)

                }
                else -> statusView.visibility = View.INVISIBLE
            }

            // The time uses a null input pattern and an hour:minute output. When createdAt is
            // missing, tvTime keeps whatever text it already had.
            item.item?.createdAt?.let { date -> holder.setText(R.id.tvTime, DateUtils.formatTimestamp(date, null, "HH:mm")) }


            // Rows without an item still get a listener, but tapping them does nothing.
            holder.itemView.setOnClickListener {
                item.item?.let { listener.invoke(it) }
            }
        }
    }

    /**
     * When the layout is a GridLayoutManager, its current spanSizeLookup is handed to
     * SpanSizeLookupWrapper, together with this adapter and the manager, instead of being
     * discarded.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = SpanSizeLookupWrapper(this, manager, manager.spanSizeLookup)
        }
    }

    /**
     * Each holder re-evaluates its staggered-grid span when it is attached to the window, because
     * layout params stay with the view when it is recycled.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            // section headers span the whole row
            val isHeader = getItemViewType(holder.layoutPosition) == -99
            // The flag is assigned both ways, so a view that was a header earlier goes back to a
            // single span.
            lp.isFullSpan = isHeader
        }
    }

    companion object {
        const val defaultViewType = 0
    }

}
