package unnamed

object FragmentInjector {

    /**
     * The identity hash code of [obj] in hex, as used in debug strings.
     */
    @JvmStatic
    fun hexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))
}
