/*
 * Binds each third-party card to a row showing its type icon, name, masked number, balance and
 * remaining rides, or a blocked state. Each row hosts a nested list, driven by a fresh
 * CardHistoryAdapter, holding only today's events under a header. All nested lists share one view
 * pool. Tapping a row hands its item to dataSource.
 */
package com.talleza.app.feature.parent_control

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R

import java.text.DecimalFormat

import org.joda.time.DateTime

import unnamed.ActionHandler2
import unnamed.EventDispatcher2
import unnamed.PassengerType
import unnamed.ThirdPartyCardModel
import unnamed.setupRecycler

class ParentControlAdapter(
    val dataSource: EventDispatcher2
) : BaseQuickAdapter<ThirdPartyCardModel, BaseViewHolder>(
    R.layout.item_parent_control
), LoadMoreModule {

    companion object {
        const val defaultPosition = 0
        const val MODE_SELECT = 1
        const val MODE_EDIT = 2
    }

    /**
     * The pool is shared by every nested rvCardEvents, so event views can move between card rows
     * instead of being inflated for each row.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun convert(holder: BaseViewHolder, item: ThirdPartyCardModel) {
        val view = holder.itemView

        val ivCard = view.findViewById<ImageView>(R.id.ivCard)
        val tvCardName = view.findViewById<TextView>(R.id.tvCardName)
        val tvCardData = view.findViewById<TextView>(R.id.tvCardData)
        val tvTotalAmount = view.findViewById<TextView>(R.id.tvTotalAmount)
        val tvRideCount = view.findViewById<TextView>(R.id.tvRideCount)
        val rvCardEvents = view.findViewById<RecyclerView>(R.id.rvCardEvents)

        val cardModel = item.cardModel

        // The icon chosen by card type. For a blocked card it is overwritten by the lock icon
        // below, so this step must come first.
        when (cardModel.cardType) {
            PassengerType.DEFAULT -> R.drawable.ic_card_basic
            PassengerType.CHILD -> R.drawable.ic_card_travel
            PassengerType.PREFERENTIAL -> R.drawable.ic_card_preferential
            PassengerType.VIRTUAL -> R.drawable.ic_virtual_card_transfer
        }.let {
            ivCard.setImageResource(it)
        }

        // A null or empty name falls back to the generic card string.
        item.name.let {
            if (!it.isNullOrEmpty()) {
                tvCardName.text = it
            } else tvCardName.setText(R.string.card)
        }

        tvCardData.text = "${cardModel.getMaskedSuffix()} • "
        // The balance is grouped in thousands, so 12500 becomes "12,500" (the separator depends on
        // the default locale). It is then placed into price_text.
        tvTotalAmount.text = String.format(
            view.context.getString(R.string.price_text),
            DecimalFormat("#,###").format(cardModel.balance)
        )

        // A blocked card shows a status in the error color instead of a ride count.
        if (cardModel.isBlocked()) {
            ivCard.setImageResource(R.drawable.ic_lock_red)
            tvRideCount.setText(R.string.card_blocked)
            tvRideCount.setTextColor(ResourcesCompat.getColor(view.resources, R.color.colorError, null))
        } else {
            // missing or negative ride counts are shown as zero
            val rideCount = (cardModel.ridesLeft ?: 0).let { if (it > 0) it else 0 }

            // 0 to 3 rides show red, 4 to 9 yellow, and 10 or more green. For example, null or -2
            // becomes 0 and shows red.
            when (rideCount) {
                in 4..9 -> tvRideCount.setTextColor(ResourcesCompat.getColor(view.resources, R.color.yellow, null))
                in 0..3 -> tvRideCount.setTextColor(ResourcesCompat.getColor(view.resources, R.color.red, null))
                else -> tvRideCount.setTextColor(ResourcesCompat.getColor(view.resources, R.color.green, null))
            }
            // The count selects the plural form and also fills the placeholder.
            tvRideCount.text = view.resources
                .getQuantityString(R.plurals.plurals_trips, rideCount, rideCount)
        }

        // A new adapter is built on each bind, so a recycled row carries over neither the header
        // nor the events of a previous card.
        val adapter = CardHistoryAdapter(
            cardModel,
            ActionHandler2(2, this, item)
        )

        // Compared as text with formatCreatedAt, so only events whose formatted date equals this
        // string are kept.
        val today = DateTime.now().toString("dd.MM.yyyy")

        val historyModelList = item.historyModelList.filter {
            it.formatCreatedAt() == today
        }

        // With no events today, the header says so instead of introducing the list.
        val headerResId = if (historyModelList.isEmpty()) {
            R.string.no_event
        } else R.string.last_event
        
        val headerView = LayoutInflater.from(view.context).inflate(R.layout.item_parent_event_header, null, false)
        headerView.findViewById<TextView>(R.id.tvEventHeader).setText(headerResId)
        adapter.addHeaderView(headerView)
        adapter.setNewInstance(historyModelList.toMutableList())
        // The shared pool is set before the adapter is attached.
        rvCardEvents.setRecycledViewPool(recycledViewPool)
        rvCardEvents.setupRecycler()
        rvCardEvents.isNestedScrollingEnabled = false
        rvCardEvents.adapter = adapter

        // The click hands the whole card item, not its position, to dataSource.
        view.setOnClickListener {
            dataSource.invoke(item)
        }
    }

}
