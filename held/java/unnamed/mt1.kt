/*
 * Makes itself a SendChannel of E; on failure it calls s30.a only when t.l returns false and the
 * cause was unhandled.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.SendChannel

class mt1<E>(
    parentContext: CoroutineContext,
    channel: bm
) : pv(parentContext, channel), SendChannel<E> {

  override fun a0(cause: Throwable, handled: Boolean) {
    if (!t.l(cause, false) && !handled) {
      s30.a(s, cause)
    }
  }

  override fun b0(value: Any?) {
    t.l(null, false)
  }

  override fun m(): mt1<E> = this
}
