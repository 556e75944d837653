/*
 * Builds view models from an injected map of view model classes to providers. createViewModel
 * first looks for an exact key and then falls back to the first registered class that is
 * assignable to the request. The other two creation paths end up in that lookup or in the shared
 * defaults helper.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.reflect.KClass

@Singleton class ViewModelFactoryImpl @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> createViewModel(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // The fallback lets a request for a supertype get a registered subclass. If several
            // keys match, the map's iteration order decides which provider is used.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        // An unmatched class fails here with an IllegalArgumentException.
        require(creator != null) {
            "unknown model class $modelClass"
        }

        // Any exception thrown by the provider reaches the caller wrapped in a RuntimeException.
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    override fun <T : ViewModel> createViewModelWithClass(modelClass: Class<T>, extras: CreationExtras): T {
        return createViewModel(modelClass)
    }

    override fun <T : ViewModel> createViewModelWithCreationExtras(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelFactoryDefaults.create(this, modelClass, extras)
    }
}
