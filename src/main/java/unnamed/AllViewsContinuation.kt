/*
 * Yields the given view, then each of its direct children if it is a ViewGroup, but no deeper
 * descendants.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<View>.allViewsBody(root: View) {
    yield(root)
    if (root is ViewGroup) yieldAll(root.children)
}
