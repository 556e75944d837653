/*
 * Draws a divider drawable below RecyclerView items. getItemOffsets reserves the divider's
 * intrinsic height under each item, and onDraw paints the divider into that space for every
 * visible child except the last one.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

class ListDividerDecoration(
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val absoluteAdapterPosition = parent.getChildAdapterPosition(view)
        // Only the item at adapter position itemCount - 1 gets no space. With 5 items, that is
        // position 4.
        if (absoluteAdapterPosition == state.itemCount - 1) outRect.setEmpty()
        else outRect.set(0, 0, 0, divider.intrinsicHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The save and restore pair undoes the padding clip, so later drawing on the canvas is not
        // clipped by it.
        canvas.save()
        var right: Int
        var left = 0
        // With clipToPadding, dividers span the padded width and are clipped to the padded area.
        // Without it, they span from 0 to the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else right = parent.width
        // No divider is drawn below the last child
        val lastIndex = parent.childCount - 1
        for (index in 0 until lastIndex) {
            val child = parent.getChildAt(index)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider attached to its child while the child is
            // animated.
            val bottom: Int = bounds.bottom + child.translationY.roundToInt()
            divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }
}
