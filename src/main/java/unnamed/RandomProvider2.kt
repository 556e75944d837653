package unnamed

import java.util.Random

/**
 * Supplies the [Random] to use.
 */
abstract class RandomProvider2 {
    abstract fun getRandom(): Random
}
