package unnamed

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.talleza.app.R
import kotlin.Unit

/**
 * The confirmation dialog a screen shows at a time; dialog is the one on screen, if any.
 */
class PopupState(private val context: Context) {
    var dialog: MaterialDialog? = null

    /** Shows the popup's question; onConfirm runs when the user presses OK. */
    fun display(popup: UnbindCardPopup, onConfirm: () -> Unit) {
        dialog?.dismiss()
        dialog = MaterialDialog(context).show {
            title(res = popup.title)
            negativeButton(res = R.string.cancel) { it.dismiss() }
            positiveButton(res = R.string.ok) { onConfirm() }
        }
    }
}

/** The question asked before a parent-control card is unbound. */
class UnbindCardPopup {
    val title: Int = R.string.unbind_card
}
