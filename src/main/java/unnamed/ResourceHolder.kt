/*
 * Pairs a Context with its Resources and holds an optional cached AlertDialogBuilder.
 */
package unnamed

import android.content.Context
import android.content.res.Resources

class ResourceHolder(val context: Context, val resources: Resources) {

    var cache: AlertDialogBuilder? = null
}
