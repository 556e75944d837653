package unnamed

/**
 * Something that can be cancelled, such as the registration of a back callback.
 */
interface kq {
    fun cancel()
}
