package unnamed

object qh2 {
    /**
     * Returns the text without leading and trailing whitespace.
     */
    @JvmStatic
    fun t0(text: CharSequence): CharSequence = text.trim()
}
