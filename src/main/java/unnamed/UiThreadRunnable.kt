package unnamed

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator

/**
 * Kind 3: the payment page reached its success or failure address. The page is stopped and the
 * app returns to the main menu, which reloads the cards and their balances.
 */
class UiThreadRunnable(
    private val view: WebView?,
    private val activity: Activity,
    private val fragment: Fragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind != 3 || !fragment.isAdded) return
        view?.stopLoading()
        ScreenNavigator.navigateTo(activity as MainActivity, MenuTarget.MENU)
    }
}
