/*
 * Builds one of fourteen results, chosen by kind, from a screen passed in as source, and casts
 * source to the type each branch expects. Most branches fetch a ViewModel through the app
 * component's factory. They differ mainly in which ViewModelStore scopes it: the fragment's own,
 * its activity's, or its parent fragment's. The other branches clear a virtual card model, load a
 * drawable array, build the payment history adapter, read the locale or start a balance transfer.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.ClientApplication
import com.talleza.app.R
import com.talleza.app.feature.payment.history.list.PaymentHistoryListAdapter
import com.talleza.app.main.MainActivity

// Produces the value selected by [kind] for the screen or model passed as [source].
class ViewProvider(val source: Any, val kind: Int) : Function0<Any?> {
    /**
     * Any kind outside 0 to 12, negatives included, falls to the transfer branch; in every branch,
     * a source of the wrong type throws ClassCastException.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            (source as VirtualCardViewModel).update(null)
            Unit
        }
        1 -> {
            val fragment = source as MainFragment
            val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as AppComponentImpl).viewModelFactory()
            // Uses the fragment's own store, so this MainPageViewModel lives only as long as this
            // fragment.
            val provider = ModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
            val modelClass = MainPageViewModel::class
            // qualifiedName is null for local and anonymous classes; otherwise the key is the
            // fixed prefix plus that name. Every ViewModel branch builds the key this way, so
            // kinds 1 and 5 ask for MainPageViewModel under one key but from different stores: the
            // fragment's and the activity's.
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as MainPageViewModel
        }
        2 -> {
            val fragment = source as RouteListFragment
            val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as AppComponentImpl).viewModelFactory()
            val activity = fragment.requireActivity()
            // Scoped to the activity's store, so the RouteViewModel kept there is not tied to this
            // fragment's lifetime.
            val provider = ModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
            val modelClass = RouteViewModel::class
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as RouteViewModel
        }
        3 -> {
            val fragment = source as BuyTravelCardFragment
            val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as AppComponentImpl).viewModelFactory()
            // Uses the androidx provider directly; its get takes the key first and then the Java
            // class, and already returns CardListViewModel, so no cast follows.
            val provider = androidx.lifecycle.ViewModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
            val modelClass = CardListViewModel::class
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, modelClass.java)
        }
        4 -> {
            val fragment = source as CardListDialogFragment
            val factory = ((fragment.requireParentFragment().requireActivity().application as ClientApplication).appComponent as AppComponentImpl).viewModelFactory()
            // requireParentFragment throws IllegalStateException when the dialog has no parent
            // fragment; the model lives in the parent's store, so the dialog and its parent reach
            // the same CardListViewModel key there.
            val parent = fragment.requireParentFragment()
            val provider = androidx.lifecycle.ViewModelProvider(parent.viewModelStore, factory, parent.defaultViewModelCreationExtras)
            val modelClass = CardListViewModel::class
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, modelClass.java)
        }
        5 -> {
            val fragment = source as MainFragment
            val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as AppComponentImpl).viewModelFactory()
            val activity = fragment.requireActivity()
            val provider = androidx.lifecycle.ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
            val modelClass = MainPageViewModel::class
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, modelClass.java)
        }
        6 -> {
            val activity = source as MainActivity
            val factory = ((activity.application as ClientApplication).appComponent as AppComponentImpl).viewModelFactory()
            val provider = ModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
            val modelClass = ActionViewModel::class
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as ActionViewModel
        }
        // Kind 7 returns a TypedArray that the caller owns and should recycle after reading the
        // drawables.
        7 -> ((source as androidx.fragment.app.Fragment).resources.obtainTypedArray(R.array.drawableRoutesNumberArray))
        8 -> {
            val fragment = source as RefreshableFragment
            val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as AppComponentImpl).viewModelFactory()
            val provider = ModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
            val modelClass = NotificationListViewModel::class
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as NotificationListViewModel
        }
        9 -> {
            val fragment = source as ParentControlFragment
            val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as AppComponentImpl).viewModelFactory()
            val provider = ModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
            val modelClass = ParentControlViewModel::class
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as ParentControlViewModel
        }
        10 -> {
            val fragment = source as PaymentHistoryFragment
            val adapter: BaseQuickAdapter<HistorySection, BaseViewHolder> =
                PaymentHistoryListAdapter(fragment.cardDetail, EventDispatcher2(fragment, 13))
            // Wires the adapter's load-more module to a custom footer view and to a listener that
            // holds the fragment.
            adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
            adapter.loadMoreModule.setOnLoadMoreListener(LoadMoreRefreshListener(fragment))
            // A first page that does not fill the list does not by itself trigger loading the next
            // page.
            adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            adapter
        }
        11 -> {
            val fragment = source as RideDetailFragment
            val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as AppComponentImpl).viewModelFactory()
            val provider = ModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
            val modelClass = RideDetailViewModel::class
            val name = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as RideDetailViewModel
        }
        12 -> {
            val settingsFragment = source as SettingsFragment
            // Throws ClassCastException if SettingsFragment is hosted by another activity; kind 12
            // yields the locale that LocaleHelper returns for it.
            val activity = settingsFragment.requireActivity() as MainActivity
            LocaleHelper.getLocale(activity)
        }
        else -> {
            val transferFragment = source as TransferFragment
            val sourceCard = transferFragment.transferParams
            // Null when transferParams is null, and passed on to transferBalance as null.
            val sourceNumber = sourceCard?.number
            // With several cards, the receiver must come from lastTransferParams, and a missing
            // one throws; otherwise it is the typed card number run through the mask.
            val receiverNumber = if (transferFragment.hasMultipleCards) {
                transferFragment.lastTransferParams?.number
                    ?: throw IllegalStateException("Required value was null.")
            } else {
                val text = transferFragment.cardNumberInput.text.toString()
                // The mask allows up to fourteen mandatory digits and drops other characters, so a
                // typed 1234 5678 becomes 12345678; the caret sits at the end with forward
                // gravity.
                com.redmadrobot.inputmask.helper.Mask("[00000000000000]", emptyList())
                    .apply(CaretString(text, text.length, CaretString.CaretGravity.FORWARD(false))).formattedText.string
            }
            val amountText = transferFragment.amountInput.text.toString()
            val amount = AmountParser.parse(amountText)

            // The transfer is started for its side effect; this branch, like kind 0, yields Unit.
            transferFragment.transferViewModel.transferBalance(sourceNumber, receiverNumber, amount)
            Unit
        }
    }
}
