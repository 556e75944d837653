package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.widget.doAfterTextChanged
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.talleza.app.R
import kotlin.Unit

/*
 * The card screen's actions: each opens its screen, or asks for confirmation and then hands the
 * action to the view model.
 */

/** Info cards open the transfer screen, parent-control cards the transfer dialog (ActionClickListener 5). */
fun CardDetailFragment.routeToTransfer(card: CardModel2) {
    ActionClickListener(this, 5).onClick(null)
}

fun CardDetailFragment.routeToTravelCard(card: CardModel2) {
    val fragment = BuyTravelCardFragment()
    fragment.arguments = Bundle().apply { putParcelable("card", card) }
    FragmentNavigator.openFragment(requireActivity(), fragment, "BUY_TRAVEL_CARD", SlideDirection.SLIDE)
}

fun CardDetailFragment.routeToRename(card: CardModel2) {
    val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_rename, null, false)
    val etCardName = view.findViewById<EditText>(R.id.etCardName)
    val buttonRename = view.findViewById<Button>(R.id.buttonRename)
    val dialog = MaterialDialog(requireContext()).customView(view = view)
    buttonRename.isEnabled = !etCardName.text.isNullOrEmpty()
    etCardName.doAfterTextChanged { buttonRename.isEnabled = !it.isNullOrEmpty() }
    buttonRename.setOnClickListener {
        cardViewModel.renameCard(card, etCardName.text.toString())
        dialog.dismiss()
    }
    view.findViewById<ImageButton>(R.id.ibClose).setOnClickListener { dialog.dismiss() }
    showPopupDialog(dialog)
}

fun CardDetailFragment.routeToBlockCard(index: Int, card: CardModel2) {
    confirm(R.string.block_card_question, R.string.block_card_description) { cardViewModel.blockCard(card, true) }
}

fun CardDetailFragment.routeToUnblockCard(index: Int, card: CardModel2, parentControl: Boolean) {
    confirm(R.string.unblock_card_question, R.string.unblock_card_description) { cardViewModel.blockCard(card, false) }
}

fun CardDetailFragment.routeToDeleteCard(index: Int, card: CardModel2) {
    confirm(R.string.remove_card_question, R.string.remove_card_description) { cardViewModel.removeCard(card) }
}

fun CardDetailFragment.routeToUnbindCard(card: ThirdPartyCardModel) {
    cardViewModel.sendUiEvent(CardUiEvents.UnlinkCardSend())
}

/** Carries out a request of the view model: opens another screen. */
fun CardDetailFragment.routeTo(request: Any) {
    when (request) {
        is CardUiEvents.ParentControlsPayments -> open(PaymentHistoryFragment(), "PAYMENT_HISTORY") {
            putParcelable("card_detail_param", detailParam)
        }
        is CardUiEvents.ReplenishBalance -> open(PaymentDetailStateFragment(), "REPLENISH_BALANCE") {
            putParcelable("card_detail_param", detailParam)
        }
        is CardUiEvents.BindAccountsSend -> open(BindAccountListFragment(), "BIND_ACCOUNTS") {
            putParcelable(BindAccountListFragment.CARD_KEY, cardInfo)
        }
    }
}

private fun CardDetailFragment.open(fragment: androidx.fragment.app.Fragment, tag: String, args: Bundle.() -> Unit) {
    fragment.arguments = Bundle().apply(args)
    FragmentNavigator.openFragment(requireActivity(), fragment, tag, SlideDirection.SLIDE)
}

private fun CardDetailFragment.confirm(title: Int, message: Int, onConfirm: () -> Unit) {
    val dialog = MaterialDialog(requireContext())
        .title(res = title)
        .message(res = message)
        .negativeButton(res = R.string.cancel) { it.dismiss() }
        .positiveButton(res = R.string.ok) { onConfirm() }
    showPopupDialog(dialog)
}

private fun CardDetailFragment.showPopupDialog(dialog: MaterialDialog) {
    popupState.dialog?.dismiss()
    popupState.dialog = dialog
    dialog.show()
}
