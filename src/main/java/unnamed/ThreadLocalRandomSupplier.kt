package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSupplier : RandomProvider2() {
    /**
     * Returns the calling thread's generator, so callers should not hand it on to other threads.
     */
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
