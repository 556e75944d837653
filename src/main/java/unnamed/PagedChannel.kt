package unnamed

interface PagedChannel<E> : ChannelOps<E>, MessageChannel<E> {
    public companion object ChannelDefaults {
        // Default buffer size, overridable through a system property.
        public val DEFAULT_BUFFER: Int =
            systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L).toInt()
    }
}
