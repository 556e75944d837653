/*
 * Fragment helpers. One switches the child fragment shown in a container by tag: it hides the
 * current primary fragment, shows or adds the target, and makes it primary. The other forwards a
 * progress flag to the activity.
 */
package unnamed

import androidx.fragment.app.Fragment

fun Fragment.replaceFragment(
    id: Int,
    fragment: BaseLoadingFragment,
    tag: String,
) {
    val manager = childFragmentManager
    val transaction = manager.beginTransaction()
    // The current primary fragment is hidden before the target is shown or added
    manager.primaryNavigationFragment?.let { transaction.hide(it) }
    // When a fragment with this tag already exists it is reused, and the passed fragment is never
    // added.
    val target = manager.findFragmentByTag(tag)?.also { transaction.show(it) } ?: run {
        transaction.add(id, fragment, tag)
        fragment
    }
    transaction.setPrimaryNavigationFragment(target)
    transaction.setReorderingAllowed(true)
    transaction.commitAllowingStateLoss()
}

fun Fragment.showProgress(id: Int, enabled: Boolean) {
    requireActivity().showToast(null, id, enabled, false)
}
