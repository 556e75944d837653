/*
 * Supplies a ViewModel on demand through the view model factory from the app's component.
 * ViewModelProvider.get returns the instance already held in the chosen store, so repeated calls
 * yield the same object while that store lives.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talleza.app.ClientApplication

/**
 * Фабрика ViewModel с зависимостями из AppComponent.
 *
 * kind 0 → ActionViewModel в области активности фрагмента,
 * иначе → PaymentDetailStateViewModel в области самого фрагмента.
 */
class ViewModelFactoryLambda(
    val fragment: PaymentDetailStateFragment,
    val kind: Int
) : () -> ViewModel {
    override fun invoke(): ViewModel {

        return when (kind) {
            0 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so invoke is valid only after attachment.
                val activity = fragment.requireActivity()

                // The casts require the application to be ClientApplication and its component to
                // be AppComponentImpl; otherwise a ClassCastException is thrown.
                val appComponent = (activity.application as ClientApplication).appComponent as AppComponentImpl

                // Fragments of the same activity share one ActionViewModel, which outlives any
                // single fragment.
                val owner = activity
                val factory = appComponent.viewModelFactory()

                ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
                    .get(ActionViewModel::class.java)
            }

            else -> {
                val activity = fragment.requireActivity()

                val appComponent = (activity.application as ClientApplication).appComponent as AppComponentImpl

                // Scoped to the fragment, so this view model is cleared together with it.
                val owner = fragment
                val factory = appComponent.viewModelFactory()

                ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
                    .get(PaymentDetailStateViewModel::class.java)
            }
        }
    }
}
