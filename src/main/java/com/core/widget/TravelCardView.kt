/*
 * Custom ConstraintLayout that inflates the travel card layout and renders one PlanInfo into its
 * title, info text, status icon and background. It is built once, and then bindCard is called and
 * can be called again for a new plan. Each call first sets alpha from the available flag. It then
 * picks one of four looks from the active and canBuy flags, setting isEnabled in every branch.
 */
package com.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talleza.app.R
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import unnamed.PlanInfo

class TravelCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val titleView: TextView
    private val infoView: TextView
    private val statusView: ImageView

    /**
     * The three child views are looked up once, right after inflating into this view, so bindCard
     * can use them directly.
     */
    init {
        View.inflate(context, R.layout.view_travel_card, this)
        titleView = findViewById(R.id.tvTitle)
        infoView = findViewById(R.id.tvInfo)
        statusView = findViewById(R.id.ivStatus)
    }

    fun bindCard(planInfo: PlanInfo, available: Boolean) {
        // The isEnabled set here is replaced in every branch below, so only alpha survives from
        // this step, except in the inactive not-for-sale case, which forces 0.5.
        if (!available) {
            this.alpha = 0.5f
            this.isEnabled = false
        } else {
            this.alpha = 1.0f
            this.isEnabled = true
        }
        val months = resources.getStringArray(R.array.month_names)
        // A null month falls back to 1, the first name in the array; the value must lie between 1
        // and the array size or the lookup throws.
        val localIndex = planInfo.month ?: 1
        val month = months[localIndex - 1]
        val dateTime = planInfo.period ?: ""
        val locale = Locale.getDefault()
        val format = DateTimeFormat.forPattern("M.yyyy").withLocale(locale)
        // Parsing is lazy, so the period is parsed only when an active plan reads activePeriod; an
        // empty or malformed period then makes Joda throw at that point.
        val dateTimeParsed by lazy { format.parseDateTime(dateTime) }
        // Last day of the parsed month as dd.MM.yyyy; for example, a period in month 4 gives day
        // 30, and month 2 gives 28 or 29 depending on the year.
        val activePeriod by lazy { dateTimeParsed.dayOfMonth().withMaximumValue().toString("dd.MM.yyyy") }

        titleView.text = String.format(resources.getString(R.string.travel_card_for), month)
        if (planInfo.active == true) {
            infoView.text = String.format(resources.getString(R.string.active_until), activePeriod)
            // Buyable takes priority: the price replaces the end-date text set just above, on a
            // white-text enabled background.
            if (planInfo.canBuy == true) {
                infoView.text = String.format(resources.getString(R.string.price), planInfo.price)
                titleView.setTextColor(resources.getColor(android.R.color.white, null))
                infoView.setTextColor(resources.getColor(android.R.color.white, null))
                statusView.setImageResource(R.drawable.ic_travel_card_enable_white)
                setBackgroundResource(R.drawable.travel_card_backgorund_enable)
                isEnabled = true
            } else {
                infoView.text = String.format(resources.getString(R.string.active_until), activePeriod)
                titleView.setTextColor(resources.getColor(R.color.colorBlack, null))
                infoView.setTextColor(resources.getColor(R.color.colorBlack, null))
                statusView.setImageResource(R.drawable.ic_travel_card_active)
                setBackgroundResource(R.drawable.travel_card_backgorund_active)
                isEnabled = false
            }
        } else {
            titleView.setTextColor(resources.getColor(android.R.color.white, null))
            infoView.setTextColor(resources.getColor(android.R.color.white, null))
            background = resources.getDrawable(R.drawable.travel_card_backgorund_enable, null)
            if (planInfo.canBuy == true) {
                infoView.text = String.format(resources.getString(R.string.price), planInfo.price)
                statusView.setImageResource(R.drawable.ic_travel_card_enable_white)
                isEnabled = true
            } else {
                // Before day 15 the sale_available_after text is shown, and from day 15 on
                // sale_available_until; for example, day 10 picks the after text.
                val dayOfMonth = DateTime.now().dayOfMonth().get()
                val res = if (dayOfMonth < 15) {
                    R.string.sale_available_after
                } else {
                    R.string.sale_available_until
                }
                statusView.setImageResource(R.drawable.ic_travel_card_enable_white)
                infoView.setText(res)
                // Forces the dimmed look whatever the available flag was.
                this.alpha = 0.5f
                isEnabled = false
            }
        }
    }

}
