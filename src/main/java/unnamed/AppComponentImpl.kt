package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * The application's DI container: it builds the app's objects once and hands out the view-model
 * factory, whose providers create each view model with its use cases.
 */
class AppComponentImpl(val application: Application) : ApplicationComponent {

    val data: DataModule by lazy { DataModule(application) }

    val localSettings: LocalSettings get() = data.localSettings

    private val factory: ViewModelFactoryImpl by lazy { ViewModelFactoryImpl(viewModelProviders()) }

    override fun viewModelFactory(): ViewModelProvider.Factory = factory

    private fun viewModelProviders(): Map<Class<out ViewModel>, Provider<ViewModel>> =
        authViewModels() + cardsViewModels() + moneyViewModels() + cityViewModels()
}
