package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator

/** Click listener shared by several screens; kind selects what a click does. */
class BindAccountsListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // The close button of a dialog.
            0 -> (target as MaterialDialog).dismiss()
            // The toolbar's back arrow.
            7 -> (target as Fragment).requireActivity().onBackPressed()
            // The top-up screen's scan button: reads a card number with the scanner, asking for
            // the camera first (the answer comes back with request 1001).
            8 -> {
                val fragment = target as PaymentDetailStateFragment
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    ScreenNavigator.startScanner(fragment.requireActivity() as MainActivity, CardModel.SCAN)
                } else {
                    fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
                }
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
