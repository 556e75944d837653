/*
 * A ThreadHolder whose thread is the one given to the constructor.
 */
package unnamed

internal class MainThreadContext(override val thread: Thread) : ThreadHolder()
