/*
 * Ties a RegistryEntry's saved-state provider to a lifecycle: attach registers the provider under
 * key and starts observing, and ON_DESTROY clears the attached flag and stops observing.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import java.io.Closeable

class RegistryAttachment(val key: String, val registry: RegistryEntry) :
    LifecycleEventObserver, Closeable {
    var attached = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            attached = false
            source.lifecycle.removeObserver(this)
        }
    }

    fun attach(lifecycle: Lifecycle, registry: SavedStateRegistry) {
        // Calling attach a second time without an ON_DESTROY in between throws here, before any
        // observer or provider is registered.
        if (attached) {
            throw IllegalStateException("Already attached to lifecycleOwner")
        }
        attached = true
        lifecycle.addObserver(this)
        // Registering under key means a second provider with the same key in this registry is
        // rejected by SavedStateRegistry.
        registry.registerSavedStateProvider(key, this.registry.provider)
    }

    override fun close() {
    }
}
