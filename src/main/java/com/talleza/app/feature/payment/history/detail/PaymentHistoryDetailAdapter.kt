/*
 * Fills each row of the history detail list with a title and a value taken directly from its item.
 */
package com.talleza.app.feature.payment.history.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R
import unnamed.HistoryDetailItem

/**
 * Adapter of history detail
 */
class PaymentHistoryDetailAdapter : BaseQuickAdapter<HistoryDetailItem, BaseViewHolder>(R.layout.item_history_detail) {

    /**
     * Both texts are set on every bind, so a reused row never keeps an older item's strings.
     */
    override fun convert(holder: BaseViewHolder, item: HistoryDetailItem) {
        holder.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvValue, item.value)
    }

}
