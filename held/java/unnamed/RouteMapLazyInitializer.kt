package unnamed

import com.talleza.app.ClientApplication
import com.talleza.app.R

class RouteMapLazyInitializer(
    private val fragment: RouteMapFragment,
    private val type: Int
) : ZeroArgFunction<Any?> {

    /**
     * Type 0 yields the SocketViewModel. Any other type yields the selected bus stop icon, or null
     * when the drawable can't be loaded.
     */
    override fun invoke(): Any? {
        val owner = fragment
        when (type) {
            0 -> RouteMapFragment.defaultLocation.run {
                val activity = owner.requireActivity()
                // Throws ClassCastException if the application is not a ClientApplication.
                val app = activity.application as ClientApplication
                val factory = (app.appComponent as ApplicationComponent).viewModelFactory()
                val store = owner.viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val provider = ViewModelProvider(store, factory, extras)
                val modelClass = SocketViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // This key has ViewModelProvider's default format, so the fragment's store returns
                // the same instance as a plain get would.
                return provider.getViewModel(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                )
            }
            else -> RouteMapFragment.defaultLocation.run {
                return Utils.getDrawable(owner.requireContext(), R.drawable.ic_bus_stop_selected)?.toMarkerIcon()
            }
        }
    }
}
