/*
 * Supplies a view model for a fragment when invoked as a function: index 0 yields PrimaryViewModel
 * and any other index yields SecondaryViewModel. Both go through a ViewModelProvider on the
 * fragment's own store, so repeated calls return the instance cached there.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.talleza.app.ClientApplication

class ViewModelInitializer(private val fragment: ViewModelOwnerFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                val application = fragment.requireActivity().application
                // Requires an attached fragment whose application is a ClientApplication with an
                // AppComponentImpl component; otherwise requireActivity or a cast throws.
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl)
                    .viewModelFactory()
                return ViewModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)[PrimaryViewModel::class]
            }
            else -> {
                val application = fragment.requireActivity().application
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl)
                    .viewModelFactory()
                return ViewModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)[SecondaryViewModel::class]
            }
        }
    }
}
