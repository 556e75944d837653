package unnamed

import kotlin.coroutines.Continuation

/** One loaded page: its items, the keys of the pages around it and how many items lie before and after. */
sealed class PagedResult {
    class Success(
        val data: List<*>,
        val prevKey: Any?,
        val nextKey: Any?,
        val itemsBefore: Int,
        val itemsAfter: Int
    ) : PagedResult()
}

/** A page load waiting for its result (ClickRouter case 19 resumes it). */
class ContinuationHolder(@JvmField val continuation: Continuation<PagedResult>)
