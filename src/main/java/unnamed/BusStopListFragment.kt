/*
 * Shows the bus stops of several routes as ViewPager tabs, one BusStopFragment per route, with a
 * button that switches the travel direction. setArguments fills routeList and direction, and
 * onCreate builds the child fragments from them and seeds the view model's direction. observeState
 * then hands those fragments to the adapter, names the tabs and keeps the direction icon in step
 * with directionLiveData. observeState uses the views found in initViews, so it must run after it.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talleza.app.R
import de.hdodenhof.circleimageview.CircleImageView

class BusStopListFragment : BaseLoadingFragment(R.layout.fragment_bus_stop_list_container) {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    lateinit var fabRoute: CircleImageView

    val routeViewModel: RouteViewModel by viewModel()

    private var routeList: List<RouteModel> = listOf()

    private val fragments: ArrayList<Fragment> = ArrayList()

    @JvmField
    var direction: Direction = Direction.MAIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FragmentInjector.inject(this)

        // Colors are matched to routes by index, so the array needs an entry for every route; the
        // third route takes colors[2].
        val colors = resources.getStringArray(R.array.colorRoutesArray)
        routeList.forEachIndexed { index, it ->
            val fragment = BusStopFragment()
            val args = Bundle()
            args.putInt("route_number", it.id)
            args.putInt("color", Color.parseColor(colors[index]))
            args.putString("reversed", direction.name)
            args.putBoolean("single", false)
            fragment.arguments = args
            fragments.add(fragment)

        }
        routeViewModel.directionLiveData.value = direction
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        routeList = args?.getParcelableArrayList<RouteModel>("route_list") ?: listOf()
        // direction stays MAIN unless a name is given; a name that is not a Direction constant
        // makes valueOf throw.
        args?.getString("reversed")?.let { direction = Direction.valueOf(it) }
    }

    override fun initViews(view: View) {
        tabLayout = view.findViewById(R.id.tlRoute)
        viewPager = view.findViewById(R.id.vpRoute)
        fabRoute = view.findViewById(R.id.fabRoute)

        fabRoute.setOnClickListener {
            routeViewModel.onSwitchDirectionAction()
        }
    }

    override fun observeState() {
        viewPager.adapter = CardPagerAdapter(childFragmentManager, fragments)
        // Keeps four pages alive on each side of the current one, so nearby routes are not
        // recreated while swiping.
        viewPager.offscreenPageLimit = 4
        tabLayout.setupWithViewPager(viewPager)

        routeList.forEachIndexed { index, it ->
            tabLayout.getTabAt(index)?.text = it.number
        }

        with(routeViewModel) {
            directionLiveData.observe(viewLifecycleOwner, Observer { updateDirectionIcon(it) })
        }
        updateDirectionIcon(direction)
    }


    fun updateDirectionIcon(rd: Direction) {
        when (rd) {
            Direction.REVERSE -> fabRoute.setImageResource(R.drawable.ic_direction_reverse)
            else -> fabRoute.setImageResource(R.drawable.ic_direction_main)
        }
    }
}
