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
