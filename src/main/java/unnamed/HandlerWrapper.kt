package unnamed

import android.os.Handler

/**
 * Wraps [handler], which posts to the looper it was created for.
 */
class HandlerWrapper(@JvmField val handler: Handler) : BaseHandlerWrapper()
