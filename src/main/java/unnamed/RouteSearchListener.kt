/*
 * Filters the fragment's route adapter on each query text change. Both callbacks return false, so
 * SearchView's default handling still runs.
 */
package unnamed

import androidx.appcompat.widget.SearchView

class RouteSearchListener(val fragment: RouteListFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.adapter.RouteFilter().filter(newText)
        return false
    }
}
