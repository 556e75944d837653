package unnamed

import android.view.View

/**
 * A dialog's close button (kind 0): closes the dialog.
 */
class DialogCloseClickListener(private val dialog: AlertDialogBuilder, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
