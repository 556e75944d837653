/*
 * Supplies the views for a list adapter's load-more footer. The root is inflated from a layout,
 * and the loading state uses a view inside it. The complete, end and fail states each get a new
 * detached View on which hide() is called.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talleza.app.R

class CustomLoadMoreView() : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        // Passing attachToRoot as false returns the footer without adding it to the parent.
        return LayoutInflater.from(parent.context).inflate(R.layout.load_more_view, parent, false)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    /**
     * This View is created on each call and is not part of the inflated layout.
     */
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return View(holder.itemView.context).apply { hide() }
    }
    override fun getLoadEndView(holder: BaseViewHolder): View {
        return View(holder.itemView.context).apply { hide() }
    }
    override fun getLoadFailView(holder: BaseViewHolder): View {
        return View(holder.itemView.context).apply { hide() }
    }
}
