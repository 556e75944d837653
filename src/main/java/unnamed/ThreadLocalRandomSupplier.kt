/*
 * Returns the calling thread's ThreadLocalRandom anew on every impl access.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSupplier : AbstractPlatformRandom() {
    override val impl: Random get() {
        return ThreadLocalRandom.current()
    }
}
