package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.talleza.app.R
import kotlin.math.roundToInt
import kotlin.Unit

/** Density-independent pixels to pixels on this device. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Puts the text on the system clipboard. */
fun Fragment.copyToClipboard(text: CharSequence) {
    val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}

/** A dialog with a title, the error's description and an OK button. */
fun Fragment.showErrorAlert(@StringRes title: Int, description: String?) {
    MaterialDialog(requireContext()).show {
        title(res = title)
        message(text = description)
        positiveButton(res = R.string.ok)
    }
}

/** The error dialog for a request that did not reach the server. */
fun Fragment.showNetworkError() = showErrorAlert(R.string.error, getString(R.string.server_error))

/** Shows or hides the screen's loading dialog. */
fun BaseLoadingFragment.changeLoadingVisibility(visible: Boolean) {
    if (visible) showLoading() else dismissLoading()
}

/** Shows the message as the app's top notification, then runs onShown. */
fun Fragment.showPopup(@StringRes message: Int, onSuccess: Boolean = true, onShown: () -> Unit) {
    requireActivity().showToast(error_res = message, success = onSuccess)
    onShown()
}
