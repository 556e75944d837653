/*
 * Binds virtual card menu entries to rows, filling the title, description and icon from resource
 * ids.
 */
package com.talleza.app.feature.card.virtual_card.main

import android.view.View

import androidx.core.view.isInvisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R

import unnamed.VirtualCardItemModel

class VirtualCardAdapter : BaseQuickAdapter<VirtualCardItemModel, BaseViewHolder>(
    R.layout.item_virtual_card
) {

    override fun convert(holder: BaseViewHolder, item: VirtualCardItemModel) {
        holder.setText(R.id.tvTitle, item.titleRes)
            ?.setText(R.id.tvDescription, item.descriptionRes)
            ?.setImageResource(R.id.ivIcon, item.iconRes)

        // Invisible rather than gone: the last entry keeps the divider's space, so all rows stay
        // the same height.
        holder.getView<View>(R.id.divider).isInvisible = item.isLast
    }

}
