package unnamed

import android.view.View

/**
 * A dialog button (kind 2): runs its action, then closes the dialog.
 */
class DialogActionListener(
    private val kind: Int,
    private val action: () -> kotlin.Unit,
    private val dialog: AlertDialogBuilder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        action()
        dialog.dismiss()
    }
}
