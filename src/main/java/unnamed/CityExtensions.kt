package unnamed

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.talleza.app.R

/** Shows an error dialog with the given title and an OK button. */
fun Activity.openErrorDialog(title: String) {
    MaterialDialog(this).show {
        title(text = title)
        positiveButton(R.string.ok)
    }
}

/** Lays the list out in a vertical (or horizontal) line. */
fun androidx.recyclerview.widget.RecyclerView.setupRecycler(isVerticalOrientation: Boolean = true) {
    layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
        context,
        if (isVerticalOrientation) androidx.recyclerview.widget.RecyclerView.VERTICAL
        else androidx.recyclerview.widget.RecyclerView.HORIZONTAL,
        false
    )
}

/** Starts [activity], with the extras [setup] puts into its intent. */
fun androidx.fragment.app.Fragment.openActivity(
    activity: Class<out Activity>,
    setup: android.content.Intent.() -> kotlin.Unit
) = startActivity(android.content.Intent(requireContext(), activity).apply(setup))

/** Puts [fragment] into this fragment's container [containerId]. */
fun androidx.fragment.app.Fragment.replaceFragment(containerId: Int, fragment: androidx.fragment.app.Fragment, tag: String?) {
    childFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
}

/** Shows [message] in a snackbar under this view. */
fun android.view.View.showSnack(message: String) {
    com.google.android.material.snackbar.Snackbar.make(this, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
}

/**
 * Shows the pull-to-refresh spinner while [state] loads; once it has loaded, [onLoaded] shows the
 * result.
 */
fun androidx.fragment.app.Fragment.attachProgressView(
    state: RoutesState?,
    refreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout,
    onLoaded: () -> kotlin.Unit
) {
    refreshLayout.isRefreshing = state?.isLoading == true
    if (state != null && !state.isLoading) onLoaded()
}
