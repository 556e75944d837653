/*
 * Holds two shared function singletons: one returns its argument unchanged, and one compares two
 * values with ==, which calls equals and treats two nulls as equal.
 */
package unnamed

object FunctionConstants {

    @JvmField
    val IDENTITY_FN: IdentityFunction = IdentityFunction

    @JvmField
    val EQUALS_FN: EqualsFunction = EqualsFunction

    object EqualsFunction : (Any?, Any?) -> Boolean {

        override fun invoke(first: Any?, second: Any?): Boolean = first == second
    }

    object IdentityFunction : (Any?) -> Any? {

        override fun invoke(value: Any?): Any? = value
    }
}
