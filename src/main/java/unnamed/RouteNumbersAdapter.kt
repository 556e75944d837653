/*
 * Shows the numbers of the routes in items as square text views, each 40dp with a 4dp margin and
 * white text centred on a background drawn from the icon array. items is filled from outside,
 * since the adapter has no method that changes it, so the caller must notify the adapter itself.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talleza.app.R

/** The numbers of the selected routes, each on its route's icon (drawableRoutesNumberArray). */
class RouteNumbersAdapter : RecyclerView.Adapter<RouteNumbersAdapter.Holder>() {

    @JvmField
    val items = ArrayList<RouteModel>()

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = (40 * parent.resources.displayMetrics.density).toInt()
        val margin = (4 * parent.resources.displayMetrics.density).toInt()
        return Holder(TextView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) }
            gravity = Gravity.CENTER
            setTextColor(resources.getColor(android.R.color.white, null))
        })
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val icons = holder.textView.resources.obtainTypedArray(R.array.drawableRoutesNumberArray)
        // Icons repeat by position: with 5 icons, position 7 gets icon 2. The typed array is
        // recycled after each bind.
        holder.textView.setBackgroundResource(icons.getResourceId(position % icons.length(), 0))
        icons.recycle()
        holder.textView.text = items[position].number
    }
}
