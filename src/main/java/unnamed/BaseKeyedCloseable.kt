/*
 * Combines CoroutineDispatcher with Closeable, so subclasses can dispatch coroutines and be
 * closed.
 */
package unnamed

import java.io.Closeable

abstract class BaseKeyedCloseable : kotlinx.coroutines.CoroutineDispatcher(), Closeable
