package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talleza.app.feature.payment.history.list.PaymentHistoryListAdapter
import com.talleza.app.R
import androidx.core.content.res.ResourcesCompat

class PaymentHistoryFragment : BaseLoadingFragment(R.layout.fragment_payment_history_list) {

    private val viewModel by viewModels<PaymentHistoryViewModel>()

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var tvAmountPositive: TextView
    private lateinit var tvAmountNegative: TextView

    private lateinit var tvPeriod: TextView

    /**
     * Current page for loadCards; resetList sets it back to 1.
     */
    private var page = 1
    private var periodIndex = 1
    private var dateRange: Pair<String, String>? = DateUtils.getDateRange("month")

    private var cardDetail: CardModel2? = null
    private var cardDetailParam: CardParam? = null
    private var historyType: HistoryType? = null

    private val itemDecoration by lazy { ItemSpacingDecoration(0) }
    private val adapter by lazy { PaymentHistoryListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the filter screen's result (request 1002) with RESULT_OK changes the list;
        // cancelled or other results leave it as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            val filterString = data?.getStringExtra("history_type")
            // A missing extra clears the filter, and valueOf throws if the extra isn't an exact
            // HistoryType name.
            historyType = filterString?.let { HistoryType.valueOf(it) }
            (historyType ?: "null").logValue("activity_result")

            // The list is reset before reloading so paging restarts at 1 and rows from the old
            // filter are not kept.
            resetList()
            loadHistory(dateRange, historyType)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        val cardParam = savedInstanceState?.getParcelable<CardParam>("card_detail_param")

        // A ParentControl card keeps only its id and name in the CardModel2 built here.
        cardDetail = when (cardParam) {
            null -> null
            is CardParam.Info -> cardParam.cardModel
            is CardParam.ParentControl ->
                CardModel2(id = cardParam.thirdPartyCardModel.id, name = cardParam.thirdPartyCardModel.name)
        }
        cardDetailParam = cardParam
    }

    override fun initViews(view: View) {
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.history)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
            setNavigationOnClickListener { onBackClicked() }
            inflateMenu(R.menu.menu_sort)
            setOnMenuItemClickListener { onMenuItemClicked(it) }
        }

        swipeRefreshLayout = view.findViewById(R.id.srlPaymentHistory)
        swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        recyclerView = view.findViewById(R.id.rvPaymentHistory)
        recyclerView.setLinearLayout()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(itemDecoration)

        adapter.headerLayoutCount

        tvAmountPositive = view.findViewById(R.id.tvAmountPositive)
        tvAmountNegative = view.findViewById(R.id.tvAmountNegative)

        tvPeriod = view.findViewById(R.id.tvPeriod)
        // The label comes from periodIndex alone, while dateRange is set separately, so the two
        // must be changed together.
        tvPeriod.text = view.resources.getStringArray(R.array.periods)[periodIndex]
        view.findViewById<View>(R.id.clPeriod).setOnClickListener { onPeriodClicked() }
    }

    override fun observeState() {
        // Loading starts before the observers are attached; the LiveData still hands them its
        // latest value.
        loadHistory(dateRange, historyType)
        viewModel.cardInfoState.observe(viewLifecycleOwner, ::onCardDetailChanged)
        viewModel.historyState.observe(viewLifecycleOwner, ::onStateChanged)
    }

    private fun loadHistory(dateRange: Pair<String, String>?, historyType: HistoryType?) {
        // No saved card param is treated the same as Info and loads the paged card history.
        when (cardDetailParam) {
            null, is CardParam.Info -> {
                viewModel.loadCards(page, cardDetail, historyType, startDate = dateRange?.first, endDate = dateRange?.second)
            }
            is CardParam.ParentControl -> {
                // The ParentControl path ignores the page and date range, and it stops the refresh
                // spinner straight away.
                viewModel.loadThirdParty((cardDetailParam as CardParam.ParentControl).thirdPartyCardModel)
                swipeRefreshLayout.isRefreshing = false
            }
        }

        // Payments are loaded for every card param type, including ParentControl.
        viewModel.loadPayments(cardDetail, historyType, dateRange?.first, dateRange?.second)

    }
    private fun resetList() {
        page = 1
        // An empty string clears the filter held by the view model.
        viewModel.currentFilter = String()
        adapter.data.clear()
        adapter.notifyDataSetChanged()
    }
}
