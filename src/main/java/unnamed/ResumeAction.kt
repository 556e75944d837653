/*
 * Callback that calls invalidateInternal(true) on the wrapped target when invoked.
 */
package unnamed

import kotlin.Unit

private class ResumeAction(
    private val target: o41<Any, Any>
) : () -> Unit {
    override fun invoke() {
        target.invalidateInternal(true)
    }
}
