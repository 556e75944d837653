package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows report their position to onItemClick when tapped (see ClickListener). */
abstract class PositionAdapter<VH : PositionAdapter.ItemViewHolder>(
    @JvmField val onItemClick: (Int) -> Any?
) : RecyclerView.Adapter<VH>() {

    /** A row of the list. */
    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
