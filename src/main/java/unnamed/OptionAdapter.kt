package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.talleza.app.R

/**
 * Single-choice rows of a dialog: the row at selectedPosition is checked. A tap either enables the
 * positive button (positiveEnabled) or reports the choice to listener at once.
 */
class OptionAdapter(
    val dialog: MaterialDialog,
    val items: List<CharSequence>,
    var selectedPosition: Int,
    val positiveEnabled: Boolean,
    val listener: ((MaterialDialog, Int, CharSequence) -> kotlin.Unit)?
) : RecyclerView.Adapter<OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.md_listitem_singlechoice, parent, false),
            this
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.radioButton.isChecked = position == selectedPosition
        holder.titleView.text = items[position]
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int, payloads: MutableList<Any>) {
        when (payloads.firstOrNull()) {
            CHECK_PAYLOAD -> holder.radioButton.isChecked = true
            UNCHECK_PAYLOAD -> holder.radioButton.isChecked = false
            else -> onBindViewHolder(holder, position)
        }
    }

    companion object {
        /** Payloads that rebind only a row's checked state. */
        val CHECK_PAYLOAD = Any()
        val UNCHECK_PAYLOAD = Any()
    }
}
