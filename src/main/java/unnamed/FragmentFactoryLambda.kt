/*
 * Produces, on demand, one of two objects for a CardDetailFragment, chosen by id.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.talleza.app.ClientApplication

public class FragmentFactoryLambda( public final val fragment : CardDetailFragment, public final val id : Int ) : Function0<Any> {
    public override fun invoke() : Any {
        when (id) {
        // Id 0 gets the CardManagementViewModel scoped to the fragment's store and built by the
        // application component's factory. requireActivity throws if the fragment is not attached.
        0 -> return ViewModelProvider(
            fragment.viewModelStore,
            (fragment.requireActivity().
            application as ClientApplication).appComponent.
            viewModelFactory(),
            fragment.defaultViewModelCreationExtras).get(CardManagementViewModel::class.java)
        else -> return ResourceHolder(fragment.requireContext(), fragment.resources)
        }
    }
}
