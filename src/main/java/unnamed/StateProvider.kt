/*
 * Exposes an ActivityResultRegistry for registering activity result callbacks.
 */
package unnamed

import androidx.activity.result.ActivityResultRegistry

open interface StateProvider {
    public open val store: ActivityResultRegistry
}
