package unnamed

/**
 * Returns [radix] when it is a valid radix, else throws IllegalArgumentException.
 */
internal fun checkRadix(radix: Int): Int {
    if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
        throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX}..${Character.MAX_RADIX}")
    }
    return radix
}
