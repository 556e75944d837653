/*
 * Binds one single-choice row of a dialog list and handles taps on it. A tap moves the adapter's
 * selected position and refreshes only the two affected rows through payloads. It then either
 * enables the positive button or reports the choice and may dismiss the dialog.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.hasActionButtons
import com.talleza.app.R

class OptionViewHolder(view: View, adapter: OptionAdapter) : RecyclerView.ViewHolder(view), View.OnClickListener {
    val adapter: OptionAdapter
    val radioButton: AppCompatRadioButton
    val titleView: TextView

    init {
        this.adapter = adapter
        view.setOnClickListener(this)
        val controlView = view.findViewById<View>(R.id.md_control)
        this.radioButton = controlView as AppCompatRadioButton
        val titleTextView = view.findViewById<View>(R.id.md_title)
        this.titleView = titleTextView as TextView
    }

    override fun onClick(view: View) {
        // adapterPosition is negative while the row is being removed or is not yet laid out, so
        // taps at that time are ignored.
        if (adapterPosition < 0) {
            return
        }
        val adapterPosition = adapterPosition
        val adapter: OptionAdapter = this.adapter
        val previousPosition = adapter.selectedPosition
        // Example: with row 2 selected, tapping row 5 sets selectedPosition to 5 and sends the
        // uncheck payload to row 2 and the check payload to row 5; tapping row 5 again sends
        // nothing.
        if (adapterPosition != previousPosition) {
            adapter.selectedPosition = adapterPosition
            adapter.notifyItemChanged(previousPosition, OptionAdapter.UNCHECK_PAYLOAD)
            adapter.notifyItemChanged(adapterPosition, OptionAdapter.CHECK_PAYLOAD)
        }
        val dialog = adapter.dialog
        // With positiveEnabled set and action buttons present, the choice waits for the positive
        // button; otherwise the listener receives it now.
        if (adapter.positiveEnabled && dialog.hasActionButtons()) {
            dialog.getActionButton(WhichButton.POSITIVE).isEnabled = true
        } else {
            val listener = adapter.listener
            if (listener != null) {
                listener.invoke(dialog, adapterPosition, adapter.items[adapterPosition])
            }
            if (dialog.autoDismissEnabled && !dialog.hasActionButtons()) {
                dialog.dismiss()
            }
        }
    }
}
