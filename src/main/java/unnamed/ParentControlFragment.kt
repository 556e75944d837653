/*
 * Screen that lists parent-control cards, fetches them once on creation and reloads them on
 * pull-to-refresh, passing the current mode to the view model each time. A toolbar menu toggles
 * between edit and select modes, and binding a new card goes through a camera permission check
 * before opening the scanner. Views are found in initViews, before onViewCreated sets the adapter,
 * and observeState wires view-model LiveData to the UI.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talleza.app.ClientApplication
import com.talleza.app.R
import com.talleza.app.feature.parent_control.ParentControlAdapter
import com.talleza.app.main.MainActivity
import com.talleza.app.main.ScreenNavigator
import kotlinx.coroutines.launch
import kotlin.Unit

class ParentControlFragment : BaseLoadingFragment(R.layout.fragment_parent_control) {

    /**
     * Scoped to this fragment, so it lives as long as the fragment's view model store; the factory
     * comes from the application's component.
     */
    val parentControlViewModel: ParentControlViewModel by lazy {
        val factory = ((requireActivity().application as ClientApplication).getAppComponent() as AppComponentImpl)
            .viewModelFactory()
        ViewModelProvider(this, factory)[ParentControlViewModel::class.java]
    }
    /**
     * Scoped to the activity rather than the fragment, so it is the same instance any other
     * fragment in that activity gets for ActionViewModel.
     */
    private val cardViewModel: ActionViewModel by lazy {
        val factory = ((requireActivity().application as ClientApplication).getAppComponent() as AppComponentImpl)
            .viewModelFactory()
        ViewModelProvider(requireActivity(), factory)[ActionViewModel::class.java]
    }
    private val adapterProvider: ParentControlAdapter by lazy {
        ParentControlAdapter(EventDispatcher2(this, 12))
    }

    /**
     * Passed to fetchCards and loadCards and flipped by the menu between
     * ParentControlAdapter.MODE_EDIT and MODE_SELECT.
     */
    var mode = 1

    lateinit var recyclerView: RecyclerView
    lateinit var srlParentControl: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
        val viewModel = parentControlViewModel
        // Captured before launching, so the initial fetch uses the mode as it is during onCreate,
        // even if the menu changes it before the fetch runs.
        val mode = this.mode
        // Runs in the view model's scope, so the fetch is cancelled only when the view model is
        // cleared, not when the view goes; uncaught failures go to ParentControlErrorHandler.
        viewModel.viewModelScope.launch(ParentControlErrorHandler(viewModel)) {
            viewModel.fetchCards(mode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Matches REQUEST_CODE, the code startCardBinding uses when asking for the camera.
        if(requestCode == 1001) {
            // An empty result array, as when the request is interrupted, counts as a denial and
            // shows the rationale instead of retrying.
            if(grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogs.showCameraPermissionRationale(this, Permission.CAMERA)
            } else {
                // Retries the whole check, which now passes and opens the scanner in BIND_CARD
                // mode.
                startCardBinding(this, CardModel.BIND_CARD)
            }
        }
    }

    fun startCardBinding(fragment: ParentControlFragment, scannerMode: CardModel) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED) {
            ScreenNavigator.startScanner(fragment.requireActivity() as MainActivity, scannerMode, null, "PARENT_CONTROL")
        } else {
            // The answer comes back through onRequestPermissionsResult.
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE)
        }
    }

    override fun onResume() {
        super.onResume()
        FragmentNavigator.attach(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recyclerView is assigned in initViews; if that has not run by this point, the lateinit
        // read throws.
        recyclerView.adapter = adapter
    }

    override fun initViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.parent_control)
        toolbar.setTitleTextColor(ResourcesCompat.getColor(toolbar.resources, android.R.color.white, null))
        toolbar.inflateMenu(R.menu.menu_parent_control)
        toolbar.setOnMenuItemClickListener { item ->
            when(item.itemId) {
                R.id.menu_mode -> {
                    // Each tap flips the mode; clear-submit mode is turned on when switching to
                    // select and off when switching back to edit.
                    if(mode == ParentControlAdapter.MODE_EDIT) {
                        mode = ParentControlAdapter.MODE_SELECT
                        toolbar.menu.findItem(R.id.menu_mode)?.setIcon(R.drawable.edit_black)
                        parentControlViewModel.setClearSubmitMode(true)
                    } else {
                        mode = ParentControlAdapter.MODE_EDIT
                        toolbar.menu.findItem(R.id.menu_mode)?.setIcon(R.drawable.edit_black)
                        parentControlViewModel.setClearSubmitMode(false)
                    }
                }
                R.id.menu_add -> MultiListener(this, 4).onClick()
                else -> return@setOnMenuItemClickListener false
            }
            // Returning true marks the item handled; unknown item ids return false above so others
            // may handle them.
            return@setOnMenuItemClickListener true
        }

        recyclerView = view.findViewById(R.id.rvParentControl)
        recyclerView.setupRecycler()
        srlParentControl = view.findViewById(R.id.srlParentControl)
        srlParentControl.setOnRefreshListener {
            // Uses the mode as it is at refresh time, unlike the fetch started in onCreate.
            parentControlViewModel.loadCards(mode)
        }
    }

    override fun observeState() {
        // Observers use the view's lifecycle, so they are removed when the view is destroyed and
        // not stacked when it is recreated.
        parentControlViewModel.cardsLiveData.observe(viewLifecycleOwner) { state ->
            handleUiState(state)
        }
        parentControlViewModel.eventLiveData.observe(viewLifecycleOwner) { event ->
            handleEvents(event)
        }

        // Observed with the view as owner: the pager makes new pages on every card update, and a
        // page that is gone no longer has an activity to act on.
        cardViewModel.state.observe(viewLifecycleOwner) { state ->
            handleScannerState(state)
        }
    }

    /**
     * Backed by the lazy adapterProvider, so every read returns one adapter per fragment instance.
     */
    val adapter: ParentControlAdapter
        get() = adapterProvider
    companion object {
        private const val REQUEST_CODE = 1001
    }
}
