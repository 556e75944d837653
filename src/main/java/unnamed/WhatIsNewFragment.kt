/*
 * Shows a closable "what is new" pager built from the version info passed in the fragment
 * arguments. The viewed state is saved when the fragment starts, and the selected page number is
 * stored in the view model. From the last version entry, observeState builds either one page per
 * new feature or a single page for its significant notification. The pages go to a pager adapter
 * with a tab indicator, and the last viewed page is restored.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talleza.app.R
import kotlinx.coroutines.launch

class WhatIsNewFragment : BaseLoadingFragment(R.layout.fragment_what_is_new_container) {

    private val viewModel by viewModel<WhatIsNewViewModel>()

    private var contextInfo: ContextInfoModel? = null

    private lateinit var toolbar: Toolbar
    private lateinit var viewPager: ViewPager
    private lateinit var viewPagerIndicator: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentInjector.inject(this)
    }

    override fun onStart() {
        with(viewModel) {
            // Runs in the view model's scope, so the save is tied to the view model's lifetime.
            viewModelScope.launch { saveViewedState() }
        }
        super.onStart()
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        // Reads the parcel each time arguments are set. A null bundle or a missing key leaves
        // contextInfo null, so observeState sets no adapter.
        contextInfo = bundle?.getParcelable(CONTEXT_INFO)
    }

    override fun initViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        with(toolbar) {
            setTitle(R.string.what_is_new)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
            inflateMenu(R.menu.menu_close)
            // The close menu item acts like the back button and reports the click as handled.
            setOnMenuItemClickListener { requireActivity().onBackPressed(); true }
        }

        viewPager = view.findViewById(R.id.viewPager)
        viewPagerIndicator = view.findViewById(R.id.viewPagerIndicator)

        viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) = kotlin.Unit

                override fun onPageSelected(position: Int) {
                    // Keeping the selection in the view model lets observeState restore this page
                    // when the view is built again.
                    viewModel.lastViewedPageNumber = position
                }

                override fun onPageScrollStateChanged(state: Int) = kotlin.Unit
            })
    }

    override fun observeState() {
        val version = contextInfo ?: return

        val fragments: MutableList<Fragment> = mutableListOf()

        // Uses only the last version entry. An empty list yields null, which leaves the page list
        // empty.
        val versionModelList = version.platform.versionInfoModelList.lastOrNull()
        versionModelList?.let { notificationGroup ->
            if (notificationGroup.significantNotification == null) {
                version.platform.versionInfoModelList.last().newFeatureData
                    .forEach {
                        val fragment =
                            WhatIsNewFragment2().apply {
                                // Each page gets a value under one of the two keys and null under
                                // the other.
                                val newArgs = Bundle()
                                        .apply {
                                            putParcelable(
                                                "feature_info",
                                                it
                                            )
                                            putParcelable(
                                                "significant_notification_info",
                                                null
                                            )
                                        }
                                setArguments(newArgs)
                            }

                        fragments += fragment
                    }
            } else {
                notificationGroup.significantNotification.let { significantNotification ->
                    val fragment =
                        WhatIsNewFragment2().apply {
                            val newArgs = Bundle()
                                    .apply {
                                        putParcelable("feature_info", null)
                                        putParcelable(
                                            "significant_notification_info",
                                            significantNotification
                                        )
                                    }
                            setArguments(newArgs)
                        }

                    fragments += fragment
                }
            }
        }

        val fragmentStatePagerAdapter = CardPagerAdapter(childFragmentManager, fragments)
        viewPager.adapter = fragmentStatePagerAdapter
        viewPagerIndicator.setupWithViewPager(viewPager)
        // Setting the limit to the page count keeps every page loaded. For example, three features
        // keep all three pages alive.
        viewPager.offscreenPageLimit = fragments.size

        // Restores the page remembered by the page listener above.
        val lastViewedPage = viewModel.lastViewedPageNumber

        if (lastViewedPage <= fragments.size) {
            viewPager.currentItem = lastViewedPage
        }
    }

    companion object {
        private const val CONTEXT_INFO = "context_info"
    }
}
