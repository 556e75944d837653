/*
 * Single-method callback receiving a lifecycle event, a sync flag and an optional payload.
 */
package unnamed

fun interface ResultCallback2 {
    fun onResult(type: androidx.lifecycle.Lifecycle.Event, sync: Boolean, data: ResultPayload?)
}
