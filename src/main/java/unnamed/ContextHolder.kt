/*
 * Pairs a Context with an optional AlertDialogBuilder, null until assigned.
 */
package unnamed

import android.content.Context

class ContextHolder(
    val context: Context
) {
    public var helper: AlertDialogBuilder? = null
}
