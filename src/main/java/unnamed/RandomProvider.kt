/*
 * Gives each thread its own java.util.Random, created on that thread's first read of impl.
 */
package unnamed

import java.util.Random

public class RandomProvider : AbstractPlatformRandom() {
    override public val impl: Random
        get() = threadLocalRandom.get()

    private val threadLocalRandom = RandomThreadLocal()

    private class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random =
            Random()
    }
}
