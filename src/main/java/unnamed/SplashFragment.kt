/*
 * A fragment whose whole view is one FrameLayout that fills its parent and is painted with the
 * splash background drawable, so no layout is inflated.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.talleza.app.R

class SplashFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code against the activity, so the inflater, container and saved
        // state go unused.
        val frameLayout = FrameLayout(requireActivity())
        frameLayout.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Passing a null theme resolves the drawable without theme attributes.
        frameLayout.background = ResourcesCompat.getDrawable(frameLayout.resources, R.drawable.splash_background, null);

        return frameLayout
    }
}
