package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog

/** Click listener shared by several screens; kind selects what a click does. */
class BindAccountsListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // The close button of a dialog.
            0 -> (target as MaterialDialog).dismiss()
            // The toolbar's back arrow.
            7 -> (target as Fragment).requireActivity().onBackPressed()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
