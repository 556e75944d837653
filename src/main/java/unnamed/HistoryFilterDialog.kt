/*
 * Shows a single-choice list of history types, reports the tapped one back to the target fragment
 * and then closes. The dialog is opened with the current type's name in its history_type argument,
 * which decides the checked row.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talleza.app.R

/**
 * Lets the user pick which history type the list shows. The choice goes back to the target
 * fragment's onActivityResult as the "history_type" extra: a HistoryType name, or none for all.
 */
class HistoryFilterDialog : DialogFragment() {

    /**
     * The order must match labels in onCreateDialog, because which indexes both lists; index 0
     * (null) is the all-types row.
     */
    private val types = listOf(
        null,
        HistoryType.RIDE,
        HistoryType.REPLENISHMENT,
        HistoryType.TRANSFER,
        HistoryType.TRAVEL_CARD,
        HistoryType.SCHOOL
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val current = arguments?.getString("history_type")
        val labels = arrayOf(
            getString(R.string.history_filter_all),
            getString(R.string.history_detail_ride),
            getString(R.string.history_detail_replenish),
            getString(R.string.history_detail_transfer),
            getString(R.string.history_detail_travel_card_purchase),
            getString(R.string.school)
        )
        // A null argument matches the null entry, so "all" is checked; an unknown name gives -1,
        // so no row is checked.
        val checked = types.indexOfFirst { it?.name == current }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.sort)
            .setSingleChoiceItems(labels, checked) { _, which ->
                val data = Intent()
                types[which]?.let { data.putExtra("history_type", it.name) }
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
                dismiss()
            }
            .create()
    }
}
