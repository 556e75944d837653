/*
 * For update messages it fails the caller's completion with the given cause, or with a
 * CancellationException when there is none; other messages are ignored.
 */
package unnamed

import kotlin.Unit
import java.util.concurrent.CancellationException

internal object UpdateDataCancelHandler : (DataStoreMessage, Throwable?) -> Unit {
    override operator fun invoke(msg: DataStoreMessage, exception: Throwable?) {
        if (msg is DataStoreMessage.Update<*>)
            msg.completion.completeExceptionally(
                exception ?: CancellationException(
                    "DataStore scope was cancelled before updateData could complete",
                ),
            )
    }

}
