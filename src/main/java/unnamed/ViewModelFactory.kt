/*
 * Adapts ViewModelProvider.Factory to abstract creation methods. The class-only create goes to
 * createViewModel and the extras-taking create goes to createViewModelWithClass, so implementers
 * supply only the creation logic and do not override the framework methods.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

interface ViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = createViewModel(modelClass)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        createViewModelWithClass(modelClass, extras)


    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T

    fun <T : ViewModel> createViewModelWithClass(modelClass: Class<T>, extras: CreationExtras): T
    fun <T : ViewModel> createViewModelWithCreationExtras(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T
}
