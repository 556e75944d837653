package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class BaseLoadingFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * Built on first access with requireContext, so it must first be touched while attached.
     */
    val loadingDialog by lazy { LoadingDialog(requireContext()) }
    /** Reads the screen's arguments; called from onCreate before restoreState. */
    open fun readArguments(bundle: Bundle?) {}

    /** Restores what the screen saved; called from onCreate with the saved state (null at first). */
    open fun restoreState(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments(arguments)
        restoreState(savedInstanceState)
    }

    abstract fun initViews(view: View)
    abstract fun observeState()

    override fun onDestroyView() {
        // Reading loadingDialog here creates it if it was never shown.
        loadingDialog.dialog.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before observers are registered.
        initViews(view)
        observeState()
    }

    /** A short notification at the top of the screen with the text; success shows it as done. */
    fun showProgress(@StringRes text: Int, success: Boolean) =
        requireActivity().showToast(error_res = text, success = success)

    /** Short names the listeners use: X is requireActivity, Y requireContext, c0 sets the arguments, f0 starts an activity. */
    fun X(): FragmentActivity = requireActivity()

    fun Y(): Context = requireContext()

    fun c0(arguments: Bundle?) {
        this.arguments = arguments
    }

    fun f0(intent: Intent) = startActivity(intent)

    fun dismissLoading() = loadingDialog.dialog.dismiss()
    fun showLoading() = LoadingDialog.show(loadingDialog)
}
