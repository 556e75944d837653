package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseLoadingFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * Built on first access with requireContext, so it must first be touched while attached.
     */
    val loadingDialog by lazy { LoadingDialog(requireContext()) }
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

    fun dismissLoading() = loadingDialog.dialog.dismiss()
    fun showLoading() = LoadingDialog.show(loadingDialog)
}
