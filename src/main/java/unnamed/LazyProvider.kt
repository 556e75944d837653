/*
 * Produces a value on demand for a fragment or activity, with kind choosing the recipe; kind must
 * match the concrete type of target, or the cast throws ClassCastException. Most kinds fetch a
 * ViewModel made by the application component's view-model factory, stored under a key made of the
 * androidx default-key prefix plus the class's qualified name. Kind 7 and the fallback use the
 * activity's store, and the others use the fragment's own store. The remaining kinds return the
 * host activity, a list adapter, an intent extra, or Unit after resuming a scanner view.
 */
package unnamed

import android.app.Application
import androidx.fragment.app.Fragment
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.talleza.app.ClientApplication
import com.talleza.app.main.MainActivity

class LazyProvider(val target: Any, val kind: Int) : ValueProducer {

    override fun invoke(): Any? {
        val target = this.target
        // Kinds 0 to 13 are matched explicitly; any other value, negative ones included, falls
        // through to the payment web view branch.
        when (this.kind) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this value must not be requested before attachment.
            0 -> return (target as BaseFragment).requireActivity()
            1 -> {
                val fragment: Fragment = target as BuyTravelCardFragment
                val application: Application = fragment.requireActivity().application
                // The application must be a ClientApplication whose component is the concrete
                // AppComponentImpl; if either cast fails, ClassCastException is thrown.
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl).viewModelFactory()
                // The fragment's own store scopes this ViewModel to the fragment, so it survives
                // configuration changes but not the fragment's final destruction.
                val store = fragment.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val provider = ViewModelLoader(store, factory, extras)
                val modelClass = ClassRefs.of(TravelCardReplenishViewModel::class.java)
                // A null name cannot form a key and is rejected with IllegalArgumentException.
                val qualifiedName = modelClass.qualifiedName()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as TravelCardReplenishViewModel
            }
            2 -> {
                val fragment: Fragment = target as CardInfoFragment
                val application: Application = fragment.requireActivity().application
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl).viewModelFactory()
                val store = fragment.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                // This branch uses the androidx ViewModelProvider and Class.canonicalName
                // directly, while neighbouring branches go through ViewModelLoader and ClassRefs
                // with the same key text.
                val provider = androidx.lifecycle.ViewModelProvider(store, factory, extras)
                val modelClass = CardManagementViewModel::class.java
                // canonicalName is null for local and anonymous classes, which is the case the
                // exception message names.
                val qualifiedName = modelClass.canonicalName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key text matches the default key androidx builds, so a plain
                // ViewModelProvider.get(Class) on the same store finds the same entry.
                return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass)
            }
            3 -> {
                val fragment: Fragment = target as ChangePhoneFragment
                val application: Application = fragment.requireActivity().application
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl).viewModelFactory()
                val store = fragment.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val provider = ViewModelLoader(store, factory, extras)
                val modelClass = ClassRefs.of(ChangePhoneViewModel::class.java)
                val qualifiedName = modelClass.qualifiedName()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as ChangePhoneViewModel
            }
            4 -> {
                val fragment = target as FavoriteCardListFragment
                // A new adapter is built on every call, with two listeners bound to the fragment:
                // one for item events and one for menu events.
                return TransferredCardListAdapter(FavoriteCardItemListener(fragment), FavoriteCardMenuListener(fragment))
            }
            5 -> {
                val fragment: Fragment = target as ForgotPasswordFragment
                val application: Application = fragment.requireActivity().application
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl).viewModelFactory()
                val store = fragment.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val provider = ViewModelLoader(store, factory, extras)
                val modelClass = ClassRefs.of(PasswordViewModel::class.java)
                val qualifiedName = modelClass.qualifiedName()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as PasswordViewModel
            }
            // Returns null when the launching intent carries no parcelable under main_param, so
            // callers must handle a missing parameter.
            6 -> return (target as MainActivity).intent.getParcelableExtra<MainActivity.Param>("main_param")
            7 -> {
                val fragment: Fragment = target as MainFragment
                val application: Application = fragment.requireActivity().application
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl).viewModelFactory()
                // Unlike the fragment-scoped branches, both the store and the creation extras come
                // from the host activity. Every fragment of that activity that asks for
                // ActionViewModel under this key therefore gets one shared instance.
                val activity = fragment.requireActivity()
                val store = activity.viewModelStore
                val provider = androidx.lifecycle.ViewModelProvider(store, factory, activity.defaultViewModelCreationExtras)
                val modelClass = ActionViewModel::class.java
                val qualifiedName = modelClass.canonicalName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass)
            }
            8 -> {
                val fragment: Fragment = target as MenuFragment
                val application: Application = fragment.requireActivity().application
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl).viewModelFactory()
                val store = fragment.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val provider = androidx.lifecycle.ViewModelProvider(store, factory, extras)
                val modelClass = ContextInfoViewModel::class.java
                val qualifiedName = modelClass.canonicalName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass)
            }
            9 -> {
                val fragment: Fragment = target as PinCodeFragment
                val application: Application = fragment.requireActivity().application
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl).viewModelFactory()
                val store = fragment.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val provider = ViewModelLoader(store, factory, extras)
                val modelClass = ClassRefs.of(PinCodeViewModel::class.java)
                val qualifiedName = modelClass.qualifiedName()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as PinCodeViewModel
            }
            10 -> {
                // This kind is run for its effect: it resumes the fragment's scanner view and
                // returns Unit instead of a value.
                val qrCodeView: DecoratedBarcodeView = (target as QrCodeScannerFragment).qrCodeView
                qrCodeView.resume()
                return Unit
            }
            // A new TicketListAdapter is built on each call, with a click listener bound to the
            // ride list fragment.
            11 -> return TicketListAdapter(
                TicketClickListener(
                    target as RideListFragment, 1
                )
            )
            12 -> {
                val fragment: Fragment = target as SettingsFragment
                val application: Application = fragment.requireActivity().application
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl).viewModelFactory()
                val store = fragment.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val provider = ViewModelLoader(store, factory, extras)
                val modelClass = ClassRefs.of(SettingsViewModel::class.java)
                val qualifiedName = modelClass.qualifiedName()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as SettingsViewModel
            }
            13 -> {
                val fragment: Fragment = target as TransferFragment
                val application: Application = fragment.requireActivity().application
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl).viewModelFactory()
                val store = fragment.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val provider = ViewModelLoader(store, factory, extras)
                val modelClass = ClassRefs.of(CardListViewModel::class.java)
                val qualifiedName = modelClass.qualifiedName()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as CardListViewModel
            }
            else -> {
                // The fallback expects a PaymentWebViewFragment. Like kind 7, it requests
                // ActionViewModel under the same key text from the host activity's store instead
                // of the fragment's.
                val fragment: Fragment = target as PaymentWebViewFragment
                val application: Application = fragment.requireActivity().application
                val factory = ((application as ClientApplication).getAppComponent() as AppComponentImpl).viewModelFactory()
                val activity = fragment.requireActivity()
                val store = activity.viewModelStore
                val provider = ViewModelProviderHelper.create(store, "store", store, factory, activity.defaultViewModelCreationExtras)
                val modelClass = ClassRefs.of(ActionViewModel::class.java)
                val qualifiedName = modelClass.qualifiedName()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as ActionViewModel
            }
        }
    }
}
