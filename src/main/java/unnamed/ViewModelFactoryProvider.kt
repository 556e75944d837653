/*
 * Supplies, on each call, one of three values chosen by mode: an activity-scoped RouteViewModel, a
 * bitmap of the black bus icon, or a fragment-scoped BusStopViewModel. The result is returned as
 * Any?, so callers must cast it.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import com.talleza.app.ClientApplication
import com.talleza.app.R

class ViewModelFactoryProvider(val fragment: BusStopMapFragment, val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Mode 0 scopes RouteViewModel to the activity, so its fragments share one instance. Any
        // mode other than 0 or 1 scopes BusStopViewModel to this fragment.
        when (mode) {
            0 -> {
                val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as ApplicationComponent).viewModelFactory()
                val owner = fragment.requireActivity()
                return ViewModelProvider(owner, factory)[RouteViewModel::class.java]
            }
            1 -> {
                // Mode 1 returns null when the drawable cannot be loaded.
                val drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_bus_icon_black)
                return if (drawable != null) drawable.toBitmap() else null
            }
            else -> {
                val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as ApplicationComponent).viewModelFactory()
                // ViewModelProvider returns the instance already stored for this owner if one
                // exists, so repeated calls reuse it.
                return ViewModelProvider(fragment, factory)[BusStopViewModel::class.java]
            }
        }
    }
}
