/*
 * Task queue typed to DelayedTask that declares no members of its own.
 */
package unnamed

internal class UnscopedDataLoader : TaskQueue<DelayedTask>()
