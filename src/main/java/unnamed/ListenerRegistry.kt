/*
 * Keeps a copy-on-write listener set and a volatile current callback that can be shared across
 * threads.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArraySet

class ListenerRegistry {
    val listeners = CopyOnWriteArraySet<Any>()

    @Volatile
    var currentCallback: RegistryCallback? = null
}
