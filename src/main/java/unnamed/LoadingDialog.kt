/*
 * Wraps a title-less dialog holding only a progress spinner; show displays it unless it is already
 * visible.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.ProgressBar

/** A modal spinner shown while a screen waits for the server. */
class LoadingDialog(context: Context) {
    @JvmField
    val dialog: Dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        // Neither back nor an outside tap dismisses it, so code must close the dialog itself.
        setCancelable(false)
    }

    companion object {
        @JvmStatic
        fun show(loadingDialog: LoadingDialog) {
            if (!loadingDialog.dialog.isShowing) loadingDialog.dialog.show()
        }
    }
}
