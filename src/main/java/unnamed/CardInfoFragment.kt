package unnamed

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talleza.app.R
import com.talleza.app.main.MainActivity
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.Unit

/**
 * Shows the restored card's balance, trip or days info, name with status icon and type background,
 * plus the payment list from viewModel.
 */
class CardInfoFragment : BaseLoadingFragment(R.layout.fragment_card_info) {

    val viewModel: MainPageViewModel by sharedViewModel()
    private val settingsViewModel by lazy { (activity as? MainActivity)?.settingsViewModel }

    var card: CardModel2? = null
    var cardCount: Int = 1
    var stateHolder = CardInfoState()

    lateinit var srlPayment: SwipeRefreshLayout
    private lateinit var tvBalance: TextView
    private lateinit var tvTripCount: TextView
    private lateinit var tvCardNumber: TextView
    private lateinit var rvPaymentInfo: RecyclerView
    private lateinit var tvCardType: TextView
    private lateinit var ivCardBackground: AppCompatImageView
    lateinit var buttonOpenNewCard: View
    lateinit var cardActionIcon: AppCompatImageView
    lateinit var cardActionText: TextView

    private val paymentInfoAdapter by lazy {
        ScreenProvider(this, 2).invoke() as CardInfoSectionAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        // Both values come from the page's arguments; without them, card is null and cardCount
        // falls back to 1.
        card = bundle?.getParcelable("card")
        cardCount = bundle?.getInt("card_count") ?: 1
    }

    override fun initViews(view: View) {
        srlPayment = view.findViewById(R.id.srlPayment)
        tvBalance = view.findViewById(R.id.tvBalance)
        tvTripCount = view.findViewById(R.id.tvTripCount)
        tvCardNumber = view.findViewById(R.id.tvCardNumber)
        rvPaymentInfo = view.findViewById(R.id.rvPaymentInfo)
        tvCardType = view.findViewById(R.id.tvCardType)
        ivCardBackground = view.findViewById(R.id.ivCardBackground)
        buttonOpenNewCard = view.findViewById(R.id.buttonOpenVirtualCard)
        cardActionIcon = view.findViewById(R.id.ivCardActionIcon)
        cardActionText = view.findViewById(R.id.tvCardActionText)
        rvPaymentInfo.setupRecycler()
        rvPaymentInfo.adapter = paymentInfoAdapter

        // Pull-to-refresh reloads, and the spinner is cleared only when cardState next emits.
        srlPayment.setOnRefreshListener {
            viewModel.getRemoteCards()
        }

        buttonOpenNewCard.setOnClickListener {
            ClickHandler(this, 1).onClick(it)
        }
    }

