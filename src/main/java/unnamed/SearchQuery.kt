/*
 * Titled callback whose title is the query text; setting a callback does nothing.
 */
package unnamed

import kotlin.Unit

class SearchQuery(val query: String) : TitledCallback {
    override val title: String
        get() = query

    override fun setCallback(writer: TypedFieldWriter) = Unit

    companion object Holder
}
