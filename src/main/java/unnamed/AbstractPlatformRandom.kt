package unnamed

import kotlin.random.Random

/**
 * A [Random] that takes its bits from a [java.util.Random].
 */
abstract class AbstractPlatformRandom : Random() {
    abstract val impl: java.util.Random

    override fun nextBits(bitCount: Int): Int =
        impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
