package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** The default creation by Kotlin class: it goes through the factory's creation by Java class. */
object ViewModelFactoryDefaults {
    fun <T : ViewModel> create(factory: ViewModelFactory, modelClass: KClass<T>, extras: CreationExtras): T =
        factory.createViewModelWithClass(modelClass.java, extras)
}
