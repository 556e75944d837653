/*
 * Builds the about page in code rather than from a layout file. It stacks a primary-coloured
 * toolbar above a padded text view that shows the app name and the installed versionName.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.talleza.app.R

/** A plain page about the app: its name and installed version; the toolbar arrow goes back. */
class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Turns 16 dp into pixels, so at density 2.0 the padding is 32 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val toolbar = Toolbar(context).apply {
            setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setTitle(R.string.about_app)
            setTitleTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
            setNavigationOnClickListener(ActionClickListener(this@AboutFragment, 16))
        }
        // Reads the package info of this app's own package. Its versionName can be null.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val text = TextView(context).apply {
            // listOfNotNull drops a null version, so the text is just the app name rather than
            // ending in "null".
            text = listOfNotNull(getString(R.string.app_name), version).joinToString(" ")
            setPadding(padding, padding, padding, padding)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(text)
        }
    }
}
