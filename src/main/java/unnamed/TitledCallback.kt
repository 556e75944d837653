/*
 * Supplies a title and accepts a TypedFieldWriter callback to set.
 */
package unnamed

interface TitledCallback {

    fun setCallback(callback: TypedFieldWriter)

    val title: String
}
