/*
 * Abstract CoroutineScope base, so subclasses must still supply coroutineContext.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

abstract class CoroutineScopeBase : CoroutineScope
