/*
 * Lazily produces one of two values for a BusStopMapFragment, chosen by type. Type 0 yields a
 * SocketViewModel from a ViewModelProvider built with the application component's factory. Any
 * other type yields a map marker icon made from the selected bus stop drawable.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.talleza.app.ClientApplication
import com.talleza.app.R

class RouteMapLazyInitializer(
    private val fragment: BusStopMapFragment,
    private val type: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val owner = fragment
        when (type) {
            0 -> BusStopMapFragment.defaultLocation.run {
                val activity = owner.requireActivity()
                val app = activity.application as ClientApplication
                val factory = (app.appComponent as ApplicationComponent).viewModelFactory()
                // Using the fragment's own store scopes the model to this fragment, not to its
                // activity.
                val store = owner.viewModelStore
                val extras = owner.defaultViewModelCreationExtras
                val provider = ViewModelProvider(store, factory, extras)
                val modelClass = SocketViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // This key matches the default key that ViewModelProvider uses for get(Class), so
                // a plain get elsewhere returns the same instance.
                return provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                    modelClass.java
                )
            }
            else -> BusStopMapFragment.defaultLocation.run {
                // Returns null when the drawable cannot be loaded. Otherwise the bitmap is wrapped
                // as a BitmapDescriptor.
                return ContextCompat.getDrawable(owner.requireContext(), R.drawable.ic_bus_stop_selected)?.toBitmap()?.let(BitmapDescriptorFactory::fromBitmap)
            }
        }
    }
}
