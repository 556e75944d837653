package unnamed

import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.talleza.app.R

/**
 * Styling shared by the tabs and input fields of the money screens.
 */
object TabLayoutHelper {
    /** The focused field's outline takes the primary colour, an unfocused one the grey. */
    @JvmStatic
    fun setFocusedState(layout: TextInputLayout, focused: Boolean) {
        layout.boxStrokeColor = ContextCompat.getColor(
            layout.context,
            if (focused) R.color.colorPrimary else R.color.colorGray
        )
    }

    /** Grey tab titles, the selected one and the indicator in the primary colour. */
    @JvmStatic
    fun applyTabStyle(tabLayout: TabLayout) {
        val primary = ContextCompat.getColor(tabLayout.context, R.color.colorPrimary)
        tabLayout.setTabTextColors(ContextCompat.getColor(tabLayout.context, R.color.colorGray), primary)
        tabLayout.setSelectedTabIndicatorColor(primary)
    }
}
