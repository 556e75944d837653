/*
 * Screen shown after a transfer. It reads the card number and amount from its arguments and shows
 * a sentence with both values in bold black. It also asks the transfer view model whether the card
 * exists, and observes that flag and the favorite result with the same callback. observeState and
 * disableFavorite use the lateinit views, so initViews must run before them. cardNumber and amount
 * must also be read before observeState builds the text.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import com.redmadrobot.inputmask.helper.Mask
import com.talleza.app.R
import kotlinx.coroutines.launch

class TransferResultFragment: BaseLoadingFragment(R.layout.fragment_transfer_result) {
    /**
     * Created on first access through a provider object and cast. A different type fails with
     * ClassCastException at that first access.
     */
    val cardViewModel by lazy { ScreenProvider(this, 11).invoke() as TransferViewModel }
    private val bankViewModel by lazy { ViewModelProviderLambda(this, 14).invoke() as ActionViewModel }
    private lateinit var tvTransferInfo: TextView
    private lateinit var flAddToFavorite: View
    private lateinit var buttonTransfer: Button
    private lateinit var tvAddToFavorite: TextView
    /**
     * Exposed as a plain Java field with no getter or setter; it stays null when arguments lack a
     * card number.
     */
    @JvmField
    var cardNumber: String? = null
    /**
     * Raw integer inserted as is into the price format string.
     */
    private var amount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
        FragmentNavigator.attach(requireActivity())
    }

    /**
     * Without arguments cardNumber stays null and amount stays 0.
     */
    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        if (bundle != null) {
            cardNumber = bundle.getString("card_number")
            // Bundle.getInt returns 0 for a missing key, so an absent amount shows as 0.
            amount = bundle.getInt("amount")
        }
    }

    override fun initViews(view: View) {
        lateinit var toolbar: Toolbar
        toolbar =
            view.findViewById(R.id.toolbar)
        toolbar.setTitle(R.string.transfer)
        toolbar.setTitleTextColor(
            ResourcesCompat.getColor(
                toolbar.resources,
                android.R.color.white,
                null
            )
        )
        flAddToFavorite =
            view.findViewById(R.id.flAddToFavorite)
        tvTransferInfo =
            view.findViewById(R.id.tvTransferInfo)
        buttonTransfer =
            view.findViewById(R.id.buttonTransfer)
        tvAddToFavorite =
            view.findViewById(R.id.tvAddToFavorite)
        flAddToFavorite.setOnClickListener(ClickHandler(this, 13))
        buttonTransfer.setOnClickListener(TransferButtonClickListener(10, this))
    }

    override fun observeState() {
        // Groups digits as 4-4-4-2 with the caret at the end. For example, 12345678901234 becomes
        // 1234 5678 9012 34. A null number is formatted as an empty string with the caret at 0.
        val formattedCardNumber =
            Mask("[0000] [0000] [0000] [00]", emptyList())
                .apply(
                    CaretString(
                        cardNumber.orEmpty(),
                        cardNumber?.length ?: 0,
                        CaretString.CaretGravity.FORWARD(false)
                    )
                )
                .formattedText
                .string
        val amountText = resources.getString(R.string.price)
        // The trimmed text is both the text inserted into the sentence and the text searched for
        // when setting spans.
        val formattedAmount =
            String.format(amountText, *arrayOf<Any>(amount)).trim().toString()
        // The builders passed to String.format are formatted through toString, so the sentence is
        // plain text and styling is added afterwards.
        val transferInfo =
            SpannableStringBuilder()
                .append(
                    String.format(
                        resources.getString(
                            R.string.transfer_finished_text
                        ),
                        SpannableStringBuilder().append(formattedAmount),
                        SpannableStringBuilder()
                            .append(formattedCardNumber)
                    )
                )
        // -16777216 is opaque black and 0x22 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. Each span covers
        // the first occurrence of its text found by indexOf.
        transferInfo.setSpan(
            ForegroundColorSpan(-16777216), transferInfo.indexOf(formattedAmount),
            transferInfo.indexOf(formattedAmount) + formattedAmount.length, 0x22
        )
        transferInfo.setSpan(
            StyleSpan(Typeface.BOLD), transferInfo.indexOf(formattedAmount),
            transferInfo.indexOf(formattedAmount) + formattedAmount.length, 0x22
        )
        transferInfo.setSpan(
            ForegroundColorSpan(-16777216), transferInfo.indexOf(formattedCardNumber),
            transferInfo.indexOf(formattedCardNumber) + formattedCardNumber.length, 0x22
        )
        transferInfo.setSpan(
            StyleSpan(Typeface.BOLD), transferInfo.indexOf(formattedCardNumber),
            transferInfo.indexOf(formattedCardNumber) + formattedCardNumber.length, 0x22
        )
        tvTransferInfo.setText(transferInfo)
        val viewModel = cardViewModel
        val number = cardNumber
        Logger.debug("check card: $number", "transfer_vm")
        // Without a card number the existence flag is set to false directly. Otherwise the check
        // runs in the view model scope with its error handler, so it is tied to the view model,
        // not to the view.
        if (number == null) {
            viewModel.cardExistLiveData.setValue(false)
        } else {
            viewModel.viewModelScope.launch(CoroutineErrorHandler(viewModel)) {
                viewModel.isCardExist(number)
            }
        }
        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and do not pile up when it is recreated.
        cardViewModel.favoriteResult.observe(getViewLifecycleOwner()) { FragmentCallback(10, this).invoke(it) }
        cardViewModel.cardExistLiveData.observe(getViewLifecycleOwner()) { FragmentCallback(10, this).invoke(it) }
    }

    /**
     * Marks the card as already a favorite: it sets the label text, shows a gray check at the
     * start side, and disables the label and container so clicks no longer reach the listener.
     */
    fun disableFavorite() {
        tvAddToFavorite.setText(R.string.favorite_transfer)
        tvAddToFavorite.isEnabled = false
        flAddToFavorite.isEnabled = false
        tvAddToFavorite.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_check_gray,
            0,
            0,
            0
        )
    }
}
