/*
 * Binds each account-binding event to one list row, showing the client's phone through a digit
 * mask, a labelled creation date, and a delete icon whose taps go back to the ClickRouter given at
 * construction.
 */
package com.talleza.app.feature.parent_control.bind_account

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R
import unnamed.BindAccountEvent
import unnamed.ClickRouter
import unnamed.CaretString
import unnamed.DateUtils
import com.redmadrobot.inputmask.helper.Mask

/**
 * Adapter of binded accounts
 */
class BindAccountsAdapter(val callback: ClickRouter) : BaseQuickAdapter<BindAccountEvent, BaseViewHolder>(R.layout.item_bind_account) {

    override fun convert(holder: BaseViewHolder, item: BindAccountEvent) {
        // The date text is the bind_date label, a colon, and createdAt as formatted by DateUtils
        // with the long timestamp pattern and the day, month-name, year pattern.
        val date = "${holder.itemView.resources.getString(R.string.bind_date)}: ${DateUtils.formatTimestamp(item.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZ", "d MMMM yyyy")}"
        // This is null when the event has no client. The mask below would turn the digits
        // 12345678901 into +1 (234) 567 89 01.
        val phone = item.client?.phone
        // phone number is shown through the mask, or left empty when there is none
        holder.setText(R.id.tvPhoneNumber,
                if (!phone.isNullOrEmpty()) Mask("+[0] ([000]) [000] [00] [00]", emptyList()).apply(CaretString(phone, phone.length, CaretString.CaretGravity.FORWARD(false))).formattedText.string else "")
                .setText(R.id.tvDate, date)
        // A new listener is set on every bind, so a recycled row reports its current event rather
        // than the one it held before.
        holder.getView<ImageView>(R.id.ivDelete).setOnClickListener {
            callback.invoke(item)
        }
    }

}
