/*
 * Suspending reads of a single value, or of a Serializable for a start and end.
 */
package unnamed

import java.io.Serializable

interface SerializableSource {

    suspend fun readValue(): Any

    suspend fun readSerializable(start: Int, end: Int): Serializable
}
