/*
 * Menu screen with a bottom navigation bar, built on BaseLoadingFragment. onCreate reads the
 * ticket and uuid arguments, injects dependencies, sets the what-is-new flag to true, loads
 * context info in the view model's scope, and checks for unread notifications. The current
 * MenuTarget survives recreation through the saved-state bundle under the key "screen". initViews
 * attaches the selection dispatcher to the bottom bar, and observeState ties three LiveData
 * sources to handler objects.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talleza.app.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.Unit

class MenuFragment : BaseLoadingFragment(R.layout.fragment_menu) {
    private var ticket: TicketModel? = null
    var uuid: String? = null
    private val viewModel: ContextInfoViewModel by viewModel()
    private val notifications: NotificationListViewModel by viewModel()
    lateinit var bottomNavigationView: BottomNavigationView
    private val navigationListener = ActionDispatcher(this, 5)
    var currentScreen: MenuTarget = MenuTarget.MAIN_PAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ticket = arguments?.getParcelable("ticket")
        uuid = arguments?.getString("uuid")
        FragmentInjector.inject(this)
        // This runs on every creation, so the flag is true again after the screen is recreated.
        viewModel.whatIsNewVisible.value = true
        // The empty handler swallows any exception from getContextInfo, so a failed load leaves
        // contextInfo unchanged instead of crashing.
        viewModel.viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            viewModel.getContextInfo()
        }
        notifications.checkUnread()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Falls back to the screen it was opened for, then MAIN_PAGE; valueOf throws if the stored
        // name is not a MenuTarget constant.
        currentScreen = MenuTarget.valueOf(
            savedInstanceState?.getString("screen") ?: arguments?.getString("screen") ?: MenuTarget.MAIN_PAGE.name
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("screen", currentScreen.name)
    }

    override fun initViews(view: View) {
        bottomNavigationView = view.findViewById(R.id.bottomNav)
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener)
    }

    override fun observeState() {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on each onViewCreated.
        viewModel.whatIsNewVisible.observe(viewLifecycleOwner, FunctionObserver(3, UiStateHandler(6, this)))
        viewModel.contextInfo.observe(viewLifecycleOwner, FunctionObserver(3, ClickRouter(this, 11)))
        EventsHolder.events.observe(viewLifecycleOwner, FunctionObserver(3, EventDispatcher2(this, 10)))
    }
}
