package unnamed

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A toolbar's back arrow (kinds 17 and 18): goes back from the screen.
 */
class NavigationClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
