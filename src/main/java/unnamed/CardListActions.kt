package unnamed

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator
import kotlin.Unit

/**
 * The add-card page's choice: a virtual card opens the virtual-card screen, a plastic card opens
 * the scanner (after the camera permission).
 */
fun CardListFragment.onCardTypeSelected(type: CardType) {
    when (type) {
        CardType.DIGITAL -> FragmentNavigator.openFragment(
            requireActivity(), VirtualCardFragment(), "VIRTUAL_CARD_MAIN", SlideDirection.SLIDE
        )
        CardType.DEFAULT -> if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            ScreenNavigator.startScanner(requireActivity() as MainActivity, CardModel.ADD_CARD_MENU)
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
        }
    }
}
