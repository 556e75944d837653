/*
 * Supplies one of two view models on demand for a transfer fragment, chosen by the switch case.
 * Case 0 scopes TransferViewModel to the fragment itself. Any other value scopes ActionViewModel
 * to the hosting activity, so that instance is shared across the activity.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.talleza.app.ClientApplication

class FragmentViewModelFactory(private val fragment: TransferFragment, private val switchCase: Int) :
    Function0<Any> {

    override fun invoke(): Any {

        return when (switchCase) {

            0 -> ViewModelProvider(
                fragment.viewModelStore,
                (fragment.requireActivity().application as ClientApplication)
                    .appComponent.viewModelFactory(),
                fragment.defaultViewModelCreationExtras
            ).get(TransferViewModel::class.java)

            else ->
                ViewModelProvider(
                    fragment.requireActivity().viewModelStore,
                    (fragment.requireActivity().application as ClientApplication)
                        .appComponent
                        .viewModelFactory(),
                    fragment.requireActivity().defaultViewModelCreationExtras
                ).get(ActionViewModel::class.java)
        }

    }
}
