package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator

/**
 * The scan button of the top-up screen: opens the scanner to read a card number, asking for the
 * camera first when it is not allowed yet (the answer comes back with request 1001).
 */
class BindAccountsListener(private val fragment: PaymentDetailStateFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val granted = ContextCompat.checkSelfPermission(
            fragment.requireContext(), Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            ScreenNavigator.startScanner(fragment.requireActivity() as MainActivity, CardModel.SCAN)
        } else {
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
        }
    }
}
