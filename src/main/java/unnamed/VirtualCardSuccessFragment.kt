/*
 * A success screen for a new virtual card. onCreate reads the card from the "card" argument, and
 * initViews binds the number view and gives the open-main button a ClickHandler built with this
 * fragment and 14. observeState then shows "virtual" followed by the card's masked suffix.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.talleza.app.R

class VirtualCardSuccessFragment : BaseLoadingFragment(R.layout.fragment_virtual_card_succcess) {
    var card: CardModel2? = null
    lateinit var tvVirtualCardNumber: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        card = arguments?.getParcelable("card")
    }

    override fun initViews(view: View) {
        tvVirtualCardNumber = view.findViewById(R.id.tvVirtualCardNumber)
        lateinit var buttonOpenMain: AppCompatButton
        buttonOpenMain = view.findViewById(R.id.buttonOpenMain)
        buttonOpenMain.setOnClickListener(ClickHandler(this, 14))
    }

    override fun observeState() {
        // Without a card argument the text stays unchanged. initViews must run first, because
        // tvVirtualCardNumber is lateinit.
        card?.let {
            tvVirtualCardNumber.text =
                "${getString(R.string.virtual)} ${it.getMaskedSuffixWithParens()}"
        }
    }
}
