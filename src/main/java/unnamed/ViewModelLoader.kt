package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Gets a view model from a store by class and key, building it with the factory when the store
 * has none (ViewModelProvider by Kotlin class). ModelProvider is the same thing.
 */
class ViewModelLoader(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider(store, factory, extras)

    fun <T : ViewModel> get(modelClass: KClass<T>, key: String): T = provider[key, modelClass.java]
}

typealias ModelProvider = ViewModelLoader

/** Builds ViewModelLoaders; the name and owner arguments only label the store. */
object ViewModelProviderHelper {
    fun create(
        store: ViewModelStore,
        name: String,
        owner: Any,
        factory: ViewModelProvider.Factory,
        extras: CreationExtras
    ) = ViewModelLoader(store, factory, extras)
}

/** Kotlin classes of view-model classes. */
object ClassRefs {
    fun <T : Any> of(javaClass: Class<T>): KClass<T> = javaClass.kotlin
}

fun KClass<*>.qualifiedName(): String? = qualifiedName
