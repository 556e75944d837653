package unnamed

import android.view.View
import android.widget.EditText

/**
 * The rename dialog's button: renames the favourite card to the typed name and closes the dialog.
 */
class RenameConfirmClickListener(
    private val nameInput: EditText,
    private val fragment: FavoriteCardListFragment,
    private val card: CardModel2,
    private val index: Int,
    private val dialog: AlertDialogBuilder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.renameCard(card, nameInput.text.toString().trim(), index)
        dialog.dismiss()
    }
}
