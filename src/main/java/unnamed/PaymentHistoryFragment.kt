/*
 * Shows a card's payment history, with a period picker and a type filter. readArguments picks the
 * card, initViews wires the views, and observeState starts the first load and binds view-model
 * events to the refresh spinner and the list. Every load goes through loadHistory, which routes by
 * argument kind to card or third-party loading and then always loads payments. A filter result
 * resets the page and the list, then reloads with the current dateRange and historyType.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talleza.app.feature.payment.history.list.PaymentHistoryListAdapter
import com.talleza.app.R
import androidx.core.content.res.ResourcesCompat

class PaymentHistoryFragment : BaseLoadingFragment(R.layout.fragment_payment_history_list) {

    val viewModel by viewModel<PaymentHistoryViewModel>()

    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var tvAmountPositive: TextView
    lateinit var tvAmountNegative: TextView

    lateinit var tvPeriod: TextView

    /**
     * Page number passed to loadCards; resetList sets it back to 1.
     */
    @JvmField
    var page = 1
    /**
     * Index into the periods string array, used both for the label text and for the row checked in
     * the dialog.
     */
    @JvmField
    var periodIndex = 1
    /**
     * Start and end dates of the current period, initially the range for "month"; if null, null
     * dates are passed to the view model.
     */
    @JvmField
    var dateRange: Pair<String, String>? = DateUtils.instance.getDateRange("month")

    @JvmField
    var cardDetail: CardModel2? = null
    /**
     * The raw argument is kept so loadHistory can choose between card and third-party loading.
     */
    var cardDetailParam: CardParam? = null
    /**
     * Filter returned from request 1002; it stays null when no extra came back.
     */
    @JvmField
    var historyType: HistoryType? = null

    private val itemDecoration by lazy { ItemSpacingDecoration(0) }
    /**
     * Built on first access by ViewProvider case 10 and cast; any other type there would throw
     * ClassCastException.
     */
    val adapter by lazy { ViewProvider(this, 10).invoke() as PaymentHistoryListAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results for request code 1002 are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            val filterString = data?.getStringExtra("history_type")
            // valueOf throws IllegalArgumentException for a name that is not a HistoryType, while
            // a missing extra leaves the filter null.
            historyType = filterString?.let { HistoryType.valueOf(it) }
            logValue(historyType ?: "null", "activity_result")

            // Resetting first returns the page to 1 and clears the rows before the new load.
            resetList()
            loadHistory(dateRange, historyType)
        }
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)

        val cardParam = bundle?.getParcelable<CardParam>("card_detail_param")

        // A parent-control card's inner model is copied with the third-party id and name, so later
        // loads use those values.
        cardDetail = when (cardParam) {
            null -> null
            is CardParam.Info -> cardParam.cardModel
            is CardParam.ParentControl ->
                cardParam.thirdPartyCardModel.cardModel.copy(id = cardParam.thirdPartyCardModel.id, name = cardParam.thirdPartyCardModel.name)
        }
        cardDetailParam = cardParam
    }

    override fun initViews(view: View) {
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.history)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
            setNavigationOnClickListener { activity?.onBackPressed() }
            inflateMenu(R.menu.menu_sort)
            // Any menu item click runs MultiListener case 0 and returns true to mark the click
            // handled.
            setOnMenuItemClickListener { MultiListener(this@PaymentHistoryFragment, 0).onClick(); true }
        }

        swipeRefreshLayout = view.findViewById(R.id.srlPaymentHistory)
        swipeRefreshLayout.setOnRefreshListener(LoadMoreRefreshListener(this))

        recyclerView = view.findViewById(R.id.rvPaymentHistory)
        recyclerView.setLinearLayout()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(itemDecoration)

        adapter.headerLayoutCount

        tvAmountPositive = view.findViewById(R.id.tvAmountPositive)
        tvAmountNegative = view.findViewById(R.id.tvAmountNegative)

        tvPeriod = view.findViewById(R.id.tvPeriod)
        // An index outside the periods array would throw here.
        tvPeriod.text = view.resources.getStringArray(R.array.periods)[periodIndex]
        view.findViewById<View>(R.id.clPeriod).setOnClickListener { onPeriodClicked() }
    }

    override fun observeState() {
        // The first load is requested before the observers are attached.
        loadHistory(dateRange, historyType)
        viewModel.events.observe(viewLifecycleOwner, ::onCardDetailChanged)
        viewModel.historyData.observe(viewLifecycleOwner) { ClickRouter(this, 14).invoke(it) }
    }

    fun loadHistory(dateRange: Pair<String, String>?, historyType: HistoryType?) {
        // null and Info both load cards by page. ParentControl loads third-party data and stops
        // the spinner right away.
        when (cardDetailParam) {
            null, is CardParam.Info -> {
                viewModel.loadCards(page, cardDetail, historyType, startDate = dateRange?.first, endDate = dateRange?.second)
            }
            is CardParam.ParentControl -> {
                // The explicit cast is needed because a mutable property cannot be smart-cast.
                viewModel.loadThirdParty((cardDetailParam as CardParam.ParentControl).thirdPartyCardModel)
                swipeRefreshLayout.isRefreshing = false
            }
        }

        // Payments load for every argument kind, with the same card, filter and dates.
        viewModel.loadPayments(cardDetail, historyType, dateRange?.first, dateRange?.second)

    }
    private fun onPeriodClicked() {
        val dialog = AlertDialogBuilder(requireContext())
        val periods = resources.getStringArray(R.array.periods)
        val list = ListView(requireContext())
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, periods)
        // The current period is pre-checked so the dialog opens on it.
        list.setItemChecked(periodIndex, true)
        list.setOnItemClickListener { _, _, position, _ ->
            PeriodDialogCallback(this).invoke(dialog, position, periods[position])
        }
        dialog.setContentView(list)
        dialog.prepare()
        dialog.show()
    }

    /**
     * Drives the spinner from view-model events: Loading shows it, Error hides it and reports the
     * error, and any other event hides it.
     */
    private fun onCardDetailChanged(event: Any?) {
        when (event) {
            is CardDetailEvent.Loading -> swipeRefreshLayout.isRefreshing = true
            is CardDetailEvent.Error -> {
                swipeRefreshLayout.isRefreshing = false
                ErrorReporter.report(this, event.error)
            }
            else -> swipeRefreshLayout.isRefreshing = false
        }
    }

    fun resetList() {
        page = 1
        // The view model's filter is reset to an empty string.
        viewModel.currentFilter = String()
        adapter.data.clear()
        // A full refresh is needed because every row was removed.
        adapter.notifyDataSetChanged()
    }
}
