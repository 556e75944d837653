/*
 * Shows a detail page for one payment-history record passed in the fragment arguments, with an
 * optional current card to compare against. observeState builds label/value rows: date and time
 * first, then rows chosen by history type, and a header whose title and icon also depend on the
 * type. A footer with the record's uuid is added when it has one. The rows and header go to a
 * lazily created adapter that initViews attaches to the list.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talleza.app.R
import com.talleza.app.feature.payment.history.detail.PaymentHistoryDetailAdapter

class PaymentHistoryDetailFragment : BaseLoadingFragment(R.layout.fragment_payment_history_detail) {

    /**
     * Filled only from the arguments in setArguments; both stay null when no arguments are given.
     */
    private var historyModel: HistoryModel? = null
    private var currentCardModel: CardModel2? = null

    lateinit var recyclerView: RecyclerView

    private val adapterProvider by lazy { PaymentHistoryDetailAdapter() }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Read when the arguments are set, so they are ready before observeState runs; a missing
        // key leaves the field null.
        historyModel = args?.getParcelable("history_model")
        currentCardModel = args?.getParcelable("current_card_model")
    }

    override fun initViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar.setTitle(R.string.history_detail_title)
        toolbar.setTitleTextColor(
            ResourcesCompat.getColor(
                toolbar.resources,
                android.R.color.white,
                null
            )
        )
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.setupRecyclerView(true)
        recyclerView.adapter = adapterProvider
    }

    override fun observeState() {
        // Without a history record nothing is shown at all, not even the header.
        val historyModel = historyModel ?: return
        val context = requireContext()
        val currentCardModel = currentCardModel
        val list = ArrayList<HistoryDetailItem>()
        list.add(HistoryDetailItem(context.getString(R.string.payment_date), historyModel.formatCreatedAt()))
        // Formats the creation timestamp as hours, minutes and seconds, for example 14:05:09.
        list.add(HistoryDetailItem(context.getString(R.string.time), DateUtils.formatTimestamp(historyModel.createdAt, null, "HH:mm:ss")))
        val historyType = historyModel.historyType
        val paymentType = historyModel.paymentType
        val cardToNumber = historyModel.cardTo
        val amount = historyModel.amount
        when (historyType) {
            HistoryType.RIDE -> {
                val route = historyModel.route
                // Ride rows for route and bus number appear only when those values are non-empty.
                if (!route.isNullOrEmpty()) {
                    // Prefixes the route with the numero sign, so route 12 shows as "№12".
                    list.add(HistoryDetailItem(context.getString(R.string.route), "\u2116$route"))
                }
                val busNumber = historyModel.transport
                if (!busNumber.isNullOrEmpty()) {
                    list.add(HistoryDetailItem(context.getString(R.string.bus_number), busNumber))
                }
                // Amounts are shown with a trailing tenge sign, so 150 becomes "150 ₸".
                list.add(HistoryDetailItem(context.getString(R.string.history_detail_price), "$amount \u20b8"))
                // No payment-method row when the type is null; a type outside card, cash and QR
                // still adds the row, with an empty value.
                if (paymentType != null) {
                    val paymentMethod = when (paymentType) {
                        PaymentType.CARD -> context.getString(R.string.history_detail_card_payment)
                        PaymentType.CASH -> context.getString(R.string.history_detail_cash_payment)
                        PaymentType.QRCODE -> context.getString(R.string.history_detail_qr_payment)
                        else -> ""
                    }
                    list.add(HistoryDetailItem(context.getString(R.string.payment_method), paymentMethod))
                }
            }
            HistoryType.TRAVEL_CARD -> {
                list.add(HistoryDetailItem(context.getString(R.string.history_detail_price), "$amount \u20b8"))
            }
            HistoryType.TRANSFER -> {
                val currentCardNumber = currentCardModel?.number
                // The transfer was made to the card that is open now, so it is shown as a replenishment
                if (currentCardNumber == cardToNumber) {
                    if (historyModel.formattedCard().isNotEmpty()) {
                        list.add(HistoryDetailItem(context.getString(R.string.where_from), historyModel.formattedCard()))
                    }
                    // Skips the destination row when there is no current card number, which covers
                    // the both-null case above.
                    if (!currentCardNumber.isNullOrEmpty()) {
                        list.add(HistoryDetailItem(context.getString(R.string.where), historyModel.formattedCardTo()))
                    }
                    list.add(HistoryDetailItem(context.getString(R.string.history_detail_amount_replenish), "$amount \u20b8"))
                } else {
                    // In an outgoing transfer the source row depends on having a current card
                    // number, while the destination row depends on the formatted destination being
                    // non-empty.
                    if (!currentCardNumber.isNullOrEmpty()) {
                        list.add(HistoryDetailItem(context.getString(R.string.where_from), historyModel.formattedCard()))
                    }
                    if (historyModel.formattedCardTo().isNotEmpty()) {
                        list.add(HistoryDetailItem(context.getString(R.string.where), historyModel.formattedCardTo()))
                    }
                    list.add(HistoryDetailItem(context.getString(R.string.history_detail_amount_transfer), "$amount \u20b8"))
                }
            }
            HistoryType.REPLENISHMENT -> {
                val replenishType = when (historyModel.replenishmentType) {
                    ReplenishmentType.PAYBOX -> context.getString(R.string.history_detail_replenish_with_paybox)
                    ReplenishmentType.AGENT -> context.getString(R.string.history_detail_replenish_with_agent)
                    ReplenishmentType.QIWI -> context.getString(R.string.history_detail_replenish_with_qiwi)
                    // Terminal replenishments reuse the agent label.
                    ReplenishmentType.TERMINAL -> context.getString(R.string.history_detail_replenish_with_agent)
                    ReplenishmentType.HALYK -> context.getString(R.string.history_detail_replenish_with_halyk)
                    ReplenishmentType.KASPI -> context.getString(R.string.history_detail_replenish_with_kaspi)
                    ReplenishmentType.KASSA24 -> context.getString(R.string.history_detail_replenish_with_kassa_24)
                    ReplenishmentType.BCK -> context.getString(R.string.history_detail_replenish_with_bck)
                    ReplenishmentType.SBER -> context.getString(R.string.history_detail_replenish_with_sber)
                    ReplenishmentType.BEELINE -> context.getString(R.string.history_detail_replenish_with_beeline)
                    ReplenishmentType.JUSAN -> context.getString(R.string.history_detail_replenish_with_jusan)
                    else -> ""
                }
                // A type with no label falls to the empty string, and then the replenishment-type
                // row is left out; the amount row is always added.
                if (replenishType.isNotEmpty()) {
                    list.add(HistoryDetailItem(context.getString(R.string.history_detail_replenish_type), replenishType))
                }
                list.add(HistoryDetailItem(context.getString(R.string.history_detail_amount_replenish), "$amount \u20b8"))
            }
            else -> {}
        }
        // Any other history type, such as SCHOOL, gets only the date and time rows.
        val items = list.toMutableList()

        // Inflated without a parent, since the adapter, not the list, places the header.
        val header = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_history_detail_header, null, false)
        val tvPaymentTitle = header.findViewById<TextView>(R.id.tvPaymentTitle)
        val tvPaymentDescription = header.findViewById<TextView>(R.id.tvPaymentDescription)
        // The description starts hidden and is shown only for rides, where it holds the
        // transporter name or an empty string.
        tvPaymentDescription.gone()
        val ivType = header.findViewById<ImageView>(R.id.ivType)
        when (historyType) {
            HistoryType.RIDE -> {
                tvPaymentTitle.setText(R.string.history_detail_ride)
                tvPaymentDescription.visible()
                tvPaymentDescription.text = historyModel.transporter ?: ""
                // Only QR payments get the QR icon; card, cash and a null type all show the card
                // icon.
                when (paymentType) {
                    PaymentType.QRCODE -> ivType.setImageResource(R.drawable.ic_qr_code_icon_black)
                    else -> ivType.setImageResource(R.drawable.ic_card)
                }
            }
            HistoryType.REPLENISHMENT -> {
                tvPaymentTitle.setText(R.string.history_detail_replenish)
                ivType.setImageResource(R.drawable.ic_add)
            }
            HistoryType.TRANSFER -> {
                // Uses the same comparison as the row builder, so title and rows agree on whether
                // a transfer counts as a replenishment.
                if (this.currentCardModel?.number == cardToNumber) {
                    tvPaymentTitle.setText(R.string.history_detail_replenish)
                    ivType.setImageResource(R.drawable.ic_travel_card_infinite)
                } else {
                    tvPaymentTitle.setText(R.string.history_detail_transfer)
                    ivType.setImageResource(R.drawable.ic_transfer_money_black)
                }
            }
            HistoryType.TRAVEL_CARD -> {
                tvPaymentTitle.setText(R.string.history_detail_travel_card_purchase)
                ivType.setImageResource(R.drawable.ic_travel_card)
            }
            // SCHOOL keeps the title and icon the header layout inflates with.
            HistoryType.SCHOOL -> {}
        }
        adapterProvider.setHeaderView(header)
        adapterProvider.setNewInstance(items)
        // The footer with the record's uuid is added only when the uuid is non-empty.
        val footerText = historyModel.uuid
        if (!footerText.isNullOrEmpty()) {
            val footer = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_history_detail_footer, null, false) as TextView
            footer.text = footerText
            adapterProvider.setFooterView(footer)
        }
    }
}
