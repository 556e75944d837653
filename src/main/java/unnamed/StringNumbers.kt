/*
 * Parses a String as a base-10 Int, returning null instead of throwing for empty text, a lone
 * sign, a non-digit or a value outside Int range. The sign only picks the lower bound
 * (Int.MIN_VALUE after '-', -Int.MAX_VALUE otherwise) and whether the total is negated at the end.
 */
package unnamed

public open class StringNumbers : BaseStringConversions() {
    public companion object {

        @JvmStatic
        public fun String.toIntOrNull(): Int? {
            checkRadix(10)

            val length = length
            if (length == 0) return null

            var index: Int
            var limitForMaxRadix: Int
            var limitBeforeMul: Int
            var isNegative: Boolean

            val firstChar = this[0]
            // Characters below '0' include both signs; any other such leading character, or a sign
            // alone, gives null.
            if (firstChar < '0') {
                index = 1
                if (length == 1) return null

                when (firstChar) {
                    '-' -> {
                        isNegative = true
                        limitForMaxRadix = Int.MIN_VALUE
                        limitBeforeMul = -59652323
                    }
                    '+' -> {
                        isNegative = false
                        limitForMaxRadix = -Int.MAX_VALUE
                        limitBeforeMul = -59652323
                    }
                    else -> return null
                }
            } else {
                index = 0
                isNegative = false
                limitForMaxRadix = -Int.MAX_VALUE
                limitBeforeMul = -59652323
            }


            // Accumulates negatively so that Int.MIN_VALUE can be parsed
            var result = 0
            while (index < length) {
                val digit = Character.digit(this[index].code, 10)
                if (digit < 0) return null
                // The first time the total drops below the starting bound, that bound becomes
                // limitForMaxRadix / 10, which is -214748364 in both cases, and is rechecked; any
                // later drop below it means overflow.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul == -59652323) {
                        limitBeforeMul = limitForMaxRadix / 10
                        if (result < limitBeforeMul) {
                            return null
                        }
                    } else {
                        return null
                    }
                }
                result *= 10
                // Compares before subtracting so nothing wraps: for "2147483648" the total reaches
                // -2147483640, which is below -2147483647 + 8, giving null; after '-' the bound is
                // -2147483648 + 8, which is not exceeded, so Int.MIN_VALUE comes back.
                if (result < limitForMaxRadix + digit) {
                    return null
                }
                result -= digit
                index++
            }
            return if (isNegative) result else -result
        }
    }
}
