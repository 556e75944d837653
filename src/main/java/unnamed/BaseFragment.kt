package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Base of the simple screens: the layout is inflated, then initViews and observeState run. */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    abstract fun initViews(view: View)

    open fun observeState() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeState()
    }

    /** Short names the listeners use: X is requireActivity, Y requireContext, c0 sets the arguments, f0 starts an activity. */
    fun X(): FragmentActivity = requireActivity()

    fun Y(): Context = requireContext()

    fun c0(arguments: Bundle?) {
        this.arguments = arguments
    }

    fun f0(intent: Intent) = startActivity(intent)
}
