/*
 * Wraps an existing paged list, reusing its constructor values (t passed through hm1), forwarding
 * f to it, returning true from i and k, and ignoring r and e.
 */
package unnamed

class ImmutablePagedList<T : Any>(pagedList: yl1<T>) : yl1<T>(
    pagedList.h(),
    pagedList.r,
    pagedList.s,
    hm1(pagedList.t),
    pagedList.u
) {
    private val wrappedList = pagedList

    override fun f(): Any? = wrappedList.f()

    private val isContiguous: Boolean = true

    private val isImmutable: Boolean = true

    override fun i(): Boolean = isImmutable

    override fun k(): Boolean = isContiguous

    override fun r(index: Int) {
        // Do nothing.
    }

    override fun e(callback: (u41, t41) -> Unit) {
        // Do nothing.

    }

}
