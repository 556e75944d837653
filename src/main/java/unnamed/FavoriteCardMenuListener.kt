/*
 * Builds the rename-or-delete dialog in code: a vertical LinearLayout holding a heading and two
 * tappable rows, padded by 16 dp converted with the screen density. The same dialog object goes to
 * both click listeners along with the card and its list position, so those listeners can reach all
 * three.
 */
package unnamed

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.talleza.app.R

/**
 * A long press on a favourite card: a dialog to rename or delete it.
 */
class FavoriteCardMenuListener(private val fragment: FavoriteCardListFragment) {
    fun onMenu(card: CardModel2, position: Int) {
        val context = fragment.requireContext()
        val dialog = AlertDialogBuilder(context)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.edit_delete) })
            addView(TextView(context).apply {
                setText(R.string.rename)
                gravity = Gravity.CENTER_VERTICAL
                // Top padding only, so each action is spaced from the row above it.
                setPadding(0, padding, 0, 0)
                setOnClickListener(RenameCardClickListener(fragment, card, position, dialog))
            })
            addView(TextView(context).apply {
                setText(R.string.delete)
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, padding, 0, 0)
                setOnClickListener(CardDeleteListener(fragment, card, position, dialog))
            })
        }
        dialog.setContentView(content)
        dialog.prepare()
        dialog.show()
    }
}