    override fun observeState() {
        // Every emission ends the refresh spinner and replaces the whole payment list.
        viewModel.cards.observe(viewLifecycleOwner) { state ->
            srlPayment.isRefreshing = false
            paymentInfoAdapter.notifyDataSetChanged()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            setData()
        }

        // Nothing below runs without a restored card, so the views keep their layout defaults.
        if (card != null) {
            val currency = resources.getString(R.string.price)
            tvBalance.text = String.format(currency, card!!.balance)

            val blocked = card!!.isBlocked()
            val planType = card!!.planType
            if (!blocked) {
                tvTripCount.show()
                when (planType) {
                    LimitType.UNLIMITED -> {
                        // In the last 3 days of the month, this shows the days left instead of the
                        // month name, e.g. 2 days uses the plural form for 2.
                        if (DateUtils.daysRemainingInMonth() <= 3) {
                            tvTripCount.text = resources.getQuantityString(
                                R.plurals.plurals_days_left,
                                DateUtils.daysRemainingInMonth(),
                                DateUtils.daysRemainingInMonth()
                            )
                        } else {
                            // Standalone ("LLLL") name of the current month with a capitalised first letter
                            val monthIndex = DateTime.now().monthOfYear
                            val locale = Locale.getDefault()
                            val dateFormatSymbols = DateFormatSymbols.getInstance()
                            // Joda monthOfYear is 1-based and the months array is 0-based, so
                            // March (3) reads index 2.
                            val monthName = dateFormatSymbols.months[monthIndex - 1]
                            
                            // The format-style name is parsed back to a date so it can be
                            // re-rendered in the standalone "LLLL" form, which differs in some
                            // locales.
                            val parser = SimpleDateFormat("MMMM", locale)
                            val date = parser.parse(monthName)
                            val cal = Calendar.getInstance()
                            cal.time = date
                            
                            val formatter = SimpleDateFormat("LLLL", Locale.getDefault())
                            var formatted = formatter.format(cal.time)
                            
                            // Only a lowercase first letter is title-cased; the rest of the name
                            // is left as is.
                            formatted = formatted.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                            tvTripCount.text = formatted
                        }
                    }
                    else -> {
                        val count = card!!.ridesLeft
                        // A null or negative count hides the label but keeps its space, because it
                        // uses INVISIBLE rather than GONE.
                        if (count != null && count >= 0) {
                            IntRange(4, 9)
                            tvTripCount.text = resources.getQuantityString(R.plurals.plurals_trips, count, count)
                        } else {
                            tvTripCount.visibility = View.INVISIBLE
                        }
                    }
                }
            } else {
                tvTripCount.visibility = View.INVISIBLE
            }

            // Virtual cards always show the virtual label, even if they have a name; other cards
            // fall back to my_card when name is null.
            val cardName = if (card!!.isVirtual()) {
                resources.getString(R.string.virtual)
            } else {
                card!!.name ?: resources.getString(R.string.my_card)
            }
            val maskedSuffix = card!!.getMaskedSuffixWithParens()
            tvCardNumber.text = "$cardName $maskedSuffix"

            // Blocked takes precedence over virtual for the icon. The later setCompoundDrawables
            // call replaces the intrinsic-size drawable with one bounded to 20dp.
            if (card!!.isBlocked()) {
                val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_block_black, null)
                val iconSize = 20.dpToPx()
                icon?.setBounds(0, 0, iconSize, iconSize)
                tvCardNumber.compoundDrawablePadding = 4.dpToPx()
                tvCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_block_black, 0)
                tvCardNumber.setCompoundDrawables(null, null, icon, null)
            } else if (card!!.isVirtual()) {
                val starIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_star_virtual, null)
                val iconSize = 16.dpToPx()
                starIcon?.setBounds(0, 0, iconSize, iconSize)
                starIcon?.setTint(Color.WHITE)
                tvCardNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_virtual, 0, 0, 0)
                tvCardNumber.setCompoundDrawables(starIcon, null, null, null)
            } else {
                // Clears any icon left from an earlier binding.
                tvCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // Preferential subtypes other than disabled or mother leave tvCardType text unchanged.
            when (card!!.cardType) {
                PassengerType.PREFERENTIAL -> {
                    ivCardBackground.setImageResource(R.drawable.background_card_balance_preferential)
                    when (card!!.cardSubType) {
                        PreferentialType.PREFERENTIAL_DISABLED -> tvCardType.setText(R.string.preferential_disabled)
                        PreferentialType.PREFERENTIAL_MOTHER -> tvCardType.setText(R.string.preferential_mother)
                        else -> {}
                    }
                }
                PassengerType.VIRTUAL -> {
                    ivCardBackground.setImageResource(R.drawable.background_card_balance_virtual)
                    tvCardType.setText(R.string.base_common)
                }
                PassengerType.CHILD -> {
                    // A child card on an unlimited plan uses the travel-card look instead of the
                    // school one.
                    if (planType == LimitType.UNLIMITED) {
                        tvCardType.setText(R.string.unlim_school)
                        ivCardBackground.setImageResource(R.drawable.background_card_balance_travel_card)
                    } else {
                        tvCardType.setText(R.string.base_school)
                        ivCardBackground.setImageResource(R.drawable.background_card_balance_school)
                    }
                }
                else -> {
                    ivCardBackground.setImageResource(R.drawable.background_card_balance_default)
                    tvCardType.setText(R.string.base_common)
                }
            }

            // This runs last so the blocked background overrides any type-specific background.
            if (card?.isBlocked() == true) {
                ivCardBackground.setImageResource(R.drawable.background_card_balance_blocked)
            }
        }
    }
}
