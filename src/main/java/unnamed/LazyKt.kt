package unnamed

/**
 * Creates a new instance of the [Lazy] that uses the specified initialization function [initializer]
 * and the thread-safety mode specified by [mode].
 *
 * @param mode The mode for thread-safe synchronization.
 * @param initializer: A function to initialize the [Lazy] instance.
 */
public fun <T> lazy(
    mode: LazyThreadSafetyMode,
    initializer: () -> T
): Lazy<T> =
    when (mode) {
        // The when covers all three modes, so any new LazyThreadSafetyMode must be mapped here
        // before this compiles.
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazy(initializer)
        LazyThreadSafetyMode.NONE -> LazyValueHolder(initializer)
    }
