/*
 * Builds one screen dependency on demand: invoke switches on index and casts thisRef to the type
 * that case expects. Most cases fetch a ViewModel through ViewModelProvider with the factory from
 * the application's component, scoped either to the fragment or to its activity. The other cases
 * build list adapters or set up the in-app update manager. A thisRef of the wrong type for its
 * index fails with a ClassCastException.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.talleza.app.ClientApplication
import com.talleza.app.R
import com.talleza.app.feature.notification.NotificationListAdapter
import com.talleza.app.feature.parent_control.bind_account.BindAccountsAdapter
import com.talleza.app.main.MainActivity

class ScreenProvider(private val thisRef: Any?, private val index: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> BindAccountsAdapter(thisRef as ClickRouter)
            1 -> {
                val fragment = thisRef as BusStopFragment
                // requireActivity throws if the fragment is not attached, so each ViewModel case
                // must run only after attachment; this one uses the fragment's own store, so the
                // ViewModel is dropped with the fragment.
                val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as ApplicationComponent).viewModelFactory
                ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras,
                )[BusStopViewModel::class.java]
            }
            // Transfer and replenish are enabled only when card is non-null and not blocked: with
            // a null card, null == false gives false, so both are disabled, while history and the
            // extra functions are always enabled.
            2 -> CardInfoSectionAdapter(
                listOf(
                    CardInfoSection(
                        R.string.transfer,
                        R.string.to_another_card,
                        R.drawable.ic_transfer_money,
                        (thisRef as CardInfoFragment).card?.isBlocked() == false,
                    ),
                    CardInfoSection(
                        R.string.history,
                        R.string.whole_transactions,
                        R.drawable.ic_history,
                        true
                    ),
                    CardInfoSection(
                        R.string.replenish,
                        R.string.card_balance,
                        R.drawable.ic_top_up,
                        thisRef.card?.isBlocked() == false
                    ),
                    CardInfoSection(
                        R.string.additional_functions,
                        R.string.edit_delete,
                        R.drawable.ic_extra,
                        true
                    ),
                ),
                EventDispatcher2(thisRef, 4),
            )
            3 -> {
                val fragment = thisRef as CardListFragment
                val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as ApplicationComponent).viewModelFactory
                // Activity-scoped: CardsViewModel lives in the activity's store, so every fragment
                // of that activity asking for it gets the same instance.
                val activity = fragment.requireActivity()
                ViewModelProvider(
                    activity.viewModelStore,
                    factory,
                    activity.defaultViewModelCreationExtras,
                )[CardsViewModel::class.java]
            }
            4 -> {
                val fragment = thisRef as ChangePasswordFragment
                val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as ApplicationComponent).viewModelFactory
                ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras,
                )[PasswordViewModel::class.java]
            }
            // Indexes 4 and 5 both return PasswordViewModel, but each from its own fragment's
            // store, so the two screens do not share state.
            5 -> {
                val fragment = thisRef as CreatePasswordFragment
                val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as ApplicationComponent).viewModelFactory
                ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras,
                )[PasswordViewModel::class.java]
            }
            6 -> {
                val activity = thisRef as MainActivity
                // Built once per activity (a relaunched MainActivity gets its own) and reused; each
                // call rewrites its settings.
                if (InAppUpdateManager.instance?.activity !== activity) {
                    InAppUpdateManager.instance = InAppUpdateManager(activity)
                }
                // Read back from instance so the same object is configured and returned whether it
                // was just created or reused.
                val manager = InAppUpdateManager.instance
                manager.updateType = UpdateType.FLEXIBLE
                manager.updateMessage = activity.getString(R.string.new_version_downloaded)
                manager.showSnackbar()
                manager.actionText = activity.getString(R.string.restart)
                // The snackbar is shown once after the message is set and again after the action
                // text is set.
                manager.showSnackbar()
                manager
            }
            7 -> NotificationListAdapter().apply {
                loadMoreModule.loadMoreView = CustomLoadMoreView()
                // Load-more requests go to a MenuClickListener wrapping the RefreshableFragment.
                loadMoreModule.setOnLoadMoreListener(MenuClickListener(thisRef as RefreshableFragment, 4))
                // A first page shorter than the screen does not trigger an immediate extra load.
                loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            }
            8 -> {
                val fragment = thisRef as ParentControlFragment
                val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as ApplicationComponent).viewModelFactory
                // Like index 3, ActionViewModel is taken from the activity's store and shared
                // across that activity's fragments.
                val activity = fragment.requireActivity()
                ViewModelProvider(
                    activity.viewModelStore,
                    factory,
                    activity.defaultViewModelCreationExtras,
                )[ActionViewModel::class.java]
            }
            9 -> {
                val fragment = thisRef as PaymentDetailStateFragment
                val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as ApplicationComponent).viewModelFactory
                ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras,
                )[CardListViewModel::class.java]
            }
            10 -> {
                val fragment = thisRef as SmsCodeFragment
                val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as ApplicationComponent).viewModelFactory
                ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras,
                )[RegisterViewModel::class.java]
            }
            else -> {
                // Any index not matched above, including negatives and values over 10, lands here
                // and expects a TransferResultFragment.
                val fragment = thisRef as TransferResultFragment
                val factory = ((fragment.requireActivity().application as ClientApplication).appComponent as ApplicationComponent).viewModelFactory
                ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras,
                )[TransferViewModel::class.java]
            }
        }
    }
}
