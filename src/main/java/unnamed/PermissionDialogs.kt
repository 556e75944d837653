/*
 * Shows a modal dialog explaining why the camera or location permission is needed. Its OK button
 * opens the app's system settings page, and its cancel button just closes the dialog.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.talleza.app.R

object PermissionDialogs {
    fun showCameraPermissionRationale(fragment: Fragment, permissionType: Permission) {
        val message = when (permissionType) {
            Permission.CAMERA -> R.string.permission_camera
            Permission.LOCATION -> R.string.permission_location
        }
        val alertDialog = MaterialDialog(fragment.requireContext())
        // With auto-dismiss off, a button tap only runs its callback, which is why both callbacks
        // call dismiss themselves.
        alertDialog.noAutoDismiss()
        // Back presses and outside taps can't close it, so the user has to pick a button.
        alertDialog.cancelable(false)
        alertDialog.message(message)
        alertDialog.negativeButton(R.string.cancel) { alertDialog.dismiss() }
        alertDialog.getActionButton(WhichButton.POSITIVE).updateTextColor(
            fragment.resources.getColor(R.color.colorPrimary, null)
        )
        alertDialog.positiveButton(
            R.string.ok
        ) {
            try {
                // Opens the application details settings screen for this package, where the
                // permission can be granted by hand; if starting it throws, the error is only
                // printed and the dialog still closes.
                ActivityCompat.startActivity(
                    fragment.requireContext(), Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.context?.packageName, null)
                    ),
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            alertDialog.dismiss()
        }
        alertDialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(
            fragment.resources.getColor(R.color.colorPrimary, null)
        )
        alertDialog.show()
    }
}
