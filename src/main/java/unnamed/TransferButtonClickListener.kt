package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator

/**
 * The finish button of the transfer result (kind 10): back to the main menu, which shows the new
 * balances.
 */
class TransferButtonClickListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        ScreenNavigator.navigateTo(fragment.requireActivity() as MainActivity, MenuTarget.MENU, SlideDirection.SLIDE_REVERSE)
    }
}
