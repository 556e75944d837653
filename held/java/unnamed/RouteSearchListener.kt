package unnamed

import androidx.appcompat.widget.SearchView

class RouteSearchListener(val fragment: RouteListFragment) : SearchView.k {
    override fun a(newText: String?) {
        // Builds a fresh RouteFilter on every text change. newText may be null.
        com.talleza.app.feature.routes.RouteFilter().filter(newText)
    }
}
