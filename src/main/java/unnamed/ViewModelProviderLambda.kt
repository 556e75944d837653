/*
 * Produces one value for a host object chosen by index. Most branches cast the host, take the
 * view-model factory from the application's component and fetch a view model through a
 * ViewModelProvider, either on the host's activity store, shared by every host in that activity,
 * or on the fragment's own store. The rest create a LocaleController, an adapter or a list of
 * expandable nodes, or report the activity fully drawn and return null. The host must have the
 * type its branch casts to, or a ClassCastException is thrown.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.entity.node.BaseNode
import com.talleza.app.ClientApplication
import com.talleza.app.R
import com.talleza.app.feature.parent_control.ParentControlAdapter

// Shared body of several lazy initializers; index selects which one runs.
class ViewModelProviderLambda(
    val source: Any,
    val index: Int,
) : Function0<Any?> {
    /**
     * Each call redoes the whole lookup, but for view-model branches the provider returns the
     * instance already in the store, so repeated calls give the same object while that store
     * lives.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // Case 0 needs an Activity and builds a new LocaleController on every call,
                // keeping nothing between calls.
                return LocaleController(source as android.app.Activity)
            }
            1 -> {
                // Shadows the property with the typed host; the cast throws if the host is not a
                // BusStopFragment.
                val source = source as BusStopFragment
                // The application must be a ClientApplication whose appComponent is an
                // ApplicationComponent, or these casts throw.
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                // The activity's store, with the activity's creation extras, scopes RouteViewModel
                // to the activity: fragments of that activity share it, and it outlives this
                // fragment.
                val store = source.requireActivity().viewModelStore;
                val provider = ViewModelProvider(store, factory,
                    source.requireActivity().defaultViewModelCreationExtras);
                
                val modelClass = RouteViewModel::class;
                // Local and anonymous classes have no canonical name, so the null check guards
                // building the key.
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    // The key copies the format ViewModelProvider.get(Class) uses, so this returns
                    // the same instance a plain get would; for RouteViewModel in package unnamed
                    // it is the prefix followed by unnamed.RouteViewModel.
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            2 -> {
                // Same steps as case 1, with ActionViewModel in place of RouteViewModel.
                val source = source as CardDetailFragment
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                val store = source.requireActivity().viewModelStore;
                val provider = ViewModelProvider(store, factory,
                    source.requireActivity().defaultViewModelCreationExtras);
                
                // Cases 2, 3, 8, 11, 13 and 14 all ask the activity's store for ActionViewModel
                // under this same key, so those hosts share one instance while they sit in the
                // same activity.
                val modelClass = ActionViewModel::class;
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            3 -> {
                // CardListFragment reaches the same activity-wide ActionViewModel as case 2.
                val source = source as CardListFragment
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                // The lookup goes through requireActivity, which throws if the fragment is not
                // attached.
                val store = source.requireActivity().viewModelStore;
                val provider = ViewModelProvider(store, factory,
                    source.requireActivity().defaultViewModelCreationExtras);
                
                val modelClass = ActionViewModel::class;
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            4 -> {
                (source as FragmentActivity).reportFullyDrawn()
                return null
            }
            5 -> {
                val source = source as FavoriteCardListFragment
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                // FavoriteCardsViewModel is also kept in the activity's store, not the fragment's.
                val store = source.requireActivity().viewModelStore;
                val provider = ViewModelProvider(store, factory,
                    source.requireActivity().defaultViewModelCreationExtras);
                
                val modelClass = FavoriteCardsViewModel::class;
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }
            6 -> {
                val source = source as ParentControlFragment
                // Case 6 builds a new ParentControlAdapter on each call, linked to this fragment
                // through EventDispatcher2.
                return ParentControlAdapter(EventDispatcher2(source, 12))
            }
            7 -> {
                val source = source as PaymentHistoryFragment
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                // Unlike the activity cases, the fragment's own store and extras are used, so
                // PaymentHistoryViewModel is cleared with this fragment and not shared.
                val store = source.viewModelStore;
                val provider = ViewModelProvider(store, factory, source.defaultViewModelCreationExtras);
                
                val modelClass = PaymentHistoryViewModel::class;
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            8 -> {
                // The cast comes first, so a host of the wrong type fails before any store is
                // touched.
                val source = source as QrCodeScannerFragment
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                // The scanner shares the activity's ActionViewModel, like cases 2 and 3.
                val store = source.requireActivity().viewModelStore;
                val provider = ViewModelProvider(store, factory,
                    source.requireActivity().defaultViewModelCreationExtras);
                
                val modelClass = ActionViewModel::class;
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            9 -> {
                val source = source as RemoveAccountFragment
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                // Fragment-scoped like case 7: RemoveAccountViewModel lives only as long as this
                // fragment.
                val store = source.viewModelStore;
                val provider = ViewModelProvider(store, factory, source.defaultViewModelCreationExtras);
                
                val modelClass = RemoveAccountViewModel::class;
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            10 -> {
                val source = source as RouteListFragment
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                // RouteListViewModel is fragment-scoped too, apart from the activity-scoped
                // RouteViewModel of case 1.
                val store = source.viewModelStore;
                val provider = ViewModelProvider(store, factory, source.defaultViewModelCreationExtras);
                
                val modelClass = RouteListViewModel::class;
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            11 -> {
                val source = source as MainFragment
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                // MainFragment reads the same activity store, so it sees the ActionViewModel that
                // the other hosts in its activity use.
                val store = source.requireActivity().viewModelStore;
                val provider = ViewModelProvider(store, factory,
                    source.requireActivity().defaultViewModelCreationExtras);
                
                
                val modelClass = ActionViewModel::class;
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            12 -> {
                // Strings come from the fragment's resources, which needs the fragment attached to
                // a context.
                val source = source as SupportFragment
                // Case 12 builds one group node per title in expanded_title, each holding a single
                // child with the description at the same position.
                val list: MutableList<ExpandableGroupNode> = ArrayList()
                var index = 0
                val titles = source.resources.getStringArray(R.array.expanded_title)
                for (title in titles) {
                    val descriptions = source.resources.getStringArray(R.array.expanded_description)
                    val nodes = ArrayList<BaseNode>()
                    // index moves in step with the titles, so expanded_description needs at least
                    // as many entries as expanded_title, and extra descriptions are ignored; with
                    // three titles the result is three groups of one child each.
                    nodes.add(ExpandableChildNode(descriptions[index]))
                    list.add(ExpandableGroupNode(title, nodes))
                    index++
                }
                return list
            }
            13 -> {
                // A dialog host uses the activity's store as well, so it shares ActionViewModel
                // with the fragments of its activity.
                val source = source as TransferDialog
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                val store = source.requireActivity().viewModelStore;
                val provider = ViewModelProvider(store, factory,
                    source.requireActivity().defaultViewModelCreationExtras);
                
                val modelClass = ActionViewModel::class;
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }
            14 -> {
                // TransferResultFragment joins the same activity-wide ActionViewModel.
                val source = source as TransferResultFragment
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                val store = source.requireActivity().viewModelStore;
                val provider = ViewModelProvider(store, factory,
                    source.requireActivity().defaultViewModelCreationExtras);
                
                val modelClass = ActionViewModel::class;
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            else -> {
                // Reached for index 15 and for any index outside 0 to 14, negative ones included;
                // the host must be a VirtualCardFragment.
                val source = source as VirtualCardFragment
                val a = source.requireActivity().application as ClientApplication;
                val factory = (a.appComponent as ApplicationComponent).viewModelFactory();
                
                // With the fragment's store and extras, VirtualCardViewModel is not shared with
                // other fragments.
                val store = source.viewModelStore;
                val provider = ViewModelProvider(store, factory, source.defaultViewModelCreationExtras);
                
                val modelClass = VirtualCardViewModel::class;
                val canonicalName = modelClass.java.canonicalName;
                
                if (canonicalName != null)
                    return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
                        modelClass.java);
                else
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }
        }
    }
}
