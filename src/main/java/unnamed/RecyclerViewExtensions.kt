package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/** A vertical list. */
fun RecyclerView.setLinearLayout() {
    layoutManager = LinearLayoutManager(context)
}

/** A vertical list; a list whose size does not follow its content may say so. */
fun RecyclerView.setupRecyclerView(hasFixedSize: Boolean = false) {
    layoutManager = LinearLayoutManager(context)
    setHasFixedSize(hasFixedSize)
}

/** Changed rows are redrawn in place, without the cross-fade. */
fun RecyclerView.fixItemAnimator() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}
