package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talleza.app.ClientApplication

/** The application's view-model factory, which builds every view model of the app. */
fun Fragment.appViewModelFactory(): ViewModelProvider.Factory =
    (requireActivity().application as ClientApplication).appComponent.viewModelFactory()

/** A view model scoped to this fragment, built by the application's factory. */
inline fun <reified VM : ViewModel> Fragment.viewModel(): Lazy<VM> =
    viewModels { appViewModelFactory() }

/** A view model scoped to the activity, so the screens of MainActivity share it. */
inline fun <reified VM : ViewModel> Fragment.sharedViewModel(): Lazy<VM> =
    activityViewModels { appViewModelFactory() }
