/*
 * Shows a support screen as an expandable list of contact entries. initViews sets up the toolbar
 * and looks up recyclerView. observeState then turns the title/detail pairs into group nodes, each
 * holding one child, and attaches the adapter. observeState needs recyclerView, so initViews must
 * run first.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talleza.app.R
import com.talleza.app.feature.settings.support.ExpendableRecyclerViewAdapter

class SupportFragment : BaseLoadingFragment(R.layout.fragment_support) {


    override fun initViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.support)
            setTitleTextColor(ResourcesCompat.getColor(resources, 
                android.R.color.white, null))
            setNavigationOnClickListener {
                // Goes back through the host activity. Nothing happens if the fragment is
                // detached.
                activity?.onBackPressed()
            }
        }
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.setupRecycler()
    }

    /**
     * Created on first use, which is in observeState.
     */
    private val adapter : ExpendableRecyclerViewAdapter by lazy {
        ExpendableRecyclerViewAdapter()
    }


    lateinit var recyclerView: RecyclerView

    // Even entries of the array are titles, odd entries are the matching details
    private val listProvider : ArrayList<Pair<String, String>> by lazy {
        // For an array [A, a, B, b], the titles are [A, B] and the details are [a, b], giving (A,
        // a) and (B, b). Each title's position picks its detail, so the array needs an even
        // length.
        resources.getStringArray(R.array.contact_list).filterIndexed{ index, s ->
            index%2==0
        }.mapIndexed { index, s ->
            Pair(s, resources.getStringArray(R.array.contact_list).filterIndexed{ detailIndex, s ->
                detailIndex%2==1
            }[index])
        } as ArrayList<Pair<String, String>>
    }
    override fun observeState() {
        // Each title becomes a group whose only child holds its detail.
        adapter.setList(listProvider.map { ExpandableGroupNode(it.first, arrayListOf(ExpandableChildNode(it.second))) })
        recyclerView.adapter = adapter
    }

}
