/*
 * Builds its view in code: a toolbar above a SwipeRefreshLayout that wraps a RecyclerView bound to
 * the lazily built adapter. In onViewCreated it routes each CardDetailEvent to ClickRouter kind 12
 * and each notifications value to EventDispatcher2 kind 11. It requests a page only while page is
 * 1.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talleza.app.R
import com.talleza.app.feature.notification.NotificationListAdapter

/**
 * The notifications list: pages of 20 loaded from the first page on, more as the list is scrolled
 * to its end (MenuClickListener), all again on a pull (MultiListener2).
 */
class RefreshableFragment : Fragment() {

    @JvmField
    val viewModel: Lazy<NotificationListViewModel> = viewModel()

    /**
     * Points at the same Lazy, so both fields resolve to one view model instance.
     */
    @JvmField
    val viewModelLazy: Lazy<NotificationListViewModel> = viewModel

    /**
     * Built on first access by ScreenProvider kind 7; the cast throws if that returns another
     * type.
     */
    val adapter: NotificationListAdapter by lazy { ScreenProvider(this, 7).invoke() as NotificationListAdapter }

    /** The page the next load asks for. */
    @JvmField
    var page = 1

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val toolbar = Toolbar(context).apply {
            setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
            setTitle(R.string.notifications)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
        }
        val recyclerView = RecyclerView(context).apply {
            setupRecycler()
            adapter = this@RefreshableFragment.adapter
        }
        swipeRefreshLayout = SwipeRefreshLayout(context).apply {
            addView(recyclerView)
            // A pull goes to MultiListener2 kind 4.
            setOnRefreshListener(MultiListener2(this@RefreshableFragment, 4))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            // MATCH_PARENT lets the refresh layout fill the space below the toolbar.
            addView(swipeRefreshLayout, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading value creates the view model here if no earlier access did.
        val viewModel = viewModel.value
        viewModel.events.observe(viewLifecycleOwner) { if (it is CardDetailEvent) ClickRouter(this, 12).invoke(it) }
        viewModel.notifications.observe(viewLifecycleOwner) { EventDispatcher2(this, 11).invoke(it) }
        // When page holds any other value, no request is made here.
        if (page == 1) viewModel.getNotifications(page)
    }
}
